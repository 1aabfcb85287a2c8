/*
 * Wraps a list of HotSearch entries under the name category; it is null until set.
 */
package cn.com.iv.model;

import java.util.List;

public class SearchConfig {
    private List<HotSearch> category;

    public List<HotSearch> getCategory() {
        return category;
    }

    public void setCategory(List<HotSearch> category) {
        this.category = category;
    }
}
