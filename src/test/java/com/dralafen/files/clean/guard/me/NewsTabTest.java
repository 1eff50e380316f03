package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.main.SingleNewsFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void newsTabShowsConfigTabsEmptyListRetryAndWebPage() throws Exception {
        MainActivity main = startMain().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle(1000);

        ViewPager newsPager = main.findViewById(R.id.news_view_pager);
        SlidingTabLayout tabs = main.findViewById(R.id.news_tab_layout);
        assertEquals(11, newsPager.getAdapter().getCount());
        ViewGroup titles = (ViewGroup) tabs.getChildAt(0);
        assertEquals(11, titles.getChildCount());
        assertEquals(2, newsPager.getCurrentItem());
        assertEquals("推荐", newsPager.getAdapter().getPageTitle(2));

        // channel 1021 answers no news: the list shows its retry state
        SingleNewsFragment list = (SingleNewsFragment) fragmentAt(main, newsPager, 2);
        View error = list.getView().findViewById(R.id.view_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("1021", lastEvent("ad_baidu_cpu_app_result").params.get("failed_c"));

        int loads = events("ad_baidu_cpu_app_result").size();
        list.getView().findViewById(R.id.btn_refresh).performClick();
        idle(1000);
        SmartRefreshLayout refresh = list.getView().findViewById(R.id.refreshLayout);
        pullUp(refresh);
        idle(1000);
        assertEquals(loads + 2, events("ad_baidu_cpu_app_result").size());
        assertEquals(View.VISIBLE, error.getVisibility());

        titles.getChildAt(0).performClick();
        idle(1000);
        WebView web = fragmentAt(main, newsPager, 0).getView().findViewById(R.id.web_view);
        assertEquals("https://voice.baidu.com/act/newpneumonia/newpneumonia", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    private static Fragment fragmentAt(MainActivity main, ViewPager pager, int position) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, h * 0.1f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
    }
}
