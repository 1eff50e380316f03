/*
 * A tab tap smooth-scrolls the ViewPager to the same index, and the page listener then reports the
 * page and confirms the tab.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.flyco.tablayout.listener.OnTabSelectListener;

final class MainTabSelectListener implements OnTabSelectListener {
   final MainActivity mainActivity;

   MainTabSelectListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void onTabSelect(int position) {
      this.mainActivity.mViewPager.setCurrentItem(position, true);
   }
}
