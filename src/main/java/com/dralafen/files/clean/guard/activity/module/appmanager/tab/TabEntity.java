package com.dralafen.files.clean.guard.activity.module.appmanager.tab;

/**
 * Tab data for the tab layout. The constructor sets both icon ids to 0. The fields are public and
 * may be changed later.
 */
public final class TabEntity implements com.flyco.tablayout.u2cd9.u2cd9_2 {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title) {
        this.title = title;
        this.selectedIcon = 0;
        this.unselectedIcon = 0;
    }

    @Override
    public final String ⳙ() {
        return this.title;
    }

    @Override
    public final int Ⲭ() {
        return this.selectedIcon;
    }

    @Override
    public final int ⰿ() {
        return this.unselectedIcon;
    }
}
