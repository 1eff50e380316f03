/*
 * Runs the home tab: it builds the view once, fills the feature items with memory, junk,
 * temperature and battery figures, and routes taps to MainActivity or to launched activities. It
 * also sets the top clean card's state and shows a permission button, plus a one-time popup, when
 * a required permission is missing. rootView is cached, so the bindings and the itemViews array
 * made on first build are reused by later createView calls. EventBus registration runs from
 * onCreate to onDestroy and brings battery and clean-state events to updateBatteryItem and
 * refreshCleanCard on the main thread. Ad cards start refreshing when the tab is resumed or
 * visible, stop on pause or hide, and are released on destroy.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseFragment;
import com.dralafen.files.clean.guard.activity.main.view.ItemView;
import com.dralafen.files.clean.guard.activity.main.view.TopCleanView;
import com.dralafen.files.clean.guard.activity.module.appmanager.AppManagerActivity;
import com.dralafen.files.clean.guard.activity.module.speeddeep.SpeedDeepActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement.AdPlacementType;
import com.dralafen.files.clean.guard.cache.BatteryMonitor;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.FirstOpenTracker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.MainItemCycler;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.holder.AppKeys;
import com.dralafen.files.clean.guard.holder.IndexHolder;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.permission.FloatWindowPermissionHelper;
import com.dralafen.files.clean.guard.permission.NotificationAccessChecker;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.JunkScanner;
import com.dralafen.files.clean.guard.util.MemoryUtils;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.util.StatusBarUtil;
import com.dralafen.files.clean.guard.view.ObservableScrollView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Set only on the first build of rootView, from the host activity or, when that is null, from
     * the container's context.
     */
    private Context context;

    /**
     * Inflated once and returned again on later createView calls, so ButterKnife bindings and view
     * state outlive a recreated fragment view.
     */
    private View rootView;
    @BindView(R.id.main_top_space)
    Space mTopSpace;
    @BindView(R.id.main_scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.main_top_clean_view)
    TopCleanView mTopCleanView;
    @BindView(R.id.home_card_ad)
    CommonShortCardAdView mAdView;
    @BindView(R.id.main_item_speed)
    ItemView mItemSpeed;
    @BindView(R.id.main_item_clean)
    ItemView mItemClean;
    @BindView(R.id.main_item_cool)
    ItemView mItemCool;
    @BindView(R.id.main_item_virus)
    ItemView mItemVirus;
    @BindView(R.id.main_item_battery)
    ItemView mItemBattery;
    @BindView(R.id.main_item_notification)
    ItemView mItemNotification;
    @BindView(R.id.main_item_wechat)
    ItemView mItemWechat;
    @BindView(R.id.main_item_deep_speed)
    ItemView mItemDeepSpeed;
    @BindView(R.id.main_item_video)
    ItemView mItemVideo;
    @BindView(R.id.main_item_app)
    ItemView mItemApp;
    @BindView(R.id.main_item_ad_view)
    CommonShortCardAdView mItemAdView;
    @BindView(R.id.main_permission)
    ImageButton buttonPermission;
    @BindView(R.id.main_permission_popup)
    TextView mPermissionPopup;
    @BindView(R.id.main_bottom_days)
    TextView mMainBottomDays;

    /**
     * Registering here pairs with the unregister in onDestroy, so battery and clean-state events
     * can arrive even while the view is not built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Only the first call inflates, binds and fills the view; later calls skip straight to
     * detaching the cached root.
     */
    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);

            // On KitKat and above the top spacer is set to the status bar height from
            // StatusBarUtil; requestLayout makes the changed params take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
                params.height = StatusBarUtil.getStatusBarHeight(CleanApp.getInstance());
                mTopSpace.requestLayout();
            }

            context = getActivity();
            if (context == null) {
                context = container.getContext();
            }

            mScrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
                @Override
                public void onScrolled(ObservableScrollView scrollView, int scrollY, int oldScrollY) {
                }

            });

            mTopCleanView.setOnClickScanListener(new TopCleanClickListener(this));

            // Holds only these five items, and onPause resets only them; the other ItemViews are
            // left out.
            itemViews = new ItemView[]{
                    mItemSpeed,
                    mItemClean,
                    mItemCool,
                    mItemVirus,
                    mItemBattery,
            };

            // 设置入驻天数
            mMainBottomDays.setText(""+ FirstOpenTracker.getInstance().getDaysSinceFirstOpen());

            // The first build shows the clean card without animation; later refreshes from AppKeys
            // events pass true.
            refreshCleanCard(false);
        }

        // A reused rootView may still hang on its old parent, and Android throws
        // IllegalStateException when a view that has a parent is added again, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Per fragment instance, so the delayed popup is scheduled at most once however often onResume
     * runs.
     */
    private boolean permissionPopupShown = false;

    @Override
    public void onResume() {
        super.onResume();
        // Views are bound only in createView, so this null check skips the permission and item
        // updates when onResume runs before binding.
        if (buttonPermission != null) {
            boolean hasNotificationAccess;
            // Notification access is checked only on Lollipop and above and only where the checker
            // reports it available; otherwise it counts as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && NotificationAccessChecker.isAvailable(CleanApp.getInstance())) {
                hasNotificationAccess = NotificationAccessChecker.isGranted(CleanApp.getInstance());
            } else {
                hasNotificationAccess = true;
            }

            boolean hasStoragePermission;
            // On Lollipop and above storage also requires notification access, so a missing
            // notification grant makes both flags false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hasStoragePermission = hasNotificationAccess && HomeGuideHelper.hasStoragePermissions(CleanApp.getInstance());
            } else {
                hasStoragePermission = true;
            }

            // The button hides only when all three checks pass: notification access, storage, and
            // drawing over other apps.
            boolean hasPermissions = hasNotificationAccess && hasStoragePermission && FloatWindowPermissionHelper.canDrawOverlays(CleanApp.getInstance());

            if (hasPermissions) {
                buttonPermission.setVisibility(View.GONE);
            } else {
                buttonPermission.setVisibility(View.VISIBLE);
                // 首次显示提示弹窗，2秒延迟
                if (!permissionPopupShown) {
                    permissionPopupShown = true;
                    mPermissionPopup.postDelayed(new ShowPermissionPopupTask(this), 2000);
                    // Posted on the same view as the show task, 3000 ms after it, so the popup
                    // stays up about three seconds.
                    mPermissionPopup.postDelayed(new HidePermissionPopupTask(this), 5000);
                }
            }

            // The notification item shows only where the notification-access check can apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mItemNotification.setVisibility(View.VISIBLE);
            } else {
                mItemNotification.setVisibility(View.GONE);
            }
        }

        // Guards on three of the bound items; the rest of this block assumes the other items are
        // bound as well.
        if (mItemSpeed != null && mItemClean != null && mItemCool != null) {
            long used = MemoryUtils.getUsedMemory(CleanApp.getInstance());
            long total = MemoryUtils.getTotalMemory(CleanApp.getInstance());
            // Multiplying before the integer division keeps the percent whole, e.g. used 2800 and
            // total 4000 give 280000 / 4000 = 70.
            int speedPercent = (int) ((used * 100) / total);
            // 刚清理完成，显示低于之前的百分比
            if (CleanTimeTracker.getInstance().isRecentlyCleaned(1)) {
                // Applied only within the recent-clean window checked with key 1. The subtraction
                // comes from RandomUtil.randomInt(5, 10).
                speedPercent -= RandomUtil.randomInt(5, 10);
            }
            mItemSpeed.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_speed_subtitle) + speedPercent + "%");

            // Shares its logic with the EventBus battery handler, so resume and battery events set
            // the same subtitle.
            updateBatteryItem();

            JunkScanner.MemorySnapshot snapshot = JunkScanner.snapshot(CleanApp.getInstance());
            // A zero total skips the division and shows a fixed message.
            if (snapshot.total == 0) {
                mItemClean.setSubtitle("发现大量隐藏垃圾文件");
            } else {
                // Example: junk 20 of total 80 gives 2000 / 80 = 25.
                int cleanFilePercent = (int) ((snapshot.junk * 100) / snapshot.total);
                // The cases are checked in order: recently cleaned with key 3, then 50 percent or
                // more, then a positive cached scan size, and otherwise the percent again.
                if (CleanTimeTracker.getInstance().isRecentlyCleaned(3)) {
                    mItemClean.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_clean_subtitle) + cleanFilePercent + "%");
                } else if (cleanFilePercent >= 50) {
                    mItemClean.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_clean_subtitle) + cleanFilePercent + "%");
                } else {
                    // Null when the controller holds no scan result, which leaves totalCache at 0
                    // and falls to the percent subtitle.
                    JunkScanResult lastResult = CacheScanController.getInstance().result;
                    long totalCache = 0;
                    if (lastResult != null) {
                        totalCache = CleanSectionModel.calculateCacheSize(CleanSectionModel.createCacheList(lastResult));
                    }
                    // Example: 25 percent with a cached total above zero shows the size from
                    // SizeFormatter instead of the percent.
                    if (totalCache > 0) {
                        String cacheSize = SizeFormatter.formatSize(totalCache);
                        mItemClean.setSubtitle("发现" + cacheSize + "垃圾文件待清理");
                    } else {
                        mItemClean.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_clean_subtitle) + cleanFilePercent + "%");
                    }
                }
            }

            int temperature = BatteryMonitor.getInstance().getTemperature();
            mItemCool.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_cool_subtitle) + temperature + "℃");

            // Posted to the view's queue, so the virus item updates after this onResume pass ends.
            mItemVirus.post(new VirusItemUpdateTask(this));

            // The same flag also makes loadAds return early, so this mode hides the app item and
            // loads no ads.
            if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
                mItemApp.setVisibility(View.GONE);
            } else {
                mItemApp.setVisibility(View.VISIBLE);
            }

            // advance() runs on every resume before the checks, so the highlighted item can change
            // between resumes; each item asks isCurrent with its own fixed key.
            MainItemCycler cycler = MainItemCycler.getInstance();
            cycler.advance();
            mItemSpeed.setActionTheme(cycler.isCurrent(1));
            mItemClean.setActionTheme(cycler.isCurrent(3));
            mItemCool.setActionTheme(cycler.isCurrent(4));
            mItemVirus.setActionTheme(cycler.isCurrent(8));
            mItemBattery.setActionTheme(cycler.isCurrent(2));
            mItemNotification.setActionTheme(cycler.isCurrent(7));
            mItemWechat.setActionTheme(cycler.isCurrent(5));
            mItemDeepSpeed.setActionTheme(cycler.isCurrent(9));
            mItemVideo.setActionTheme(cycler.isCurrent(6));
            mItemApp.setActionTheme(cycler.isCurrent(10));
        }

        // Runs after the item updates; loadAds checks visibility itself, so a resumed but hidden
        // tab loads nothing.
        loadAds();
    }

    /**
     * May run before the view is built; loadAds and pauseAds null-check the ad views for that
     * case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadAds();
        } else {
            pauseAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAds();
        // itemViews is null until the first createView, so pausing before then skips the loop.
        if (itemViews != null && itemViews.length != 0) {
            for (ItemView view : itemViews) {
                if (view == null) {
                    continue;
                }
                // Clearing the listener, the pending what-0 messages and the running animator
                // stops item callbacks and animations while the fragment is paused; animator is
                // nulled so a later pause does not cancel it twice.
                view.listener = null;
                view.handler.removeMessages(0);
                if (view.animator != null) {
                    view.animator.cancel();
                    view.animator = null;
                }
            }
        }
    }

    /**
     * Ad views are released only here; onPause and setUserVisibleHint only cancel their refresh.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mItemAdView != null) {
            mItemAdView.release();
        }
        if (mAdView != null) {
            mAdView.release();
        }
        super.onDestroy();
    }

    /**
     * One handler serves twelve view ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.main_item_virus, R.id.main_item_speed, R.id.main_item_clean, R.id.main_item_cool,
            R.id.main_item_battery, R.id.main_item_notification, R.id.main_item_deep_speed, R.id.main_item_wechat,
            R.id.main_item_video, R.id.main_item_app, R.id.main_permission, R.id.main_setting})
    public void onClickItemView(View view) {
        // Assumes the host is MainActivity; a detached fragment has no activity, so the click is
        // dropped.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;

        if (view.getId() == R.id.main_item_speed) {
            activity.openSpeed();
        } else if (view.getId() == R.id.main_item_clean) {
            activity.checkStoragePermissionThenClean();
        } else if (view.getId() == R.id.main_item_cool) {
            activity.openCpuCool();
        } else if (view.getId() == R.id.main_item_battery) {
            activity.openBattery();
        } else if (view.getId() == R.id.main_item_notification) {
            activity.openNotificationClean();
        } else if (view.getId() == R.id.main_item_wechat) {
            // WeChat and video need WRITE_EXTERNAL_STORAGE; without it a pending action code (5 or
            // 6) is stored on the activity before the permission request is made.
            if (PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.openWechat();
            } else {
                activity.pendingPermissionAction = 5;
                HomeGuideHelper.getInstance().requestPermissions(activity, false);
            }
        } else if (view.getId() == R.id.main_item_video) {
            if (PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.openVideo();
            } else {
                activity.pendingPermissionAction = 6;
                HomeGuideHelper.getInstance().requestPermissions(activity, false);
            }
        } else if (view.getId() == R.id.main_item_deep_speed) {
            // Deep speed and app manager are launched here instead of through MainActivity, with
            // request codes 8 and 10, and each also reports stats, logs an event, notifies
            // PopupAdScheduler and bumps the main-item count.
            LifecycleStats.getInstance().reportMainFunction(8);
            EventTracker.track(activity, "home_click_item_deep_speed");
            // exitRecord is optional on the activity and is shown only when set, before the
            // launch.
            if (activity.exitRecord != null) {
                activity.exitRecord.show();
            }
            activity.startActivityForResult(new Intent(activity, SpeedDeepActivity.class), 8);
            PopupAdScheduler.getInstance().onMainFuncClick();
            HomeGuideHelper.getInstance().incrementMainItemTime();
        } else if (view.getId() == R.id.main_item_app) {
            LifecycleStats.getInstance().reportMainFunction(10);
            EventTracker.track(activity, "home_click_item_app");
            activity.startActivityForResult(new Intent(activity, AppManagerActivity.class), 10);
            PopupAdScheduler.getInstance().onMainFuncClick();
            HomeGuideHelper.getInstance().incrementMainItemTime();
        } else if (view.getId() == R.id.main_permission) {
            EventTracker.track(CleanApp.getInstance(),"home_click_permission");
            activity.startActivity(new Intent(activity, PermissionActivity.class));
        } else if (view.getId() == R.id.main_setting) {
            EventTracker.track(activity,"home_click_setting");
            activity.startActivity(new Intent(activity, SettingActivity.class));
        } else if (view.getId() == R.id.main_item_virus) {
            activity.openVirus();
        }
    }

    /**
     * Called from onResume and from battery events; returns quietly when the item is not bound
     * yet.
     */
    private void updateBatteryItem() {
        if (mItemBattery == null) {
            return;
        }

        BatteryStatus batteryStatus = BatteryMonitor.getInstance().batteryStatus;
        // The low-battery text needs a known status, no recent clean under key 2, and a level of
        // 50 or less: level 42 shows 42 percent, while level 51 or a recent clean shows the
        // default string.
        if (batteryStatus != null && !CleanTimeTracker.getInstance().isRecentlyCleaned(2) && batteryStatus.level <= 50) {
            mItemBattery.setSubtitle("当前手机电量只有" + batteryStatus.level + "%");
        } else {
            mItemBattery.setSubtitle(getString(R.string.main_item_battery_subtitle));
        }
    }

    /**
     * The event object is not read; any IndexHolder post just re-runs the battery subtitle on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChange(IndexHolder holder) {
        updateBatteryItem();
    }

    /**
     * An AppKeys post refreshes the card with animate set to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCleanState(AppKeys keys) {
        refreshCleanCard(true);
    }

    /**
     * Chooses one of three card states in priority order, returning after the first that applies:
     * recently cleaned, a scan result present, or the default.
     */
    private void refreshCleanCard(boolean animate) {
        // 1. 如果刚刚清理过，显示“已完成”状态
        if (CleanTimeTracker.getInstance().isRecentlyCleaned(3)) {
            // 显示优化完成状态
            mTopCleanView.numberScanView.setVisibility(View.INVISIBLE);
            mTopCleanView.ivCleanIcon.setVisibility(View.VISIBLE);
            mTopCleanView.ivCleanIcon.setImageResource(R.drawable.main_clean_view_icon);
            mTopCleanView.tvTitle.setVisibility(View.VISIBLE);
            mTopCleanView.tvTitle.setText(R.string.junk_file_done);
            mTopCleanView.tvTitle.setTextColor(mTopCleanView.getResources().getColor(R.color.colorDark));
            mTopCleanView.buttonScan.setText(R.string.main_clean_cache_btn_optimize);
            mTopCleanView.buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal_default_blue);
            return;
        }

        // 2. 获取扫描结果
        JunkScanResult result = CacheScanController.getInstance().result;
        // The animate flag is passed inverted: true from events becomes false for showCacheData,
        // and the first build's false becomes true.
        if (result != null) {
            if (animate) {
                mTopCleanView.showCacheData(result, false);
            } else {
                mTopCleanView.showCacheData(result, true);
            }
            return;
        }

        // 3. 默认状态 (未扫描)
        boolean hasClean = MMKV.defaultMMKV().decodeBool("first_clean_cache", false);

        // The flag comes from MMKV key "first_clean_cache", defaulting to false; this branch shows
        // the danger icon, orange title and clean button, then restarts the pulse animation 300 ms
        // later.
        if (hasClean) {
            TopCleanView view = mTopCleanView;
            view.numberScanView.setVisibility(View.INVISIBLE);
            view.ivCleanIcon.setVisibility(View.VISIBLE);
            view.ivCleanIcon.setImageResource(R.drawable.main_clean_view_danger_icon);
            view.tvTitle.setVisibility(View.VISIBLE);
            view.tvTitle.setText(R.string.main_clean_default);
            view.tvTitle.setTextColor(view.getResources().getColor(R.color.color_main_top_clean_orange));
            view.buttonScan.setText(R.string.main_item_action_clean);
            view.buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal);
            view.postDelayed(() -> view.restartPulseAnimation(), 300);
            return;
        }

        // Reached when the flag is false; sets the same default state as above, with the pulse
        // restarted after 300 ms.
        TopCleanView view = mTopCleanView;
        view.numberScanView.setVisibility(View.INVISIBLE);
        view.ivCleanIcon.setVisibility(View.VISIBLE);
        view.ivCleanIcon.setImageResource(R.drawable.main_clean_view_danger_icon);
        view.tvTitle.setVisibility(View.VISIBLE);
        view.tvTitle.setText(R.string.main_clean_default);
        view.tvTitle.setTextColor(view.getResources().getColor(R.color.color_main_top_clean_orange));
        view.buttonScan.setText(R.string.main_item_action_clean);
        view.buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal);
        view.postDelayed(() -> view.restartPulseAnimation(), 300);
    }

    /**
     * Filled only on the first createView; read by onPause.
     */
    private ItemView[] itemViews;

    /**
     * 加载广告
     */
    private void loadAds() {
        // A fragment not visible to the user, such as an off-screen pager page, starts no ad
        // refresh.
        if (!getUserVisibleHint()) {
            return;
        }
        if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
            return;
        }
        // Each card starts refreshing with its own placement type: HOME_ITEM for the item card and
        // APP_HOME for the top card.
        if (mItemAdView != null) {
            mItemAdView.startRefresh(AdPlacementType.HOME_ITEM);
        }
        if (mAdView != null) {
            mAdView.startRefresh(AdPlacementType.APP_HOME);
        }
    }

    /**
     * 暂停广告加载
     */
    private void pauseAds() {
        // Stops refreshing only; both views stay alive so a later loadAds can restart them.
        if (mItemAdView != null) {
            mItemAdView.cancelRefresh();
        }
        if (mAdView != null) {
            mAdView.cancelRefresh();
        }
    }
}
