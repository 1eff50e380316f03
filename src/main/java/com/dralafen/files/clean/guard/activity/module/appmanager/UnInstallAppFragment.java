/*
 * Lists installed non-system apps other than this one, so the user can uninstall the selected ones
 * or open an app's system settings page by tapping its row. The list comes from CacheScanner's
 * last result, or from a new scan if there is none. When notification access is granted, package
 * size lookups run for each row. An EventBus subscription removes a row when a LabelHolder event
 * names its package. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseFragment;
import com.dralafen.files.clean.guard.adapter.CleanAdapter;
import com.dralafen.files.clean.guard.adapter.SpacingItemDecoration;
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.holder.LabelHolder;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.permission.NotificationAccessChecker;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.StorageStatsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnInstallAppFragment extends BaseFragment implements CleanAdapter.OnItemSelectListener {

    @BindView(R.id.uninstall_app_recycler)
    RecyclerView recycler;
    @BindView(R.id.uninstall_now)
    Button uninstall_now;

    private CleanAdapter adapter;
    private Context context;

    /**
     * Null until bindAppList runs; both the uninstall handler and the event handler check for
     * that.
     */
    List<CleanModel> cleanModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate instead of createView means events can arrive before any view or
        // adapter exists; onPackageChanged guards for that.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_un_install_app, container, false);
        ButterKnife.bind(this, rootView);
        // The application context, not the activity, which is why onItemSelected must add
        // FLAG_ACTIVITY_NEW_TASK.
        context = CleanApp.getInstance();
        adapter = new CleanAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpacingItemDecoration(context));
        recycler.setAdapter(adapter);
        adapter.itemSelectListener = this;
        // A cached result is bound synchronously; otherwise bindAppList runs later as the scan
        // callback.
        CacheScanner.ScanResult result = CacheScanner.getInstance().lastResult;
        if (result != null) {
            bindAppList(result);
        } else {
            CacheScanner.getInstance().scan(this::bindAppList);
        }
        return rootView;
    }

    final void bindAppList(CacheScanner.ScanResult result) {
        // A late scan callback with no adapter is ignored.
        if (result == null || adapter == null) return;
        List<AppInfo> list = result.apps;
        List<AppInfo> appInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // For example, from [a system app, this app, a user app] only the user app is kept.
            if (!list.get(i).isSystemApp && !list.get(i).packageName.equals(context.getPackageName())) {
                appInfos.add(list.get(i));
            }
        }
        // Rows are rebuilt from scratch on each bind, and every row starts unselected.
        cleanModels = CleanModel.createListFromApp(appInfos);
        for (int i = 0; i < cleanModels.size(); i++) {
            cleanModels.get(i).selected = false;
            // Size queries need notification access. Without it, rows are shown with no size
            // request.
            if (NotificationAccessChecker.isGranted(context)) {
                StorageStatsHelper statsHelper = StorageStatsHelper.getInstance();
                // Each query gets an AppSizeListener carrying the row index i, so a reported size
                // can be matched to its row.
                statsHelper.callBack = new AppSizeListener(this, i);
                String packageName = ((AppInfo) cleanModels.get(i).data).packageName;
                // From API 26 the size goes through StorageStatsHelper.computeCacheSize; earlier
                // releases use the reflective path below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    statsHelper.computeCacheSize(context, packageName);
                } else {
                    // Older releases only expose package sizes through the hidden getPackageSizeInfo API
                    try {
                        PackageManager.class
                                .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                                .invoke(context.getPackageManager(), packageName,
                                        new StorageStatsHelper.PackageStatsObserver(statsHelper));
                    } catch (Exception e) {
                        // A failed reflective call only logs, and that row keeps no size.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Rows are handed to the adapter right away, without waiting for any size result.
        adapter.setItems(cleanModels);
    }

    @OnClick(R.id.uninstall_now)
    public void onClickUninstallNow() {
        PopupAdScheduler.getInstance().showPopup(true);
        // Unlike the delete-APK screen, an empty list returns before the clean time is recorded,
        // though the popup is still requested.
        if (cleanModels == null || cleanModels.isEmpty()) return;
        for (int i = 0; i < cleanModels.size(); i++) {
            if (cleanModels.get(i).selected) {
                AppInfo info = ((AppInfo) cleanModels.get(i).data);
                // Each selected package gets its own uninstall request, in list order.
                DeviceInfo.uninstallPackage(context, info.packageName);
            }
        }
        CleanTimeTracker.getInstance().recordCleanTime(10);
    }

    @Override
    public void onItemSelected(CleanModel model) {
        // Casts the row's data to AppInfo with no null check, so a row without data throws here.
        String packageName = ((AppInfo) model.data).packageName;
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
            // Starting an activity from a non-activity context requires a new task; without the
            // flag startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageChanged(LabelHolder labelHolder) {
        // Only events whose count is exactly 1 are handled; label carries the package name to
        // remove.
        if (labelHolder.count != 1) return;
        String pkgName = labelHolder.label;
        if (cleanModels == null || adapter == null) return;
        for (int i = 0; i < cleanModels.size(); i++) {
            // Stops at the first match, so removing during the loop cannot skip or shift later
            // checks.
            if (((AppInfo) cleanModels.get(i).data).packageName.equals(pkgName)) {
                cleanModels.remove(cleanModels.get(i));
                break;
            }
        }
        // The adapter is refreshed even when no row matched.
        adapter.setItems(cleanModels);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate; skipping it would keep the
        // fragment subscribed after destruction.
        EventBus.getDefault().unregister(this);
    }
}
