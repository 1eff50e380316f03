/*
 * Lists APK files found by a scan, lets the user install or delete the selected ones, and installs
 * a single APK when its row is tapped. createView starts the scan; ApkListCallback fills apkItems
 * and the adapter. Deleting does not remove files here: it copies the selection and its total size
 * into the host AppManagerActivity and shows a confirm dialog, whose ResultAnimationStarter does
 * the rest. The host activity must therefore be an AppManagerActivity.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.app.Activity;
import android.content.Context;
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
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.dialog.DeleteFilesDialog;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.util.DeviceInfo;

import java.io.File;
import java.util.List;

public class DeleteApkFragment extends BaseFragment implements CleanAdapter.OnItemSelectListener {

    @BindView(R.id.delete_apk_recycler)
    RecyclerView recycler;
    @BindView(R.id.install_now)
    Button install_now;
    @BindView(R.id.delete_now)
    Button delete_now;
    @BindView(R.id.no_apk_view)
    View no_apk_view;

    /**
     * The application context, taken in createView and used for the adapter, layout and installs.
     */
    private Context context;
    /**
     * Package-private so ApkListCallback can read adapter and replace apkItems; apkItems stays
     * null until the first scan result arrives.
     */
    CleanAdapter adapter;
    List<CleanModel> apkItems;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_delete_apk, container, false);
        ButterKnife.bind(this, rootView);
        context = CleanApp.getInstance();

        adapter = new CleanAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpacingItemDecoration(context));
        recycler.setAdapter(adapter);
        // Row taps come back through onItemSelected below.
        adapter.itemSelectListener = this;

        // A fresh scan starts every time the view is created, and its result arrives
        // asynchronously through ApkListCallback.
        CacheScanController.getInstance().scan(new ApkListCallback(this));

        return rootView;
    }

    @OnClick(R.id.install_now)
    public void onClickInstallNow() {
        // The clean time and the popup request are recorded before the empty check, so they happen
        // even when there is nothing to install.
        CleanTimeTracker.getInstance().recordCleanTime(10);
        PopupAdScheduler.getInstance().showPopup(true);

        if (apkItems == null || apkItems.isEmpty()) {
            return;
        }
        // Starts one install per selected row, in list order.
        for (int i = 0; i < apkItems.size(); i++) {
            if (apkItems.get(i).selected) {
                DeviceInfo.installApk(context, new File(((ApkInfo) apkItems.get(i).data).path));
            }
        }
    }

    @OnClick(R.id.delete_now)
    public void onClickDeleteNow() {
        CleanTimeTracker.getInstance().recordCleanTime(10);
        PopupAdScheduler.getInstance().showPopup(true);
        if (apkItems == null) {
            return;
        }
        Activity activity = getActivity();
        // Skips the dialog when the fragment is detached or its activity is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int selectCount = 0;
        if (apkItems != null && !apkItems.isEmpty()) {
            for (int i = 0; i < apkItems.size(); i++) {
                if (apkItems.get(i).selected) {
                    selectCount++;
                }
            }
        }
        // With no selection, nothing in the activity is touched and no dialog appears.
        if (selectCount == 0) return;
        // This cast fails with ClassCastException if any other activity hosts the fragment.
        AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
        // Sum up the size of the selected APKs and queue them for removal
        appManagerActivity.totalSize = 0L;
        appManagerActivity.cleanModels.clear();
        for (int i = 0; i < apkItems.size(); i++) {
            if (apkItems.get(i).selected) {
                appManagerActivity.totalSize += ((ApkInfo) apkItems.get(i).data).size;
                appManagerActivity.cleanModels.add(apkItems.get(i));
            }
        }
        // The dialog is built only on the first tap; its title shows each tap's count.
        if (appManagerActivity.loadingDialog == null) {
            appManagerActivity.loadingDialog = new DeleteFilesDialog(appManagerActivity);
            appManagerActivity.loadingDialog.confirmListener = new ResultAnimationStarter(appManagerActivity);
        }
        // For example, if 2 of 5 rows are selected with sizes 3 MB and 4 MB, the title gets 2 and
        // totalSize becomes 7 MB.
        appManagerActivity.loadingDialog.setTitle(selectCount);
        appManagerActivity.loadingDialog.show();
    }

    @Override
    public void onItemSelected(CleanModel model) {
        // Rows without data are ignored rather than cast.
        if (model == null || model.data == null) {
            return;
        }
        DeviceInfo.installApk(context, new File(((ApkInfo) model.data).path));
    }
}
