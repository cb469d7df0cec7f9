package com.telvevan.aplacash.clientes.data.model;

/**
 * One shortcut on the home screen: a tag the adapter switches on, a title and icon resource, the
 * id of the matching drawer menu item, and a badge count.
 */
public class HomeAction {

    private String tag;
    private int titleResId;
    private int iconResId;
    private int itemId;
    private int badgeCount;

    /**
     * The badge count starts at 0, which hides the badge.
     */
    public HomeAction(String tag, int titleResId, int iconResId, int itemId) {
        this.tag = tag;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.itemId = itemId;
    }

    public String getTag() {
        return tag;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
