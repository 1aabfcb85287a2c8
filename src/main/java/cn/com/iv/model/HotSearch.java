package cn.com.iv.model;

/**
 * A hot search entry of the find-coupons page (Room table HotSearch): name, the keyword searched
 * and an icon address.
 */
public class HotSearch {
    private String name;
    private String keyword;
    private String icon;

    public HotSearch(String name, String keyword, String icon) {
        this.name = name;
        this.keyword = keyword;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getIcon() {
        return icon;
    }
}
