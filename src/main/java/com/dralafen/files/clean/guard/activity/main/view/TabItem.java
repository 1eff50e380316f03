/*
 * Tab entry for the tab layout library, holding a title and selected and unselected icon resource
 * ids that the CustomTabEntity getters return as given.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class TabItem implements CustomTabEntity {

    private String title;
    /**
     * Drawable resource ids; which one is shown depends on the tab's selection state.
     */
    private int selectedIcon;
    private int unselectedIcon;
    private int index;

    public TabItem(String title, int selectedIcon, int unselectedIcon, int index) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.index = index;
    }

    @Override
    public final String getTabTitle() {
        return title;
    }

    @Override
    public final int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public final int getTabUnselectedIcon() {
        return unselectedIcon;
    }

}
