/*
 * Holds one clickable entry, such as the items in HomeHeader's focus list, and turns its action
 * code into an explicit Intent that opens the matching screen with the extras that screen reads.
 * Most fields are read from JSON keys that differ from the field names. The Intent copies the
 * field values present at call time, so fill the fields, by deserialization or the setters, before
 * calling getIntentByAction.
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

public class Banner {
    /**
     * Each SerializedName key replaces the field name in JSON; url has no annotation, so its JSON
     * key is url itself.
     */
    @SerializedName("title")
    private String name;
    @SerializedName("pic")
    private String image;
    @SerializedName("flid")
    private String catid;
    /**
     * action stays a string code, so it matches only the exact texts "1" to "9"; a value such as
     * "01" or " 1" matches none of them.
     */
    @SerializedName("type")
    private String action;
    @SerializedName("hd")
    private String scheme;
    private String url;

    public String getAction() {
        return action;
    }

    public String getCatid() {
        return catid;
    }

    public String getImage() {
        return image;
    }

    /**
     * Tests action against each code in turn, so the first equal code wins. For example, action
     * "2" with name "Shoes" and catid "12" gives ProductListActivity with title "Shoes" and catId
     * "12". A null or unknown action falls through every branch, because "1".equals(null) is
     * false, and returns a bare Intent with no class and no extras.
     */
    public Intent getIntentByAction(Context context) {
        Intent intent = new Intent();
        if ("1".equals(getAction())) {
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("url", getUrl());
            intent.putExtra("title", getName());
        } else if ("2".equals(getAction())) {
            intent.setClass(context, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("catId", getCatid());
        } else if ("3".equals(getAction())) {
            // Codes 3 and 4 open the same activity and differ only by extra: orderType 0 here,
            // shoppingCart true under code 4.
            intent.setClass(context, AliSdkWebViewProxyActivity.class);
            intent.putExtra("orderType", 0);
        } else if("4".equals(getAction())) {
            intent.setClass(context, AliSdkWebViewProxyActivity.class);
            intent.putExtra("shoppingCart", true);
        } else if("5".equals(getAction())) {
            intent.setClass(context, FeedBackActivity.class);
        } else if ("6".equals(getAction())) {
            intent.setClass(context, ViewHistoryActivity.class);
        } else if ("7".equals(getAction())) {
            // Codes 7 and 8 ignore catid and send a fixed catId string instead, so changing catid
            // has no effect for them.
            intent.setClass(context, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("catId", "48");
        } else if ("8".equals(getAction())) {
            intent.setClass(context, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("catId", "49");
        } else if ("9".equals(getAction())) {
            // Code 9 sends scheme under the extra key hd instead of a catId, so the receiving
            // screen must read hd for this case.
            intent.setClass(context, ProductListActivity.class);
            intent.putExtra("title", getName());
            intent.putExtra("hd", getScheme());
        }
        return intent;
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

    public void setAction(String action) {
        this.action = action;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setImage(String image) {
        this.image = image;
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
