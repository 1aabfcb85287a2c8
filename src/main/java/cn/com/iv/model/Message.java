package cn.com.iv.model;

/**
 * A message of the message screen. time is in seconds; goods is the linked product, if any, and url
 * the page opened otherwise.
 */
public class Message {
    private String title;
    private long time;
    private String avatar;
    private Product goods;
    private String url;

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getAvatar() {
        return avatar;
    }

    public Product getGoods() {
        return goods;
    }

    public String getUrl() {
        return url;
    }
}
