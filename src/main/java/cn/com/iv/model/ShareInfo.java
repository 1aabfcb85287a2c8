package cn.com.iv.model;

/**
 * Share data a web page sends through the bridge. type "1" shares a web page with thumb, "2" an
 * image (share_img), "3" text (share_content).
 */
public class ShareInfo {
    private String type;
    private String title;
    private String description;
    private String url;
    private String thumb;
    private String share_img;
    private String share_content;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_content() {
        return share_content;
    }
}
