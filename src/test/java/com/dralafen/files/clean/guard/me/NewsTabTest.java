/*
 * Covers the news tab and the news push. The first test walks MainActivity's middle page: the news
 * pager built from the channel config, a channel whose list loads nothing and falls back to its
 * retry view, refresh by button and by swipe, and a tab that shows a web page. The second test
 * puts a BaiduAdManager subclass into AdManagerRouter under key 3 by reflection, so every load
 * returns a fixed page at once. It then sends time-tick broadcasts to check that NewsPushManager
 * loads and posts only when push is on and its interval has passed.
 */
package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.main.NewsFragment;
import com.dralafen.files.clean.guard.activity.main.SingleNewsFragment;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.baidu.BaiduAdManager;
import com.dralafen.files.clean.guard.ad.news.NewsPushManager;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.AdTextSource;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void newsTabShowsConfigTabsEmptyListRetryAndWebPage() throws Exception {
        MainActivity main = startMain().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // There are three main pages and index 1 is the news tab; idle(1000) lets its fragment
        // attach its own pager and tab strip.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle(1000);

        ViewPager newsPager = main.findViewById(R.id.news_view_pager);
        SlidingTabLayout tabs = main.findViewById(R.id.news_tab_layout);
        // The tab strip's first child holds one title view per page, so its child count must match
        // the adapter's; the pager opens on index 2, not 0.
        assertEquals(11, newsPager.getAdapter().getCount());
        ViewGroup titles = (ViewGroup) tabs.getChildAt(0);
        assertEquals(11, titles.getChildCount());
        assertEquals(2, newsPager.getCurrentItem());
        assertEquals("推荐", newsPager.getAdapter().getPageTitle(2));

        // channel 1021 answers no news: the list shows its retry state
        SingleNewsFragment list = (SingleNewsFragment) fragmentAt(main, newsPager, 2);
        View error = list.getView().findViewById(R.id.view_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // A failed load is reported as an ad_baidu_cpu_app_result event whose failed_c names the
        // channel.
        assertEquals("1021", lastEvent("ad_baidu_cpu_app_result").params.get("failed_c"));

        // Counting events before and after shows that the retry button and the upward swipe each
        // start exactly one more load, while the list stays empty and the error view stays up.
        int loads = events("ad_baidu_cpu_app_result").size();
        list.getView().findViewById(R.id.btn_refresh).performClick();
        idle(1000);
        SmartRefreshLayout refresh = list.getView().findViewById(R.id.refreshLayout);
        pullUp(refresh);
        idle(1000);
        assertEquals(loads + 2, events("ad_baidu_cpu_app_result").size());
        assertEquals(View.VISIBLE, error.getVisibility());

        // Clicking title 0 moves the pager to page 0, whose fragment holds a WebView; only the
        // last URL it loaded is checked.
        titles.getChildAt(0).performClick();
        idle(1000);
        WebView web = fragmentAt(main, newsPager, 0).getView().findViewById(R.id.web_view);
        assertEquals("https://voice.baidu.com/act/newpneumonia/newpneumonia", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void timeTickPushesTheFirstNewsItemOncePerInterval() {
        // the content SDK's news source for media 3: a page with an ad first, as content lists have
        List<AdTextSource> page = Arrays.asList(item("ad", "Ad title", "广告"), item("news", "First news", "科技"), item("news", "Second news", "体育"));
        // A one-slot array, so the anonymous loader can count loads from inside its method.
        int[] loads = {0};
        // Only getAdLoader is overridden: each load counts itself and hands the fixed page
        // straight to the listener as an AdPayload, so the push runs without any network.
        BaiduAdManager source = new BaiduAdManager(null, null, false) {
            @Override
            public AdLoader getAdLoader(Context context, RemoteAdUnit adUnit, AdLayoutConfig config) {
                return new AdLoader(config) {
                    @Override
                    public void load() {
                        loads[0]++;
                        AdPayload ad = new AdPayload();
                        ad.payload = page;
                        listener.onAdLoaded(ad);
                    }
                };
            }
        };
        AdManagerRouter router = AdManagerRouter.getInstance();
        // ManagerHolder is a nested class of AdManagerRouter built with the router as its
        // enclosing instance; its manager field is set to the fake source, and it is put into the
        // router's managers map under 3.
        Object holder = ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(getClass().getClassLoader(), AdManagerRouter.class.getName() + "$ManagerHolder"),
                ClassParameter.from(AdManagerRouter.class, router));
        ReflectionHelpers.setField(holder, "manager", source);
        ReflectionHelpers.<Map<Integer, Object>>getField(router, "managers").put(3, holder);

        // While pushNewsOpen is still unset, a tick loads nothing at all.
        tick();
        assertEquals("push off", 0, loads[0]);

        RemoteNewsConfig.getInstance().pushNewsOpen = true;
        // Pulling lastPushTime back by pushNewsIntervalNight makes the next tick count as past the
        // push interval.
        NewsPushManager.getInstance().lastPushTime -= RemoteNewsConfig.getInstance().pushNewsIntervalNight;
        tick();
        assertEquals(1, loads[0]);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification news = null;
        // Only notifications on the SuperClean_News channel count, and there must be exactly one;
        // the ad entry that heads the page is skipped, so the title is the first news item's
        // source and the text is its category.
        for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
            if ("SuperClean_News".equals(n.getChannelId())) {
                assertNull("one news notification", news);
                news = n;
            }
        }
        assertNotNull("a news notification", news);
        assertEquals("First news", news.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("科技", news.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent inside the PendingIntent without firing it.
        Intent tap = Shadows.shadowOf(news.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7, tap.getIntExtra("pending_intent_type", 0));
        assertEquals(6, tap.getIntExtra("pending_intent_from", 0));

        // A third tick right after the push falls within the interval and must not load again.
        tick();
        assertEquals("within the interval", 1, loads[0]);
    }

    /**
     * Sends ACTION_TIME_TICK to the application and idles, so the receivers and any load they
     * start run before the assertions.
     */
    private static void tick() {
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(100);
    }

    /**
     * Builds an AdTextSource through a dynamic proxy: getAdvertiser, getSource and getCategory
     * return the given strings, and every other method returns null, which is all the push path is
     * seen to read.
     */
    private static AdTextSource item(String advertiser, String source, String category) {
        return (AdTextSource) Proxy.newProxyInstance(AdTextSource.class.getClassLoader(), new Class<?>[]{AdTextSource.class},
                (proxy, method, args) -> "getAdvertiser".equals(method.getName()) ? advertiser
                        : "getSource".equals(method.getName()) ? source : "getCategory".equals(method.getName()) ? category : null);
    }

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>", so
     * the page is looked up in the child fragment manager of the first NewsFragment found; the
     * result is null if no NewsFragment is attached or that page has not been created yet.
     */
    private static Fragment fragmentAt(MainActivity main, ViewPager pager, int position) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewsFragment) {
                return page.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
            }
        }
        return null;
    }

    /**
     * Sends a down, a move and an up at the view's horizontal centre, going from 90% to 10% of its
     * height within 100 ms; on a 100 px high view the finger goes from y 90 to y 10.
     * SmartRefreshLayout takes this upward swipe as a load request.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, h * 0.1f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
    }
}
