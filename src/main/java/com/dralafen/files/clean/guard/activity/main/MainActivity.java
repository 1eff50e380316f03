/*
 * Runs the app's home screen: a ViewPager of fragments kept in step with a bottom tab bar, plus
 * launch tracking, the exit flow and a chain of guidance steps that runs after sub-screens return.
 * onCreate builds the page list and the tab list, records first-launch and daily-first events in
 * MMKV, schedules a delayed start task and routes the launch intent; onNewIntent routes later
 * intents the same way. The feature launchers start sub-screens for result, each with its own
 * request code. onActivityResult uses that code to try a once-a-day wallpaper step, a battery
 * optimization request, a notification dialog, a notification-listener guide and an auto-start
 * check, each only when the step before it did not show. Flags set before leaving the screen are
 * read and cleared in onResume to report what the user chose, and the back key passes through an
 * exit popup and then a two-press confirmation timed by a Handler.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.bye.ByeActivity;
import com.dralafen.files.clean.guard.activity.main.view.TabItem;
import com.dralafen.files.clean.guard.activity.module.battery.BatterySaveActivity;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.ad.loader.SequentialAdLoader;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.ad.homefloat.HomeFloatAdHolder;
import com.dralafen.files.clean.guard.ad.homefloat.HomeFloatAdListener;
import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.ad.news.NewsPushManager;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.dialog.NotificationDialog;
import com.dralafen.files.clean.guard.dialog.PermissionDialog;
import com.dralafen.files.clean.guard.dialog.PopupDialog;
import com.dralafen.files.clean.guard.holder.AppKeys;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.cache.LiveWallpaperHelper;
import com.dralafen.files.clean.guard.cache.AnalyticsHelper;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.HomePermissionListener;
import com.dralafen.files.clean.guard.cache.ShowDialogCallback;
import com.dralafen.files.clean.guard.cache.ClipboardMonitor;
import com.dralafen.files.clean.guard.cache.ClickState;
import com.dralafen.files.clean.guard.cache.AutoStartChecker;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.analytics.UiEvents;
import com.dralafen.files.clean.guard.permission.BatteryUtil;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.util.BitmapUtils;
import com.dralafen.files.clean.guard.util.BrandChecker;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.FileDeleter;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.TabPagerAdapter;
import com.dralafen.files.clean.guard.util.ToastUtils;
import com.dralafen.files.clean.guard.util.DeviceStateChecker;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.heytap.msp.push.HeytapPushManager;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.dot.DotOnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so the lazily created exit Handler delivers its delayed message
 * straight to handleMessage.
 */
public class MainActivity extends BaseActivity implements Handler.Callback {

    /**
     * loadFloatAd hides this container and hands it to the ad loader as the view to render into.
     */
    @BindView(R.id.main_float_ad_container)
    public FrameLayout mFloatAdContainer;
    @BindView(R.id.root_view)
    public ConstraintLayout mRootView;
    /**
     * Public because MainPageChangeListener moves the selected tab here whenever a page is
     * selected.
     */
    @BindView(R.id.main_bottom_bar)
    public CommonTabLayout mTabLayout;
    /**
     * Public because MainTabSelectListener pages this ViewPager when a tab is tapped.
     */
    @BindView(R.id.main_view_pager)
    public ViewPager mViewPager;

    /** 等待通知 Dialog 返回结果，由 onResume() 检测 */
    boolean waitingNotificationResult;
    /** 存储权限待处理时记录的操作 */
    int pendingPermissionAction;
    /** 功能点击状态，用于退出弹窗 */
    ClickState exitRecord;
    /**
     * Set only when onActivityResult has launched the battery optimization request; onResume
     * clears it and reports whether the app is now exempt.
     */
    private boolean waitingBatteryResult;
    private boolean backPressedOnce = false; //判断再按一次退出
    /**
     * Created on the first back press, on the main looper; its delayed message clears
     * backPressedOnce after 5 seconds.
     */
    private Handler exitHandler;

    /**
     * Builds the UI before any tracking. The launch intent is handled last, so a feature screen it
     * opens starts after the tabs and exitRecord exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The page list and the tab list below are built in the same order under the same news
        // condition, so page i always matches tab i. Both listeners map positions one to one, so
        // changing one list without the other breaks that mapping.
        List<TabPagerAdapter.TabInfo> infoList = new ArrayList<>();
        infoList.add(new TabPagerAdapter.TabInfo(HomeFragment.class, null, "清理"));
        // The news page is added only when the news provider reports itself available and the
        // remote config has at least one news tab, so there are either two or three pages.
        if (NewsPushManager.getInstance().isAdAvailable() && RemoteNewsConfig.getInstance().newsTabs.size() > 0) {
            infoList.add(new TabPagerAdapter.TabInfo(NewsFragment.class, null, "资讯"));
        }
        infoList.add(new TabPagerAdapter.TabInfo(MeFragment.class, null, "我的"));
        TabPagerAdapter mAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), infoList);
        mViewPager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(
                mViewPager, new MainPageChangeListener(this)));
        mViewPager.setAdapter(mAdapter);


        tabs = new ArrayList<>();
        tabs.add(new TabItem("清理", R.drawable.ic_tab_home_selected, R.drawable.ic_tab_home_default, getResources().getColor(R.color.colorTabSelectedHome)));
        // This must stay the same test as the page list above, so that both lists have the same
        // length.
        if (NewsPushManager.getInstance().isAdAvailable() && RemoteNewsConfig.getInstance().newsTabs.size() > 0) {
            tabs.add(new TabItem("资讯", R.drawable.ic_tab_news_selected, R.drawable.ic_tab_news_default, getResources().getColor(R.color.colorTabSelectedNews)));
        }
        tabs.add(new TabItem("我的", R.drawable.ic_tab_me_select, R.drawable.ic_tab_me_default, getResources().getColor(R.color.colorTabSelectedMe)));


        mTabLayout.setTabData(tabs);

        mTabLayout.setOnTabSelectListener(new MainTabSelectListener(this));


        // Reports page 0 directly because ViewPager does not call onPageSelected for the page it
        // starts on.
        UiEvents.reportMainPageShow(this, 0);
        StatusBarUtil.setTransparent(this);

        // 首次启动与每日首次启动统计
        LifecycleStats stats = LifecycleStats.getInstance();
        Map<String, String> lifeMap = new HashMap<>();
        String channel = DeviceInfo.getChannel(stats.app);
        // A missing channel is logged as "empty" so the event always carries a channel value.
        lifeMap.put("channel", TextUtils.isEmpty(channel) ? "empty" : channel);
        // main_first reads as true until it is first written, so life_main_first fires on only the
        // first onCreate after the key is absent.
        if (MMKV.defaultMMKV().decodeBool("main_first", true)) {
            MMKV.defaultMMKV().encode("main_first", false);
            EventTracker.track(stats.app, "life_main_first", lifeMap);
        }
        long dailyTime = MMKV.defaultMMKV().decodeLong("main_daily_time", 0L);
        // A stored 0 means never recorded. Otherwise the daily event fires when the stored time is
        // not today, and storing now makes later launches today skip it. Example: stored yesterday
        // 23:00 and launched today 08:00, so the event fires and today 08:00 is stored.
        if (dailyTime == 0L || !DateFormatter.isToday(new Date(dailyTime))) {
            MMKV.defaultMMKV().encode("main_daily_time", System.currentTimeMillis());
            EventTracker.track(stats.app, "life_main_daily_first", lifeMap);
        }
        // Unlike the two events above, this one fires on every onCreate.
        EventTracker.track(stats.app, "life_main", lifeMap);
        // A fresh ClickState per activity instance, so the exit-popup counters restart whenever
        // the activity is recreated.
        exitRecord = new ClickState();

        // 延迟执行非关键启动任务
        mTabLayout.postDelayed(new DelayedMainStartTask(this), 300);

        // Only the intent that created this instance is handled here; later ones arrive through
        // onNewIntent.
        handleLaunchIntent(getIntent());
        reportNetworkType();
    }

    /**
     * Filled in onCreate and passed to the tab bar; its order must match the pager's pages.
     */
    private ArrayList<CustomTabEntity> tabs;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced, so only this call sees the new intent's extras.
        handleLaunchIntent(intent);
    }

    @Override
    protected void onResume() {
        // Each flag is cleared before it is checked, so each request is reported once even if
        // onResume runs again.
        super.onResume();

        // 通知权限对话框返回后检查结果
        if (waitingNotificationResult) {
            waitingNotificationResult = false;
            final Map<String, String> eventMap = new HashMap<>();
            // With notifications enabled, notification_resident is stored as true and LocalService
            // is started; otherwise it is stored as false and the result is "failed".
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                MMKV.defaultMMKV().encode("notification_resident", true);
                eventMap.put("result", "success");
                LocalService.start(this);
            } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                MMKV.defaultMMKV().encode("notification_resident", false);
                eventMap.put("result", "failed");
            }
            EventTracker.track(this, "permission_notification_show_result", eventMap);
        }
        if (waitingBatteryResult) {
            waitingBatteryResult = false;
            final Map<String, String> eventMap = new HashMap<>();
            if (BatteryUtil.isIgnoringBattery(this)) {
                eventMap.put("result", "success");
            } else {
                eventMap.put("result", "failed");
            }
            EventTracker.track(this, "permission_ignore_battery_result", eventMap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 悬浮广告清理
        if (floatAd != null) {
            // reset() detaches the listener before releasing the loader, so late ad callbacks have
            // no listener to reach.
            HomeFloatAdHolder holder = floatAd;
            // The loader is assigned only after load() has run, so it is null when loadFiltAd
            // returned early for an empty ad unit list.
            if (holder.loader != null) {
                holder.loader.reset();
            }
            floatAd = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Set once, on the first ever back press; handlePermissionFlow later reads it to decide
        // whether to preload the exit interstitial.
        if (!MMKV.defaultMMKV().decodeBool("press_back_flag", false)) {
            MMKV.defaultMMKV().encode("press_back_flag", true);
        }
        // When isRetinaEnabled() is true, the popup and ad steps are skipped and only the
        // two-press exit remains.
        if (!RemoteConfigManager.getInstance().isRetinaEnabled()) {
            // Preloaded on every press here, so the ad has a chance to be ready by the second
            // press.
            InterstitialAdManager.getExitInstance().placement.preload();

            if (exitRecord != null) {
                // 0 means no popup. The popup types are 4 for a new clipboard entry, 2 for
                // cleaning and 1 for speed-up; MainPopupActionListener maps each one to its
                // feature.
                int popupType = 0;
                ClickState record = exitRecord;

                // A new clipboard entry takes priority over the other types and is not subject to
                // the 10-minute or count limits; the clip hash is saved before the popup is built.
                if (ClipboardMonitor.getInstance().hasNewClip()) {
                    ClipboardMonitor.getInstance().saveClipHash();
                    popupType = 4;
                } else {

                    // A default of 0 puts the last show far in the past, so the first check always
                    // passes the 10-minute test.
                    long lastCheckTime = MMKV.defaultMMKV().decodeLong("exit_dialog_show_time", (long) 0);
                    // Example: the last show was 4 minutes ago, and 240000 ms is less than 600000
                    // ms, so there is no popup. The count is raised directly by openCleanCache.
                    if (System.currentTimeMillis() - lastCheckTime < (long) 10 * 60 * 1000
                            || record.count >= 2) {
                        // 10分钟内弹过或已弹两次，不弹
                    } else {
                        // Candidates are 2 if cleaning was never marked shown and 1 if speed-up
                        // was never marked clicked. An empty list leaves popupType at 0.
                        List<Integer> choiceList = new ArrayList<>();
                        if (!record.shown) {
                            choiceList.add(2);
                        }
                        if (!record.clicked) {
                            choiceList.add(1);
                        }
                        if (!choiceList.isEmpty()) {
                            // Math.random() is in [0,1), so the index runs from 0 to size-1.
                            // Example: with the list [2,1], 0.7*2 truncates to 1 and popupType
                            // becomes 1.
                            int randomIndex = (int) (Math.random() * choiceList.size());
                            popupType = choiceList.get(randomIndex);
                        }
                    }
                }
                // Showing a popup consumes this press. The show time is stored and the method
                // returns before the two-press logic, so backPressedOnce is left as it was.
                if (popupType > 0) {
                    PopupDialog popupDialog = new PopupDialog(this, popupType);
                    popupDialog.containerView.setOnActionListener(new MainPopupActionListener(this, popupDialog, popupType));
                    popupDialog.show();
                    if (exitRecord != null) {
                        MMKV.defaultMMKV().encode("exit_dialog_show_time", System.currentTimeMillis());
                    }
                    return;
                }
            }
        }

        // Created lazily; the activity itself is the callback.
        if (exitHandler == null) {
            exitHandler = new Handler(Looper.getMainLooper(), this);
        }
        // Reached only with a second press inside the 5-second window armed below.
        if (backPressedOnce) {
            // 再次按返回：按概率展示退出广告
            if (!RemoteConfigManager.getInstance().isRetinaEnabled()) {
                // ByeActivity starts only if an exit ad is loaded and the remote rate is hit.
                // Space result 4 is reported either way, as true or false.
                if (InterstitialAdManager.getExitInstance().placement.hasAd()
                        && RandomUtil.isHit(RemoteConfig.getInstance().showExitAdRate)) {
                    AdResultReporter.reportSpaceResult(4, true);
                    Intent intent = new Intent(MainActivity.this, ByeActivity.class);
                    startActivity(intent);
                } else {
                    AdResultReporter.reportSpaceResult(4, false);
                }
            }
            // Ends the activity after ByeActivity may have been started.
            super.onBackPressed();
        } else {
            // First press: arms the flag, shows the hint, and queues message 0 so handleMessage
            // clears the flag after 5000 ms.
            backPressedOnce = true;
            ToastUtils.showToast(this, R.string.main_exit_hint);
            exitHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results go to PermissionUtil together with a PermissionResultHandler bound to this
        // activity; pendingPermissionAction, set by checkStoragePermissionThenClean, belongs to
        // this path.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionResultHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Returning from the cache cleaner (code 1) posts an AppKeys event on the default
            // EventBus.
            EventBus.getDefault().post(new AppKeys());
        }
        if (requestCode != 11) {
            LiveWallpaperHelper helper = LiveWallpaperHelper.getInstance();

            // 每天一次：保存桌面壁纸并尝试设置动态壁纸
            boolean wallpaperShown=false;
            // Runs at most once per calendar day, tracked by day of year. The default of -1 never
            // equals a real day, which runs from 1 to 366.
            if (!RemoteConfigManager.getInstance().isRetinaEnabled() && this != null && !helper.isLiveWallpaperSet()) {
                int showWallpaperDay = MMKV.defaultMMKV().decodeInt("wallpaper_guide_index_day", -1);
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                int day = calendar.get(Calendar.DAY_OF_YEAR);
                if (day != showWallpaperDay) {
                    // The day is stored before the wallpaper work, so a failure below still uses
                    // up today's attempt.
                    MMKV.defaultMMKV().encode("wallpaper_guide_index_day", day);
                    // 取系统桌面壁纸
                    Bitmap bitmap = helper.getSystemWallpaper();
                    // The system wallpaper is center-cropped to screen size and saved as JPEG in
                    // files/bg.tmp, and any previous file is deleted first.
                    if (bitmap != null) {
                        File file = new File(helper.context.getFilesDir(), "bg.tmp");
                        FileDeleter.delete(file);
                        bitmap = BitmapUtils.centerCrop(bitmap, helper.getScreenWidth(), helper.getScreenHeight());
                        BitmapUtils.saveJpeg(bitmap, file);
                    }
                    // A non-zero mode is kept on the helper so that the code-11 branch can report
                    // it; a return of 0 leaves the stored mode unchanged.
                    int mode = LiveWallpaperHelper.setLiveWallpaper(this);
                    if (mode != 0) {
                        helper.mode = mode;
                    }
                    // Set whenever the daily step ran, even if mode was 0, so the rest of the
                    // chain is skipped for this result.
                    wallpaperShown=true;
                }

            }

            if (!wallpaperShown) {
                // 电池优化引导
                boolean batteryRequested = BatteryOptimizationDialog.shouldShowOnHomePage(this)
                        && BatteryUtil.requestIgnoreBattery(this);
                if (batteryRequested) {
                    // 设置标志等待 onResume() 检测返回结果
                    waitingBatteryResult = true;
                }

                // 后续流程：通知权限、通知清理引导、自启动检查
                if (!batteryRequested) {
                    HomeGuideHelper.getInstance();
                    ResultFlagCallback callback = new ResultFlagCallback(this);
                    boolean notificationShown;
                    // The dialog shows only when Heytap push is unsupported, notifications are
                    // off, storage permissions are held and NotificationDialog.shouldShow()
                    // agrees.
                    if (!HeytapPushManager.isSupportPush()
                            && !NotificationManagerCompat.from(this).areNotificationsEnabled()
                            && HomeGuideHelper.hasStoragePermissions(this)
                            && NotificationDialog.shouldShow()) {
                        NotificationDialog notificationDialog = new NotificationDialog(this);
                        notificationDialog.confirmListener = new ShowDialogCallback(this, callback);
                        notificationDialog.show();
                        notificationShown = true;
                    } else {
                        notificationShown = false;
                    }
                    if (!notificationShown) {
                        boolean guideShown = false;
                        // Skipped on return from the notification cleaner itself (code 7), so the
                        // guide does not reopen the screen the user just left.
                        if (requestCode != 7) {
                            // Needs API 21 or higher and a disabled listener.
                            // first_notification_permission is written before launching, so this
                            // guide appears at most once.
                            if (Build.VERSION.SDK_INT >= 21 && !PermissionUtils.isNotificationListenerEnabled(this)
                                    && !MMKV.defaultMMKV().decodeBool("first_notification_permission", false)) {
                                MMKV.defaultMMKV().encode("first_notification_permission", true);
                                Intent guideIntent = new Intent(this, CleanNotificationActivity.class);
                                guideIntent.putExtra("from_guide", true);
                                startActivity(guideIntent);
                                guideShown = true;
                            }
                        }
                        // The auto-start check is the last step and runs only if none of the
                        // earlier steps showed anything.
                        if (!guideShown) {
                            new AutoStartChecker().showAutoStartDialog(this);
                        }
                    }
                }
            }
        }

        // 壁纸设置结果检测
        if (requestCode == 11) {
            LiveWallpaperHelper helper = LiveWallpaperHelper.getInstance();
            // Mode 0 means no wallpaper attempt is pending. Resetting it after reading keeps a
            // repeated code-11 result from being reported twice. Example: mode 2 with the
            // wallpaper now set gives result "1" and result_type "1_2".
            if (helper.mode != 0) {
                int mode1 = helper.mode;
                helper.mode = 0;   // 重置标记
                Map eventMap;
                boolean wallpaperSet = helper.isLiveWallpaperSet();
                eventMap = new HashMap<String, String>();
                if (wallpaperSet) {
                    eventMap.put("result", "1");
                    eventMap.put("result_type", "1_" + mode1);
                } else {
                    eventMap.put("result", "0");
                    eventMap.put("result_type", "0_" + mode1);
                }
                EventTracker.track(helper.context, "set_wallpaper_result", eventMap);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        backPressedOnce = false;
        return false;
    }

    // ======================= 首页悬浮广告 =======================

    private HomeFloatAdHolder floatAd;

    /**
     * 按配置概率加载首页悬浮广告
     */
    final void loadFloatAd() {
        // No float ad when isRetinaEnabled() is true.
        if (RemoteConfigManager.getInstance().isRetinaEnabled()) return;
        // floatAd == null keeps at most one holder per activity. Because the holder is assigned
        // before the unit list check, an empty list still blocks later attempts until onDestroy
        // clears it.
        if (RandomUtil.isHit(RemoteAdConfig.getInstance().showHomeFloatRate) && floatAd == null) {
            floatAd = new HomeFloatAdHolder();
            HomeFloatAdHolder holder = floatAd;
            List<RemoteAdUnit> adHomeFloat = RemoteAdConfig.getInstance().adHomeFloat;
            if (adHomeFloat == null || adHomeFloat.isEmpty()) {
                return;
            }
            // Hidden while loading; INVISIBLE, unlike GONE, keeps the container laid out for the
            // loader.
            mFloatAdContainer.setVisibility(View.INVISIBLE);
            AdLayoutConfig params = new AdLayoutConfig();
            params.container = mFloatAdContainer;
            AdLoader loader = new SequentialAdLoader(this, adHomeFloat, params);
            // HomeFloatAdListener gets the holder, not the activity, so ad callbacks act on the
            // holder's state.
            loader.setListener(new HomeFloatAdListener(holder));
            loader.load();
            // Stored after load() so that onDestroy can reset the loader.
            holder.loader = loader;
        }
    }

    /**
     * Reads two independent extras: pending_intent_type picks a feature to open and
     * pending_intent_from names the source. Both default to -1 and fall through to "normal".
     * Example: type 2 from 2 opens CPU cooling, logs click_notification_running with type "2",
     * then launch_home with cool and notification_running.
     */
    private void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int pendingIntentType = intent.getIntExtra("pending_intent_type", -1);
        int pendingIntentFrom = intent.getIntExtra("pending_intent_from", -1);

        final Map<String, String> eventMap = new HashMap<>();
        switch (pendingIntentType) {
            case 1: {
                // Cleaning goes through the storage permission check instead of opening directly.
                checkStoragePermissionThenClean();
                eventMap.put("type", "clean");
                break;
            }
            case 2: {
                openCpuCool();
                eventMap.put("type", "cool");
                break;
            }
            case 3: {
                openNotificationClean();
                eventMap.put("type", "notification");
                break;
            }
            case 4: {
                openSpeed();
                eventMap.put("type", "speed");
                break;
            }
            case 5: {
                openBattery();
                eventMap.put("type", "battery");
                break;
            }
            case 6: {
                openVirus();
                eventMap.put("type", "virus");
                break;
            }
            case 7: {
                // News is only tagged in the event; nothing is opened for it here.
                eventMap.put("type", "news");
                break;
            }
            default: {
                eventMap.put("type", "normal");
                break;
            }
        }
        switch (pendingIntentFrom) {
            case 1: {
                eventMap.put("from", "lock");
                // The type is read again with a default of 0, so a missing type shows up as "0" in
                // this event, not -1.
                int pendingType = intent.getIntExtra("pending_intent_type", 0);
                final Map<String, String> eventMapScreenItem = new HashMap<>();
                eventMapScreenItem.put("type", String.valueOf(pendingType));
                EventTracker.track(this, "click_screen_item", eventMapScreenItem);
                break;
            }
            case 2: {
                eventMap.put("from", "notification_running");
                int pendingType = intent.getIntExtra("pending_intent_type", 0);
                final Map<String, String> eventMapItem = new HashMap<>();
                eventMapItem.put("type", String.valueOf(pendingType));
                EventTracker.track(this, "click_notification_running", eventMapItem);
                break;
            }
            case 3: {
                eventMap.put("from", "notification_alert");
                // Alert notifications report their title_type extra instead of the intent type.
                int pendingType = intent.getIntExtra("title_type", 0);
                final Map<String, String> eventMapItem = new HashMap<>();
                eventMapItem.put("title_type", String.valueOf(pendingType));
                EventTracker.track(this, "click_notification_alert", eventMapItem);
                break;
            }
            case 4: {
                eventMap.put("from", "popup_alert");
                UiEvents.reportPopupClick(this, intent);
                break;
            }
            case 5: {
                eventMap.put("from", "popup_close");
                UiEvents.reportPopupClick(this, intent);
                break;
            }
            case 6: {
                eventMap.put("from", "notification_news");
                EventTracker.track(this, "click_notification_news");
                break;
            }
            default:
                eventMap.put("from", "normal");
                break;
        }

        EventTracker.track(MainActivity.this, "launch_home", eventMap);
        // The TalkingData custom event is sent only after AnalyticsHelper has marked its SDK as
        // initialized.
        if (AnalyticsHelper.getInstance().sdkInitialized) {
            TalkingDataAppCpa.onCustEvent2();
        }
    }

    public final void checkStoragePermissionThenClean() {
        // With write storage granted, cleaning opens at once. Otherwise 4 is stored in
        // pendingPermissionAction before HomeGuideHelper requests the permissions.
        if (PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openCleanCache();
            return;
        }

        pendingPermissionAction = 4;

        HomeGuideHelper.getInstance().requestPermissions(this, false);
    }

    public final void openSpeed() {
        // Like each launcher below, it reports a function number and uses that same number as the
        // request code that onActivityResult later receives. This one also marks exitRecord as
        // clicked, which stops the speed popup (type 1) being offered on exit.
        LifecycleStats.getInstance().reportMainFunction(2);
        EventTracker.track(this, "home_click_item_speed");
        if (exitRecord != null) {
            exitRecord.markClicked();
        }
        startActivityForResult(new Intent(this, SpeedActivity.class), 2);
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    public final void openVirus() {
        LifecycleStats.getInstance().reportMainFunction(9);
        EventTracker.track(this, "home_click_item_virus");
        if (exitRecord != null) {
            // Raises the exit record's click count, which is checked against the limit of 2 in
            // onBackPressed.
            exitRecord.incrementCount();
        }
        startActivityForResult(new Intent(this, CleanVirusActivity.class), 9);
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    public final void openBattery() {
        LifecycleStats.getInstance().reportMainFunction(3);
        EventTracker.track(this, "home_click_item_battery");
        if (exitRecord != null) {
            exitRecord.incrementCount();
        }
        startActivityForResult(new Intent(this, BatterySaveActivity.class), 3);
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    public final void openCleanCache() {
        LifecycleStats.getInstance().reportMainFunction(1);
        EventTracker.track(this, "home_click_item_clean");
        if (exitRecord != null) {
            ClickState record = exitRecord;
            // Sets the fields directly: shown stops the clean popup (type 2) being offered, and
            // count moves toward the limit of 2 in onBackPressed.
            record.shown = true;
            record.count++;
        }
        startActivityForResult(new Intent(this, CleanCacheActivity.class), 1);
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    public final void openWechat() {
        // The WeChat and video launchers leave exitRecord alone and notify PopupAdScheduler
        // instead.
        LifecycleStats.getInstance().reportMainFunction(5);
        EventTracker.track(this, "home_click_item_wechat");
        startActivityForResult(new Intent(this, CleanWechatActivity.class), 5);
        PopupAdScheduler.getInstance().onMainFuncClick();
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    public final void openCpuCool() {
        LifecycleStats.getInstance().reportMainFunction(4);
        EventTracker.track(this, "home_click_item_cpu");
        if (exitRecord != null) {
            exitRecord.incrementCount();
        }
        startActivityForResult(new Intent(this, CPUCoolActivity.class), 4);
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    public final void openVideo() {
        LifecycleStats.getInstance().reportMainFunction(6);
        EventTracker.track(this, "home_click_item_video");
        startActivityForResult(new Intent(this, CleanVideoActivity.class), 6);
        PopupAdScheduler.getInstance().onMainFuncClick();
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    public final void openNotificationClean() {
        // Below API 21 nothing is opened or tracked, but the main item counter is still
        // incremented.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LifecycleStats.getInstance().reportMainFunction(7);
            EventTracker.track(this, "home_click_item_notification");
            startActivityForResult(new Intent(this, CleanNotificationActivity.class), 7);
        }
        HomeGuideHelper.getInstance().incrementMainItemTime();
    }

    /**
     * 已授权时记录授权事件；未授权时按条件弹出权限对话框。
     * 无需等待授权时预加载广告并开始首页引导。
     */
    final void handlePermissionFlow(boolean hasOperation) {
        HomeGuideHelper guide = HomeGuideHelper.getInstance();
        PermissionToggleCallback cb = new PermissionToggleCallback(this);

        boolean waitingPermission = false;

        // With permissions granted, the permission_granted key makes life_permission_granted fire
        // once. Its type is "1" on API 23 and above, where permissions are requested at runtime,
        // and "0" below that.
        if (HomeGuideHelper.hasStoragePermissions(this)) {
            AnalyticsHelper.getInstance().onActivityResume(this, "permission");
            LifecycleStats stats = LifecycleStats.getInstance();
            if (!MMKV.defaultMMKV().decodeBool("permission_granted", false)) {
                MMKV.defaultMMKV().encode("permission_granted", true);
                Map<String, String> eventMap = new HashMap<>();
                if (Build.VERSION.SDK_INT >= 23) {
                    eventMap.put("type", "1");
                } else {
                    eventMap.put("type", "0");
                }
                EventTracker.track(stats.app, "life_permission_granted", eventMap);
            }
        } else {
            RemoteConfig config = RemoteConfigManager.getInstance().config;
            // The dialog shows when all three conditions hold. First: a pending operation, a show
            // count of at most 1, or forcePermission. Second: a show count of at most 1, a
            // restricted brand, or hasAllPermissions. Third: permission_setting_flag below 2. The
            // count defaults to 1. Example: count 3, no operation and forcePermission false fails
            // the first condition, so there is no dialog.
            if ((hasOperation
                    || MMKV.defaultMMKV().decodeInt("permission_dialog_show_time", 1) <= 1
                    || config.forcePermission)
                    && (MMKV.defaultMMKV().decodeInt("permission_dialog_show_time", 1) <= 1
                    || BrandChecker.isRestrictedBrand()
                    || HomeGuideHelper.hasAllPermissions(this))
                    && MMKV.defaultMMKV().decodeInt("permission_setting_flag", 0) < 2) {

                PermissionDialog permDialog = new PermissionDialog(this);
                permDialog.listener = new HomePermissionListener(guide, this, cb);
                permDialog.show();

                // 权限弹窗展示记录
                LifecycleStats stats = LifecycleStats.getInstance();
                // The dialog's own show count drives both events; life_dialog_show_first fires
                // only while that count is at most 1.
                int lifecycleShowTime = permDialog.showCount;
                String channel = DeviceInfo.getChannel(stats.app);
                if (lifecycleShowTime <= 1) {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("channel", TextUtils.isEmpty(channel) ? "empty" : channel);
                    EventTracker.track(stats.app, "life_dialog_show_first", eventMap);
                }
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("action", String.valueOf(lifecycleShowTime));
                eventMap.put("channel", TextUtils.isEmpty(channel) ? "empty" : channel);
                EventTracker.track(stats.app, "life_dialog_show", eventMap);

                // While the dialog is up, the ad preloads and the guides below are skipped for
                // this call.
                waitingPermission = true;
            }
        }

        if (!waitingPermission) {
            // 无需等待授权时：预加载广告
            if (!RemoteConfigManager.getInstance().isRetinaEnabled()) {
                if (RemoteAdConfig.getInstance().preloadInterstitialFinish) {
                    InterstitialAdManager.getFinishInstance().placement.preload();
                }
                if (RemoteAdConfig.getInstance().preloadFinish) {
                    AdPlacement finishAdPlacement = AdPlacement.forType(AdPlacement.AdPlacementType.FINISH);
                    finishAdPlacement.preload();
                }
                // The finish popup is preloaded only when the random rate is hit and preloading is
                // enabled.
                if (RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate)
                        && RemoteAdConfig.getInstance().preloadFinishPopup) {
                    AdPlacement finishPopupPlacement = AdPlacement.forType(AdPlacement.AdPlacementType.FINISH_POPUP);
                    finishPopupPlacement.preload();
                }
                // The exit interstitial is preloaded only once the user has pressed back at least
                // once, as recorded in onBackPressed.
                boolean isClickBack = MMKV.defaultMMKV().decodeBool("press_back_flag", false);
                if (isClickBack) {
                    InterstitialAdManager.getExitInstance().placement.preload();
                }
            }
            showNextGuide();
        }
    }

    /**
     * 依次尝试显示清理引导、加速引导，都无需显示时加载悬浮广告
     */
    final boolean showNextGuide() {
        // Returns false before the views are bound, and in that case the float ad is not loaded
        // either.
        if (mRootView == null) return false;
        HomeGuideHelper guide = HomeGuideHelper.getInstance();
        // The clean guide is tried first and the speed guide only if it did not show; the float ad
        // loads only when neither showed. The return value tells whether a guide is on screen.
        boolean isGuidance = guide.showCleanGuide(this, mRootView, new GuideFinishListener(this));
        if (!isGuidance) {
            isGuidance = guide.showSpeedGuide(this, mRootView, new GuideSkipListener(this));
        }
        if (!isGuidance) {
            loadFloatAd();
        }
        return isGuidance;
    }

    private void reportNetworkType() {
        final Map<String, String> eventMap = new HashMap<>();
        // Logs the numeric network type from DeviceStateChecker; with no connection, a long toast
        // is also shown.
        eventMap.put("type", String.valueOf(DeviceStateChecker.getNetworkType(this)));
        EventTracker.track(this, "network_type_main", eventMap);
        if (!DeviceStateChecker.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
        }
    }
}
