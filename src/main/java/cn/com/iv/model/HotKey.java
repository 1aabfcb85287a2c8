package cn.com.iv.model;

/**
 * A hot search word (Room table HotKey).
 */
public class HotKey {
    private String name;

    public HotKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
