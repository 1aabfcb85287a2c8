/*
 * Plain holder pairing a tburl string with an int type; an unset type reads as 0.
 */
package cn.com.iv.model;

public class BuyInfo {
    private String tburl;
    private int type;

    public String getTburl() {
        return tburl;
    }

    public int getType() {
        return type;
    }

    public void setTburl(String tburl) {
        this.tburl = tburl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
