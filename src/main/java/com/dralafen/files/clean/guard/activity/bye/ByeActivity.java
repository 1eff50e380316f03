/*
 * Shows an exit interstitial ad and, once that ad reports closing, briefly reveals a goodbye text
 * before closing the activity. onCreate subscribes to EventBus and asks the exit ad manager to
 * show an ad of type 3. Closing events arrive as SizeHolder posts on the main thread, and the
 * exiting flag lets the reveal and finish timers be scheduled only once. onDestroy removes the
 * subscription.
 */
package com.dralafen.files.clean.guard.activity.bye;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.util.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ByeActivity extends BaseActivity {

    @BindView(R.id.bye_text)
    TextView mTvBye;

    // 标记正在退出，避免重复执行退出动画
    private boolean exiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bye);
        ButterKnife.bind(this);
        EventTracker.track(this, "show_bye_activity");
        // Subscribing before showAd means a close event posted while the ad is shown can still
        // reach this activity.
        EventBus.getDefault().register(this);
        boolean res = InterstitialAdManager.getExitInstance().showAd(this, 3);
        // When showAd returns false, the activity closes at once and the goodbye text never
        // appears.
        if (!res) {
            finish();
        }
    }

    /**
     * 全屏广告关闭时会发出EventBus，收到后执行退出动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder sizeHolder) {
        new StringBuilder("onInterstitialAdClose type = ").append(sizeHolder.size);
        // Only close events whose size matches the type 3 passed to showAd start the exit; other
        // values are ignored.
        if (sizeHolder.size == 3) {
            if (!exiting) {
                exiting = true;
                // The text appears at 500 ms and the activity finishes at 1300 ms, so the text
                // stays visible for about 800 ms.
                mTvBye.postDelayed(new ShowByeTextRunnable(this), 500);
                mTvBye.postDelayed(this::finish, 1300);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
