/*
 * User holds account data that Gson maps from JSON, with several keys renamed through
 * @SerializedName. The static getUser builds an RxJava chain: it reads the first stored user list
 * from AppDatabase, takes the id of the first entry and requests that user's data from the API,
 * then emits the items of the response. The other members are plain getters and setters. Every
 * field is a string except is_binding_taobao, which is an int.
 */
package cn.com.iv.model;

import io.reactivex.Observable;

import android.content.Context;

import cn.com.iv.db.AppDatabase;
import cn.com.iv.network.ApiClient;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * Gson fills userid from the key "id"; money and all_money come from "credit1" and "credit2",
     * and mobile from "pcuser".
     */
    @SerializedName(value = "id")
    private String userid;
    private String nickname;
    private String avatar;
    @SerializedName(value = "credit1")
    private String money;
    private String freeze_money;
    @SerializedName(value = "credit2")
    private String all_money;
    private String total_money;
    private String regist_time;
    @SerializedName(value = "pcuser")
    private String mobile;
    private String sign;
    private String is_sign;
    private String is_receive_newpack;
    private String notice_point;
    private String zt;
    private String invite_num;
    private String tbopenid;
    private String tbuid;
    /**
     * The only int field; it stays 0 until set.
     */
    private int is_binding_taobao;
    private String rate;
    private String zfbuid;
    private String qqkf;
    private String qqqun;
    private String wxkf;
    private String dhkf;
    private String fxurl;
    private String siteid;
    private String adzoneid;
    private String apppid;

    // Loads the stored user id, then fetches the user from the server.
    public static Observable<User> getUser(Context context){
        // take(1) stops after the first list the DAO emits, so later database changes send no
        // further requests; toObservable turns that stream into an Observable for the flatMap
        // steps.
        return AppDatabase.getInstance(context).userDao().loadUsers().take(1).toObservable()
            .flatMap(users -> {
                String userId = null;
                // With no stored users, userId stays null and the request is still sent with a
                // null id; with several users, only the first entry is used.
                if(users != null && users.size() > 0){
                    userId = users.get(0).getUserid();
                }
                // The network call's Observable replaces the database one, and its errors reach
                // the subscriber.
                return ApiClient.getApi().getUserInfo(userId);
            })
            .flatMap(response -> {
                // Unwraps the response to its items; RxJava 2 rejects null in Observable.just, so
                // a response with null items ends the stream with a NullPointerException.
                return Observable.just(response.getItems());
            });
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getUserid() {
        return userid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getAll_money() {
        return all_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getRegist_time() {
        return regist_time;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getIs_receive_newpack() {
        return is_receive_newpack;
    }

    public void setIs_receive_newpack(String is_receive_newpack) {
        this.is_receive_newpack = is_receive_newpack;
    }

    public String getNotice_point() {
        return notice_point;
    }

    public void setNotice_point(String notice_point) {
        this.notice_point = notice_point;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getTbopenid() {
        return tbopenid;
    }

    public void setTbopenid(String tbopenid) {
        this.tbopenid = tbopenid;
    }

    public String getTbuid() {
        return tbuid;
    }

    public void setTbuid(String tbuid) {
        this.tbuid = tbuid;
    }

    public int getIs_binding_taobao() {
        return is_binding_taobao;
    }

    public void setIs_binding_taobao(int is_binding_taobao) {
        this.is_binding_taobao = is_binding_taobao;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getZfbuid() {
        return zfbuid;
    }

    public void setZfbuid(String zfbuid) {
        this.zfbuid = zfbuid;
    }

    public String getQqkf() {
        return qqkf;
    }

    public void setQqkf(String qqkf) {
        this.qqkf = qqkf;
    }

    public String getQqqun() {
        return qqqun;
    }

    public void setQqqun(String qqqun) {
        this.qqqun = qqqun;
    }

    public String getWxkf() {
        return wxkf;
    }

    public void setWxkf(String wxkf) {
        this.wxkf = wxkf;
    }

    public String getDhkf() {
        return dhkf;
    }

    public void setDhkf(String dhkf) {
        this.dhkf = dhkf;
    }

    public String getFxurl() {
        return fxurl;
    }

    public void setFxurl(String fxurl) {
        this.fxurl = fxurl;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getAdzoneid() {
        return adzoneid;
    }

    public void setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
    }

    public String getApppid() {
        return apppid;
    }

    public void setApppid(String apppid) {
        this.apppid = apppid;
    }
}
