package cn.com.iv.model;

/**
 * A customer service chat message. time is in seconds; is_image == 1 means content is an image
 * address; is_admin == 1 means customer service wrote it.
 */
public class FeedBackMessage {
    private String nickname;
    private String image;
    private long time;
    private String content;
    private int is_image;
    private int is_admin;

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getIs_image() {
        return is_image;
    }

    public int getIs_admin() {
        return is_admin;
    }
}
