package cn.com.iv.model;

/**
 * A word the user searched for (Room table SearchHistory).
 */
public class SearchHistory {
    private String name;

    public SearchHistory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
