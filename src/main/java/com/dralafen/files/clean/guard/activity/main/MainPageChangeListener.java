/*
 * Keeps the bottom tab bar in step with ViewPager swipes. Each page selection reports that index
 * as a main-page show and selects the tab at the same index, and scroll callbacks are ignored.
 * This depends on the pages and tabs sharing one order.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.support.v4.view.ViewPager;

import com.dralafen.files.clean.guard.analytics.UiEvents;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
   final MainActivity mainActivity;

   MainPageChangeListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      UiEvents.reportMainPageShow(this.mainActivity, position);
      this.mainActivity.mTabLayout.setCurrentTab(position);
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }
}
