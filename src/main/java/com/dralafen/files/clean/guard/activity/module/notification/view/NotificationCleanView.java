/*
 * Drives the notification-cleaning screen: it builds the list of notifications, animates a scan
 * count up to their number, lets the user pick entries, and on the clean button plays a shrink
 * animation, counts down and posts CleanEvent messages over EventBus. Selection state lives in
 * each NotificationInfo's selected flag inside the items list, which the adapter shows and
 * allSelected summarises. Steps after an interstitial ad are deferred: tryShowAd stores an action
 * code, and runPendingAction performs it when a SizeHolder event of size 1 arrives. Listeners in
 * this package, such as CanCleanListener, reach the bound views through package-visible fields.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfo;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfoManager;
import com.dralafen.files.clean.guard.activity.module.notification.event.CleanEvent;
import com.dralafen.files.clean.guard.adapter.NotificationAdapter;
import com.dralafen.files.clean.guard.adapter.SpacingItemDecoration;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationCleanView extends ConstraintLayout implements NotificationAdapter.NotificationListener {

    /**
     * True while every entry is meant to be selected; decides whether cleaning posts one clean-all
     * event or one event per selected entry, and drives the select-all icon.
     */
    private boolean allSelected = true;
    @BindView(R.id.circle_shrink)
    CircleShrinkView mCircleShrink;
    @BindView(R.id.number_scan_view)
    NumberScanView mNumberScanView;
    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView mRippleScanView;
    @BindView(R.id.notification_content_title)
    TextView mNotificationContentTitle;
    @BindView(R.id.notification_content_number)
    TextView notification_content_number;
    @BindView(R.id.notification_content_list)
    RecyclerView mNotificationContentList;
    @BindView(R.id.notification_content_view)
    LinearLayout mNotificationContentView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.speed_now)
    Button mSpeedNow;
    @BindView(R.id.speed_place_holder_top)
    View mSpeedPlaceHolderTop;
    @BindView(R.id.item_clean_app_selected)
    ImageView item_clean_app_selected;
    @BindView(R.id.all_select_view)
    ConstraintLayout all_select_view;
    /**
     * Target Y for the number view during the clean animation; the content list is sent to a point
     * below it.
     */
    float topY;
    @BindView(R.id.result_popup_ad_view)
    public ResultPopupAdView mResultPopupAdView;
    /**
     * Set when the constructor showed the popup ad.
     */
    boolean resultPopupShown = false;
    /**
     * Entries on screen, handed as the same list object to the adapter; every selection check in
     * this class scans their selected flags.
     */
    List<NotificationInfo> items;
    private NotificationAdapter adapter;
    /**
     * Selected count captured at clean time and used as the start of the countdown.
     */
    private int selectedCount;
    private CleanNotificationActivity activity;

    /**
     * Action to run after the finish ad closes: 1 shows the success view, 2 finishes the activity,
     * 0 means none.
     */
    private int pendingAction = 0;

    /**
     * When true the list holds one placeholder built from string resources instead of stored
     * notifications.
     */
    private boolean useDefaultData = false;

    /**
     * Views must be bound before any is touched; the content list, clean button and success view
     * start hidden and the button disabled, so nothing can be cleaned while the scan animation
     * runs.
     */
    public NotificationCleanView(CleanNotificationActivity activity, boolean defaultData) {
        super(activity, null);
        this.activity = activity;
        useDefaultData = defaultData;
        ButterKnife.bind(this, LayoutInflater.from(activity).inflate(R.layout.fragment_notification_clean, this, true));
        mNotificationContentView.setVisibility(INVISIBLE);
        mSpeedNow.setVisibility(INVISIBLE);
        mCleanSuccessView.setVisibility(INVISIBLE);
        mSpeedNow.setEnabled(false);

        if (useDefaultData) {
            // Placeholder entry under this app's own package name, so the screen has one row to
            // show.
            NotificationInfo info = new NotificationInfo();
            info.packageName = CleanApp.getInstance().getPackageName();
            info.title = activity.getString(R.string.notification_default_title);
            info.text = activity.getString(R.string.notification_default_content);
            items = new ArrayList<>();
            items.add(info);
        } else {
            items = NotificationInfoManager.getInstance().selectAll();
        }

        // Header text is built from the list size, so 3 entries put 3 into the label.
        notification_content_number.setText("清理" + items.size() + "个通知");

        if (getContext() != null) {
            adapter = new NotificationAdapter(getContext(), this);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mNotificationContentList.setLayoutManager(manager);
            mNotificationContentList.addItemDecoration(new SpacingItemDecoration(getContext()));
            mNotificationContentList.setAdapter(adapter);
            adapter.setItems(items);

            // With nothing to clean, the result screen comes soon, so its ads are loaded now.
            if (items.size() == 0){
                CleanResultView.preloadAds();
            }

            mRippleScanView.startScan();
            mRippleScanView.setRippleIcon(R.drawable.ic_notification);
            mNumberScanView.setUnit(R.string.notification_strip);
            mNumberScanView.setState(R.string.notification_scanning);
            // Counts up to the entry count over 2250 ms; ScanResultCallback gets control when the
            // count finishes.
            mNumberScanView.animateTo(items.size(), 2250L, new ScanResultCallback(this));

            // The popup ad appears only on a random hit at the remote showFinishPopupRate and only
            // while retina mode is off.
            if (RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate) && !RemoteConfigManager.getInstance().isRetinaEnabled()) {
                resultPopupShown = true;
                mResultPopupAdView.showAd();
            }
        }

    }

    /**
     * EventBus delivers this on the main thread; a SizeHolder whose size is 1 triggers the
     * deferred action, and any other size is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder holder) {
        switch (holder.size) {
            case 1:
                runPendingAction();
                break;
            default:
                break;
        }
    }

    /**
     * Starts cleaning: snapshots the selected entries for the shrink icons, stores their count,
     * then in one 500 ms set moves the number view up to topY while fading it, drops the content
     * list lower, fades the ripple in and fades the button out.
     */
    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        EventTracker.track(getContext(), "notification_click_action");

        List<NotificationInfo> selected = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            NotificationInfo item = items.get(i);
            if (item.selected) {
                selected.add(items.get(i));
            }
        }
        mCircleShrink.setShrinkIconNotification(selected);
        selectedCount = getSelectedNum();

        // The content list ends below topY by the number view's height plus 50 dp; a 120 px tall
        // number view sends it to topY + 120 px + 50 dp.
        float y = mNumberScanView.getHeight();
        float bottomY = topY + y + DensityUtil.dpToPx(getContext(), 50.0F);
        mRippleScanView.hideScan();
        mNumberScanView.setState(R.string.cleanning_notification);
        final float numberStartY = mNumberScanView.getY();
        ObjectAnimator numberAnimatorY = ObjectAnimator.ofFloat(mNumberScanView, "y", numberStartY, topY);
        ObjectAnimator numberAnimatorAlpha = ObjectAnimator.ofFloat(mNumberScanView, "alpha", 1f, 0f);
        ObjectAnimator contentAnimatorY = ObjectAnimator.ofFloat(mNotificationContentView, "y", mNotificationContentView.getY(), bottomY);
        ObjectAnimator contentAnimatorAlpha = ObjectAnimator.ofFloat(mNotificationContentView, "alpha", 1f, 0f);
        ObjectAnimator rippleAnimator = ObjectAnimator.ofFloat(mRippleScanView, "alpha", 0f, 1f);
        ObjectAnimator speedAnimatorAlpha = ObjectAnimator.ofFloat(mSpeedNow, "alpha", 1f, 0f);


        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500);
        set.play(numberAnimatorY).with(numberAnimatorAlpha).with(contentAnimatorY).with(contentAnimatorAlpha)
                .with(rippleAnimator).with(speedAnimatorAlpha);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling at start blocks a second click while the set runs.
                mSpeedNow.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                CleanTimeTracker.getInstance().recordCleanTime(7);

                mNotificationContentView.setVisibility(INVISIBLE);
                mSpeedNow.setVisibility(INVISIBLE);

                // Second stage: the circle shrink plays while the number view returns to its
                // original Y and fades back in.
                mCircleShrink.startAnimation();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mNumberScanView, "y", topY, numberStartY);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mNumberScanView, "alpha", 0f, 1f);
                AnimatorSet set = new AnimatorSet();
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.setDuration(500);
                set.play(animator1).with(animator2);
                set.start();
                // Counts down from the captured selected count to 0 over 3000 ms, after which
                // CircleShrinkCallback takes over.
                mNumberScanView.animateRange(selectedCount, 0, 3000L, new CircleShrinkCallback(NotificationCleanView.this));

            }
        });
        set.start();

        // Events go out right after the animation starts, not at its end: with all selected, one
        // event with clean true and an empty string; otherwise one event with clean false per
        // selected entry, carrying its channelId. Below API 21 nothing is posted.
        if (allSelected) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                EventBus.getDefault().post(new CleanEvent(true, ""));
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        EventBus.getDefault().post(new CleanEvent(false, items.get(i).channelId));
                    }
                }
            }
        }

        // Result-screen ads are loaded while the clean animation plays.
        CleanResultView.preloadAds();
    }

    /**
     * Shows the finish ad if HomeGuideHelper agrees and, only then, stores from as the action to
     * run on ad close; returns whether the ad was shown, and on false nothing is stored.
     */
    public boolean tryShowAd(int from) {
        HomeGuideHelper.getInstance();
        boolean isAddShown = HomeGuideHelper.showFinishAd(activity);
        if (isAddShown) {
            pendingAction = from;
        }
        return isAddShown;
    }

    /**
     * Runs the stored action once and resets it to 0, so a repeated ad-close event does nothing
     * until tryShowAd stores a new code; with no activity, code 2 is skipped but still cleared.
     */
    public void runPendingAction() {
        if (pendingAction == 2) {
            if (activity != null) {
                activity.finish();
            }
        } else if (pendingAction == 1) {
            mCleanSuccessView.show(this::showResultAnimation);
        }
        pendingAction = 0;
    }

    /**
     * Reveals the activity's result view by sliding it up from one view height below its current
     * Y; for example, a Y of 200 and a height of 1000 start it at 1200 and move it to 200 over 500
     * ms.
     */
    void showResultAnimation() {
        EventTracker.track(getContext(), "notification_result_show");

        activity.gradient_animation_view.startAnimation();

        //show cleanResultView
        activity.mResultView.loadAds();
        float endY = activity.mResultView.getY();
        float startY = endY + activity.mResultView.getHeight();
        activity.mResultView.setY(startY);

        ObjectAnimator animator1 =
                ObjectAnimator.ofFloat(activity.mResultView, "y", startY, endY);
        animator1.setDuration(500);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.start();
    }

    /**
     * Toggles every entry's flag together with the icon; the button is enabled only after
     * selecting all, even when the list is empty, and the adapter is refreshed by passing the list
     * again.
     */
    @OnClick(R.id.all_select_view)
    public void onClickAllSelect() {
        if (allSelected) {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_unselect);
            allSelected = false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selected = false;
            }
            mSpeedNow.setEnabled(false);
        } else {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_selected);
            allSelected = true;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selected = true;
            }
            mSpeedNow.setEnabled(true);
        }
        adapter.setItems(items);
    }

    /**
     * Tapping a row fires that notification's PendingIntent, if it has one; a cancelled intent is
     * only logged. position must be a valid index into items.
     */
    @Override
    public void onItemSelected(int position) {
        final PendingIntent pendingIntent = items.get(position).pendingIntent;
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recomputes allSelected after the adapter toggles a row: the loop stops at the first
     * unselected entry, so [selected, unselected] yields false, and an empty list leaves
     * allSelected unchanged. The button stays enabled while at least one entry is selected.
     */
    @Override
    public void onCleanClick() {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).selected) {
                allSelected = false;
                break;
            }
            allSelected = true;
        }

        if (allSelected) {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_selected);
        } else {
            item_clean_app_selected.setImageResource(R.drawable.clean_app_unselect);
        }

        if (getSelectedNum() > 0) {
            mSpeedNow.setEnabled(true);
        } else {
            mSpeedNow.setEnabled(false);
        }
    }

    /**
     * Linear count of selected flags; 0 for an empty list.
     */
    private int getSelectedNum() {
        int selectedNum = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                selectedNum++;
            }
        }
        return selectedNum;
    }

}
