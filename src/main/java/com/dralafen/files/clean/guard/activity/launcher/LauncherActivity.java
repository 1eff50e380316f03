/*
 * Splash screen that logs launch analytics and then moves to MainActivity, either after a fixed
 * 2-second wait or after a splash ad flow. It chooses the wait when the remote config retina flag
 * is on. Otherwise it hands ad results to SplashAdLoadedListener and queues timeout messages on
 * the splash manager's handler. All routes end in proceedToMain. On a first launch, if the remote
 * config asks for it, proceedToMain fades in a terms panel, and the panel's start button calls it
 * again. MMKV keeps the first-run, daily-run, first-launch-done and screen-height values between
 * launches.
 */
package com.dralafen.files.clean.guard.activity.launcher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.ad.homefloat.SplashAdManager;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.DeviceStateChecker;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LauncherActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.launcher_term_view)
    View mTermView;
    @BindView(R.id.launcher_terms)
    TextView tvLaunchTerm;
    @BindView(R.id.launcher_privacy)
    TextView tvLaunchPrivacy;
    @BindView(R.id.splash_ad_container)
    RelativeLayout mSplashAdContainer;

    /**
     * Set only when the terms panel is shown; until then onBackPressed swallows the back key.
     */
    private boolean termsShown = false;

    /**
     * Read from EXTRA_FROM and defaults to 0 when the extra is absent.
     */
    private int launchFrom;

    /**
     * 从哪个页面过来的
     */
    public static final String EXTRA_FROM = "from";

    /**
     * Created only in the retina branch of onCreate; it delivers the delayed to_main message to
     * handleMessage.
     */
    private Handler handler;

    // 已加载的开屏广告
    AdLoadTask splashAd;

    /**
     * Set just before navigating, so the later calls (ad dismissal, the 10-second fallback, the
     * handler message, the start button) return early.
     */
    private boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        launchFrom = intent.getIntExtra(EXTRA_FROM, 0);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        LifecycleStats stats = LifecycleStats.getInstance();
        Map<String, String> eventValue = new HashMap<>();
        String channel = DeviceInfo.getChannel(stats.app);
        // An empty or missing channel is logged as "empty" in the event map.
        if (TextUtils.isEmpty(channel)) {
            channel = "empty";
        }
        eventValue.put("channel", channel);
        eventValue.put("version_int", String.valueOf(Build.VERSION.SDK_INT));


        // The key defaults to true, so this block runs on the first splash only; the flag is
        // written false right away.
        if (MMKV.defaultMMKV().decodeBool("splash_first", true)) {
            // 首次进入Splash页面
            MMKV.defaultMMKV().encode("splash_first", false);
            EventTracker.track(stats.app, "life_splash_first", eventValue);
            String launchChannel = DeviceInfo.getChannel(stats.app);
            if (!TextUtils.isEmpty(launchChannel)) {
                // Every named case sends the same name the default branch builds, "launch_" plus
                // the channel, so "xiaomi" logs "launch_xiaomi" either way.
                switch (launchChannel) {
                    case "guanfang":
                        EventTracker.track(stats.app, "launch_guanfang");
                        break;
                    case "qutoutiao":
                        EventTracker.track(stats.app, "launch_qutoutiao");
                        break;
                    case "kuaishou":
                        EventTracker.track(stats.app, "launch_kuaishou");
                        break;
                    case "bytedance":
                        EventTracker.track(stats.app, "launch_bytedance");
                        break;
                    case "baidu":
                        EventTracker.track(stats.app, "launch_baidu");
                        break;
                    case "tencent":
                        EventTracker.track(stats.app, "launch_tencent");
                        break;
                    case "huawei":
                        EventTracker.track(stats.app, "launch_huawei");
                        break;
                    case "xiaomi":
                        EventTracker.track(stats.app, "launch_xiaomi");
                        break;
                    case "oppo":
                        EventTracker.track(stats.app, "launch_oppo");
                        break;
                    case "vivo":
                        EventTracker.track(stats.app, "launch_vivo");
                        break;
                    default:
                        EventTracker.track(stats.app, "launch_" + launchChannel);
                        break;
                }
            }
        }

        long dailyTime = MMKV.defaultMMKV().decodeLong("splash_daily_time", 0L);
        // A stored 0 means no splash has been recorded yet; a timestamp from yesterday also counts
        // as the first of today and is overwritten with now.
        boolean todayFirstSplash = dailyTime == 0 || !DateFormatter.isToday(new Date(dailyTime));
        if (todayFirstSplash) {
            // 每天首次进入Splash页面
            MMKV.defaultMMKV().encode("splash_daily_time", System.currentTimeMillis());
            EventTracker.track(stats.app, "life_splash_daily_first", eventValue);
        }
        EventTracker.track(stats.app, "life_splash", eventValue);

        Map<String, String> netMap = new HashMap<>();
        netMap.put("type", String.valueOf(DeviceStateChecker.getNetworkType(this)));
        EventTracker.track(this, "network_type_splash", netMap);

        // This branch skips ad loading, the splash timeout messages and the push permission
        // request; the only way forward is the to_main message after 2000 ms.
        if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
            handler = new Handler(Looper.getMainLooper(), this);
            handler.sendEmptyMessageDelayed(to_main, 2000);
            return;
        }

        SplashAdManager manager = SplashAdManager.getInstance();
        // The callback is set before loadAds so that the loaded ad, or null, reaches
        // SplashAdLoadedListener.
        manager.callback = new SplashAdLoadedListener(this);
        AdPlacement.forType(AdPlacement.AdPlacementType.SPLASH).loadAds(this, () -> {
            manager.dismiss();
        });
        // 开屏广告的定时消息
        manager.handler.removeMessages(3);
        manager.handler.sendEmptyMessageDelayed(3, 3000L);
        manager.handler.removeMessages(4);
        manager.handler.sendEmptyMessageDelayed(4, 4000L);
        manager.handler.removeMessages(5);
        manager.handler.sendEmptyMessageDelayed(5, RemoteConfig.getInstance().splashTimeout);

        HomeGuideHelper.getInstance().requestPushPermission();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the splash; once the terms panel is visible it behaves normally.
        if (termsShown) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.launcher_terms, R.id.launcher_privacy, R.id.launcher_term_start})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.launcher_terms:
                WebActivity.openTerms(this, "home");
                break;
            case R.id.launcher_privacy:
                WebActivity.openPrivacy(this, "home");
                break;
            // The flag is stored before proceedToMain runs, so that call sees hasLaunched as true
            // and navigates instead of showing the terms again.
            case R.id.launcher_term_start: {
                MMKV.defaultMMKV().encode("launch_first_done", true);
                int height = mRootView.getHeight();
                MMKV.defaultMMKV().encode("screen_height", height);

                EventTracker.track(this, "splash_click_confirm");
                proceedToMain();
            }
            break;
            default:
                break;
        }
    }

    final void proceedToMain() {
        if (navigated) {
            return;
        }

        boolean hasLaunched = MMKV.defaultMMKV().decodeBool("launch_first_done", false);
        // 首次启动需要显示用户协议一览（如果有的话）
        if (!hasLaunched && RemoteConfig.getInstance().showStartPage()) {
            // The ad container is emptied and hidden so the terms panel is not covered by a splash
            // ad.
            mSplashAdContainer.removeAllViews();
            mSplashAdContainer.setVisibility(View.INVISIBLE);
            mTermView.setVisibility(View.VISIBLE);
            mTermView.setAlpha(0f);
            tvLaunchTerm.getPaint().setUnderlineText(true);
            tvLaunchTerm.getPaint().setAntiAlias(true);
            tvLaunchPrivacy.getPaint().setUnderlineText(true);
            tvLaunchPrivacy.getPaint().setAntiAlias(true);

            // The panel starts at alpha 0 and fades to 1 over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTermView, "alpha", 0, 1);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            termsShown = true;
            return;
        }

        navigated = true;
        // When the terms page is skipped on a first launch, the flag and root height are still
        // recorded here.
        if (!hasLaunched) {
            MMKV.defaultMMKV().encode("launch_first_done", true);
            int height = mRootView.getHeight();
            MMKV.defaultMMKV().encode("screen_height", height);
        }

        Intent intent = new Intent(this, MainActivity.class);
        // The launch extras are forwarded so MainActivity receives what was passed to this
        // activity.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    private static final int to_main = 1;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case to_main:
                proceedToMain();
                break;
        }
        // Returns true for every message, including ones whose what is not to_main.
        return true;
    }

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        // FLAG_ACTIVITY_NEW_TASK allows this helper to be called with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
