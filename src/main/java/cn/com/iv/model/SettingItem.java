/*
 * SettingItem describes one configurable entry that Gson fills from JSON keys such as "title",
 * "type", "url" and "flid", and turns it into an Intent for the screen it opens. getIntentByAction
 * picks the target activity and its extras from the action code. needLogin reports whether the
 * login flag is set.
 */
package cn.com.iv.model;

import android.content.Context;
import android.content.Intent;

import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.activity.FeedBackActivity;
import cn.com.iv.activity.ProductListActivity;
import cn.com.iv.activity.ViewHistoryActivity;
import cn.com.iv.activity.WebViewActivity;

import com.google.gson.annotations.SerializedName;

import util.log.DebugLog;

public class SettingItem {
    private String icon;
    @SerializedName(value = "title")
    private String name;
    @SerializedName(value = "type")
    private String action;
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "flid")
    private String catid;
    @SerializedName(value = "ftitle")
    private String desc;
    /**
     * The login flag is read from the key "xz"; needLogin checks it.
     */
    @SerializedName(value = "xz")
    private String is_login;
    private String item_type;
    @SerializedName(value = "pic")
    private String image;
    /**
     * Read from the JSON key "hd" and passed on under the extra name "hd" for action "9".
     */
    @SerializedName(value = "hd")
    private String scheme;
    private String is_wap;
    private String location;

    public String getAction() {
        return action;
    }

    public String getCatid() {
        return catid;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    /**
     * Picks the target by action code: "1" opens WebViewActivity with the url; "2" opens
     * ProductListActivity with the name and catid; "7" and "8" do the same with the fixed catId
     * "48" or "49"; "9" passes scheme as "hd" instead of a catId; "3" and "4" open
     * AliSdkWebViewProxyActivity with orderType 0 or shoppingCart true; "5" and "6" open
     * FeedBackActivity and ViewHistoryActivity. Any other code, null included, returns an Intent
     * with no target component.
     */
    public Intent getIntentByAction(Context ctx) {
        Intent intent = new Intent();
        DebugLog.debug("type="+getAction());
        // The constant stands on the left of each equals, so a null action falls through every
        // branch without throwing.
        if ("1".equals(getAction())) {
            intent.setClass(ctx, WebViewActivity.class);
            intent.putExtra("url", getUrl());
        } else if ("2".equals(getAction())) {
            intent.setClass(ctx, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("catId", getCatid());
        } else if ("3".equals(getAction())) {
            intent.setClass(ctx, AliSdkWebViewProxyActivity.class);
            intent.putExtra("orderType", 0);
        } else if ("4".equals(getAction())) {
            intent.setClass(ctx, AliSdkWebViewProxyActivity.class);
            intent.putExtra("shoppingCart", true);
        } else if ("5".equals(getAction())) {
            intent.setClass(ctx, FeedBackActivity.class);
        } else if ("6".equals(getAction())) {
            intent.setClass(ctx, ViewHistoryActivity.class);
        } else if ("7".equals(getAction())) {
            intent.setClass(ctx, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("catId", "48");
        } else if ("8".equals(getAction())) {
            intent.setClass(ctx, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("catId", "49");
        }else if("9".equals(getAction())){
            intent.setClass(ctx, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("hd", getScheme());
        }
        return intent;
    }

    public String getIs_login() {
        return is_login;
    }

    public String getIs_wap() {
        return is_wap;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUrl() {
        return url;
    }

    public boolean needLogin() {
        // Only the exact string "1" counts; null, "0" or any other text means no login is
        // required.
        return "1".equals(is_login);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public void setIs_wap(String is_wap) {
        this.is_wap = is_wap;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
