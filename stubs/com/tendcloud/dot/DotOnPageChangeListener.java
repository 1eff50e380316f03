// Stand-in for TalkingData's page-change instrumentation (com.tendcloud.dot): the wrapper hands
// each pager event on to the wrapped listener.
package com.tendcloud.dot;

import android.support.v4.view.ViewPager;

public class DotOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewPager.OnPageChangeListener listener;

    private DotOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public static ViewPager.OnPageChangeListener getDotOnPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        return listener == null ? null : new DotOnPageChangeListener(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
