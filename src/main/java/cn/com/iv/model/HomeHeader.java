/*
 * Holds the two header lists, focus banners and navigation SettingItems. Either list is null when
 * not set, and the getters return the stored lists.
 */
package cn.com.iv.model;

import java.util.List;

public class HomeHeader {
    private List<Banner> focus;
    private List<SettingItem> navigation;

    public List<Banner> getFocus() {
        return focus;
    }

    public List<SettingItem> getNavigation() {
        return navigation;
    }

    public void setFocus(List<Banner> focus) {
        this.focus = focus;
    }

    public void setNavigation(List<SettingItem> navigation) {
        this.navigation = navigation;
    }
}
