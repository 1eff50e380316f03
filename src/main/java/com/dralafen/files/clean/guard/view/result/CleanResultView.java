/*
 * A vertical RecyclerView that lists the result of a cleaning task: a header, recommendation rows
 * leading to other cleaning screens or permission settings, and up to two ad rows. setType records
 * which task finished and rebuilds the list through refreshItems. refreshItems reads the current
 * permissions, the device manufacturer, the remote config and the two ad payloads. loadAds starts
 * both ad placements, release frees their controllers, and row taps come back through the
 * ResultActionListener callbacks. The stored context is later cast to Activity to start the next
 * screen and finish the current one.
 */
package com.dralafen.files.clean.guard.view.result;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.adapter.ResultAdapter;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.permission.FloatWindowPermissionHelper;
import com.dralafen.files.clean.guard.permission.NotificationAccessChecker;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanResultView extends RelativeLayout implements ResultAdapter.ResultActionListener {

    private LogTag logger = LogTag.forClass(getClass());

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ResultAdapter adapter;
    /**
     * Built once in init from the XML attributes and reused as the first item on every refresh.
     */
    private ResultAdapter.HeadItem headItem;

    /**
     * The finished task's type. refreshItems drops the matching recommendation row: 6 drops the
     * row with id 0, 4 the row with id 2, and 5 the row with id 3.
     */
    private int type;
    /**
     * Kept for starting activities. onContentClick, openWechatClean and openVideoClean cast it to
     * Activity, so this view needs an Activity context or those calls throw ClassCastException.
     */
    private Context context;

    public CleanResultView(Context context) {
        super(context);

        init(context, null);
    }

    public CleanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public CleanResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_clean_result, this, true);
        ButterKnife.bind(this, root);

        // Created even without attrs, so for views built in code the header row still exists, with
        // a null title, subtitle and icon.
        headItem = new ResultAdapter.HeadItem();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.clean_result_view);
            if (typedArray != null) {
                String title = typedArray.getString(2);
                String subtitle = typedArray.getString(1);
                Drawable icon = typedArray.getDrawable(0);

                headItem.title = title;
                headItem.subtitle = subtitle;
                headItem.icon = icon;

                typedArray.recycle();
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new ResultAdapter.ResultSpacingDecoration(context));

        adapter = new ResultAdapter(context);
        // Row taps are delivered to onContentClick, onAdClick and onAdClose on this view.
        adapter.listener = this;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each call rebuilds the whole list from the current state, not only the rows that depend on
     * type.
     */
    public void setType(int type) {
        this.type = type;

        refreshItems();
    }

    /**
     * Warms up both placements that loadAds later requests. It is static, so it can run before any
     * result view exists.
     */
    public static void preloadAds() {
        AdPlacement.forType(AdPlacement.AdPlacementType.FINISH).preload();
        AdPlacement.forType(AdPlacement.AdPlacementType.FINISH2).preload();
    }

    /**
     * Releases each ad controller and drops its payload, so a later refreshItems adds no ad rows.
     * If the first placement is still marked as loading, the flag is cleared and its result is
     * reported once with false.
     */
    public final void release() {
        if (adController != null) {
            adController.release();
            adController = null;
            adModel = null;
        }
        if (adController2 != null) {
            adController2.release();
            adController2 = null;
            adModel2 = null;
        }

        if (firstAdLoading) {
            firstAdLoading = false;
            AdResultReporter.reportSpaceResult(6, false);
        }
    }

    /**
     * Builds the list in a fixed order: header, first ad, notification row (id 0), permission row
     * (id 1), the first ad again if hasAdRetina moved it here, rows 2 and 3, then the second ad.
     * Example: with type 4, hasAdRetina false, every permission granted and both payloads loaded,
     * the list is header, first ad, row 3, second ad.
     */
    final void refreshItems() {
        List itemList = new ArrayList<>();

        itemList.add(headItem);

        // hasAdRetina is true only when the manufacturer string matches and remote config enables
        // retina. It moves the first ad from directly under the header to below the permission
        // row.
        boolean isHuawei = "huawei".equals(DeviceInfo.getManufacturer(CleanApp.getInstance()));
        boolean hasAdRetina = isHuawei && RemoteConfigManager.getInstance().isRetinaEnabled();
        if (!hasAdRetina && adModel != null) {
            ResultAdapter.AdItem adItem = new ResultAdapter.AdItem();
            adItem.type = 1;
            adItem.model = adModel;

            itemList.add(adItem);
        }

        // The notification row needs API 18 or higher and a disabled notification listener. Type 6
        // never shows it.
        boolean showNotificationOrFloat = (type != 6);
        if (showNotificationOrFloat && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!PermissionUtils.isNotificationListenerEnabled(context)) {
                ResultAdapter.ContentItem cleanNoticeItem = new ResultAdapter.ContentItem();
                cleanNoticeItem.title = Html.fromHtml("发现<font color='#ff0000'>烦人通知</font>没有清理");
                cleanNoticeItem.iconRes = R.drawable.result_recommend_notification;
                cleanNoticeItem.id = 0;
                cleanNoticeItem.buttonTextRes = R.string.notification_demo_clean_now;
                itemList.add(cleanNoticeItem);
            }
        }

        // Starts as granted, so below API 21, or where the checker reports itself unavailable,
        // only the listener and overlay checks decide.
        boolean hasNotificationAccessPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (NotificationAccessChecker.isAvailable(context)) {
                hasNotificationAccessPermission = NotificationAccessChecker.isGranted(context);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            hasNotificationAccessPermission = hasNotificationAccessPermission && PermissionUtils.isNotificationListenerEnabled(context);
        }
        // The permission row (id 1) shows when notification access, the notification listener (API
        // 18 and up) or the overlay permission is missing.
        boolean hasFloatingWindowPermission = hasNotificationAccessPermission && FloatWindowPermissionHelper.canDrawOverlays(context);
        if (!hasFloatingWindowPermission) {
            ResultAdapter.ContentItem cleanRestrictItem = new ResultAdapter.ContentItem();
            cleanRestrictItem.title = Html.fromHtml("由于系统限制，垃圾<font color='#ff0000'>无法及时清理</font>");
            cleanRestrictItem.iconRes = R.drawable.result_recommend_permission;
            cleanRestrictItem.id = 1;
            cleanRestrictItem.buttonTextRes = R.string.result_recommend_action_setting;
            itemList.add(cleanRestrictItem);
        }

        if (hasAdRetina && adModel != null) {
            ResultAdapter.AdItem adItem = new ResultAdapter.AdItem();
            adItem.type = 1;
            adItem.model = adModel;

            itemList.add(adItem);
        }

        if (type != 4) {
            ResultAdapter.ContentItem cleanWechatItem = new ResultAdapter.ContentItem();
            cleanWechatItem.title = Html.fromHtml("缓存太多，<font color='#ff0000'>微信无法顺畅聊天</font>");
            cleanWechatItem.iconRes = R.drawable.result_recommend_wechat;
            cleanWechatItem.id = 2;
            cleanWechatItem.buttonTextRes = R.string.notification_demo_clean_now;
            itemList.add(cleanWechatItem);
        }

        if (type != 5) {
            ResultAdapter.ContentItem cleanVideoItem = new ResultAdapter.ContentItem();
            cleanVideoItem.title = Html.fromHtml("缓存太多，看视频会<font color='#ff0000'>卡顿</font>");
            cleanVideoItem.iconRes = R.drawable.result_recommend_video;
            cleanVideoItem.id = 3;
            cleanVideoItem.buttonTextRes = R.string.notification_demo_clean_now;
            itemList.add(cleanVideoItem);
        }

        if (adModel2 != null) {
            ResultAdapter.AdItem adItem = new ResultAdapter.AdItem();
            adItem.type = 2;
            adItem.model = adModel2;
            itemList.add(adItem);
        }

        // Items are replaced in the adapter's own list and the whole list is redrawn; no diffing
        // is done.
        adapter.items.clear();
        adapter.items.addAll(itemList);
        adapter.notifyDataSetChanged();

        // A ResultListRefreshTask is queued on the RecyclerView to run 300 ms after every rebuild.
        mRecyclerView.postDelayed(new ResultListRefreshTask(this), 300L);
    }

    /**
     * Controllers and payloads for the two placements. release nulls them all, and refreshItems
     * reads only the payloads: adModel feeds the ad row of type 1 and adModel2 the ad row of type
     * 2.
     */
    AdLoadTask adController;
    AdLoadTask adController2;
    /**
     * Each flag is set in loadAds just before its placement starts loading. release reads
     * firstAdLoading to decide whether to report.
     */
    boolean firstAdLoading = false;
    boolean secondAdLoading = false;

    AdPayload adModel;
    AdPayload adModel2;

    /**
     * Makes this view visible, posts a ResultShowTask to run 300 ms later, and starts both
     * placements, each with its own listener that holds this view.
     */
    public final void loadAds() {
        mRecyclerView.postDelayed(new ResultShowTask(this), 300L);

        this.setVisibility(VISIBLE);

        firstAdLoading = true;
        AdPlacement.forType(AdPlacement.AdPlacementType.FINISH).loadAds(getContext(), new FinishAdLoadListener(this));
        secondAdLoading = true;
        AdPlacement.forType(AdPlacement.AdPlacementType.FINISH2).loadAds(getContext(), new Finish2AdLoadListener(this));
    }

    @Override
    public final void onContentClick(ResultAdapter.ContentItem contentItem) {
        Activity activity = (Activity) context;
        // Each row id sends its own report code: 0 sends 1, 1 sends 2, 2 sends 4 and 3 sends 3.
        // Rows 0 and 1 always leave the current activity, while rows 2 and 3 first need the
        // external storage write permission.
        switch (contentItem.id) {
            case 0:
                // The flag is written before the screen changes, so it is stored even though the
                // activity finishes right after.
                MMKV.defaultMMKV().encode("first_notification_permission", true);
                reportResultClick(1);
                Intent intent0 = new Intent(context, CleanNotificationActivity.class);
                context.startActivity(intent0);
                activity.finish();
                break;
            case 1:
                reportResultClick(2);
                Intent intent1 = new Intent(context, PermissionActivity.class);
                context.startActivity(intent1);
                activity.finish();
                break;
            case 2:
                reportResultClick(4);
                if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openWechatClean();
                } else {
                    // Remembered so that openPendingActivity can open this screen later.
                    pendingType = 2;
                    PermissionUtil.requestStoragePermission(activity);
                }
                break;
            case 3:
                reportResultClick(3);
                if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openVideoClean();
                } else {
                    pendingType = 3;
                    PermissionUtil.requestStoragePermission(activity);
                }
                break;
        }
    }

    /**
     * Sends result_view_click with the row's report code, as a string, under the key type.
     */
    private void reportResultClick(int jumpType) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(jumpType));
        EventTracker.track(getContext(), "result_view_click", map);
    }

    @Override
    public final void onAdClick(AdPayload payload) {
        // Payloads are matched by identity: only the exact adModel2 instance counts as the second
        // ad, and any other payload is reported as the first.
        if (payload == adModel2) {
            reportAd2Click();
        } else {
            reportAdClick();
        }
    }

    @Override
    public final void onAdClose(AdPayload payload) {
        if (payload == adModel2) {
            reportAd2Show();
        } else {
            reportAdShow();
        }
    }

    /**
     * Stays 0 until a storage permission request is made, and openPendingActivity does nothing for
     * 0.
     */
    private int pendingType;

    /**
     * Opens the screen whose storage request was deferred in onContentClick. pendingType is not
     * reset, so another call opens the same screen again.
     */
    public final void openPendingActivity() {
        if (pendingType == 3) {
            openVideoClean();
        } else if (pendingType == 2) {
            openWechatClean();
        }
    }

    private void openWechatClean() {
        Intent intent = new Intent(context, CleanWechatActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    private void openVideoClean() {
        Intent intent = new Intent(context, CleanVideoActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Each report method does nothing when its payload or the context is null, which is the case
     * after release. The payload's code goes into ad_type.
     */
    final void reportAdClick() {
        if (adModel != null && context != null) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(adModel.code));
            EventTracker.track(context, "ad_result_click", map);
        }
    }

    /**
     * Show events also count toward LifecycleStats; click events do not.
     */
    final void reportAdShow() {
        if (adModel != null && context != null) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(adModel.code));
            EventTracker.track(context, "ad_result_show", map);
            LifecycleStats.getInstance().reportShowAd();
        }
    }

    final void reportAd2Click() {
        if (adModel2 != null && context != null) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(adModel2.code));
            EventTracker.track(context, "ad_result2_click", map);
        }
    }

    final void reportAd2Show() {
        if (adModel2 != null && context != null) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(adModel2.code));
            EventTracker.track(context, "ad_result2_show", map);
            LifecycleStats.getInstance().reportShowAd();
        }
    }
}
