/*
 * Supplies a tab's title and icons to the tab layout library through its CustomTabEntity
 * interface. Both icons start at 0, which is not a valid resource id, unless a caller assigns the
 * public fields.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title) {
        this.title = title;
        this.selectedIcon = 0;
        this.unselectedIcon = 0;
    }

    @Override
    public final String getTabTitle() {
        return this.title;
    }

    @Override
    public final int getTabSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public final int getTabUnselectedIcon() {
        return this.unselectedIcon;
    }
}
