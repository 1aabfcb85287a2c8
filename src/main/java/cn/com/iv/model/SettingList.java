/*
 * Groups setting entries into a middle list and a bottom list; either is null until set, so
 * callers check it before iterating.
 */
package cn.com.iv.model;

import java.util.List;

public class SettingList {
    private List<SettingItem> middle;
    private List<SettingItem> bottom;

    public List<SettingItem> getBottom() {
        return bottom;
    }

    public List<SettingItem> getMiddle() {
        return middle;
    }

    public void setBottom(List<SettingItem> bottom) {
        this.bottom = bottom;
    }

    public void setMiddle(List<SettingItem> middle) {
        this.middle = middle;
    }
}
