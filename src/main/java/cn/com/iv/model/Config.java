/*
 * Holds the system configuration sent by the server: address strings, several int switches, and
 * three nested-list tables of cash options. It has no logic; every field is set by the setters or
 * by a mapping that, without SerializedName annotations, must use these underscored names as its
 * keys. Getters hand back the stored values as they are.
 */
package cn.com.iv.model;

import java.util.List;

/**
 * @Description: 系统配置
 */

public class Config {

    /**
     * logo, server_url and share_url are stored as given; nothing here checks that they are
     * non-null or well-formed.
     */
    private String logo;


    private String taobaoke_pid;

    // 服务器地址
    private String server_url;

    private String share_url;

    /**
     * The int switches read 0 when never set, and nothing here limits them to 0 or 1, so any other
     * number passes through unchanged.
     */
    private int is_goods_share;

    private int wechat_cash_open;

    private int share_type;

    /**
     * Each cash set is a list of rows, each row a list of strings. When it is never set the field
     * is null, not an empty list, so check it before looping.
     */
    private List<List<String>> wechat_cash_set;

    private int alipay_cash_open;

    private int coupon_information_callback;

    //提现到支付宝
    private List<List<String>> alipay_cash_set;

    private int phonebill_cash_open;

    /**
     * is_use_safe_check, like the other switches, is a primitive int, so a missing value cannot be
     * told apart from an explicit 0.
     */
    private int is_use_safe_check;

    //提现到话费
    private List<List<String>> phonebill_cash_set;

    //是否绑定手机号码
    private int is_prompt_bind_phone;

    //是否展示发现优惠券
    private int find_coupon_show;

    public int getAlipay_cash_open() {
        return alipay_cash_open;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it also changes this
     * Config.
     */
    public List<List<String>> getAlipay_cash_set() {
        return alipay_cash_set;
    }

    public int getCoupon_information_callback() {
        return coupon_information_callback;
    }

    public int getFind_coupon_show() {
        return find_coupon_show;
    }

    public int getIs_goods_share() {
        return is_goods_share;
    }

    public int getIs_prompt_bind_phone() {
        return is_prompt_bind_phone;
    }

    public int getIs_use_safe_check() {
        return is_use_safe_check;
    }

    public String getLogo() {
        return logo;
    }

    public int getPhonebill_cash_open() {
        return phonebill_cash_open;
    }

    public List<List<String>> getPhonebill_cash_set() {
        return phonebill_cash_set;
    }

    public String getServer_url() {
        return server_url;
    }

    public int getShare_type() {
        return share_type;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTaobaoke_pid() {
        return taobaoke_pid;
    }

    public int getWechat_cash_open() {
        return wechat_cash_open;
    }

    public List<List<String>> getWechat_cash_set() {
        return wechat_cash_set;
    }

    public void setAlipay_cash_open(int alipay_cash_open) {
        this.alipay_cash_open = alipay_cash_open;
    }

    public void setAlipay_cash_set(List<List<String>> alipay_cash_set) {
        this.alipay_cash_set = alipay_cash_set;
    }

    public void setCoupon_information_callback(int coupon_information_callback) {
        this.coupon_information_callback = coupon_information_callback;
    }

    public void setFind_coupon_show(int find_coupon_show) {
        this.find_coupon_show = find_coupon_show;
    }

    public void setIs_goods_share(int is_goods_share) {
        this.is_goods_share = is_goods_share;
    }

    public void setIs_prompt_bind_phone(int is_prompt_bind_phone) {
        this.is_prompt_bind_phone = is_prompt_bind_phone;
    }

    public void setIs_use_safe_check(int is_use_safe_check) {
        this.is_use_safe_check = is_use_safe_check;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPhonebill_cash_open(int phonebill_cash_open) {
        this.phonebill_cash_open = phonebill_cash_open;
    }

    public void setPhonebill_cash_set(List<List<String>> phonebill_cash_set) {
        this.phonebill_cash_set = phonebill_cash_set;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTaobaoke_pid(String taobaoke_pid) {
        this.taobaoke_pid = taobaoke_pid;
    }

    public void setWechat_cash_open(int wechat_cash_open) {
        this.wechat_cash_open = wechat_cash_open;
    }

    public void setWechat_cash_set(List<List<String>> wechat_cash_set) {
        this.wechat_cash_set = wechat_cash_set;
    }
}
