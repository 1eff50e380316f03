/*
 * Backs a ViewPager with one fragment per TabInfo: getItem builds the fragment from its class name
 * and the tab's arguments, getCount is the list size, and getPageTitle is the tab's title.
 */
package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** One page per TabInfo, in list order; the page title is the tab's. */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    /**
     * Stored as passed in; positions index straight into it, so a position at or past its size
     * throws.
     */
    private final List<TabInfo> tabs;

    public static class TabInfo {
        final Class<? extends Fragment> fragmentClass;
        final Bundle args;
        final String title;

        public TabInfo(Class<? extends Fragment> fragmentClass, Bundle args, String title) {
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.title = title;
        }
    }

    public TabPagerAdapter(Context context, FragmentManager fm, List<TabInfo> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet.
        TabInfo tab = tabs.get(position);
        return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
