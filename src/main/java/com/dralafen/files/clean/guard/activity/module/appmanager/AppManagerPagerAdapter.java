/*
 * Serves a fixed list of fragments as ViewPager pages, with one page per list entry in list order.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

final class AppManagerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored by reference, so later changes to the caller's list change the page count.
     */
    private ArrayList<Fragment> fragments;

    public AppManagerPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentArrayList) {
        super(fragmentManager);
        fragments = fragmentArrayList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0..size-1; anything else throws from ArrayList.get.
        return fragments.get(position);
    }
}
