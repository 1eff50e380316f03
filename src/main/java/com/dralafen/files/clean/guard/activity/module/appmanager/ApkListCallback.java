/*
 * Turns the result of an APK scan into rows for DeleteApkFragment. It writes into that fragment's
 * package-private fields: it stores the list, toggles the empty-state view and hands the rows to
 * its adapter.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.view.View;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;

final class ApkListCallback implements ValueCallback {

    private final DeleteApkFragment fragment;

    ApkListCallback(DeleteApkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Object result) {
        // The cast requires the scan to deliver a JunkScanResult. Its apkInfos feed
        // CleanModel.createListFromApk.
        JunkScanResult apkInfos = (JunkScanResult) result;
        if (apkInfos == null) {
            return;
        }
        // Returns before touching any view if the fragment has no adapter yet.
        if (fragment.adapter == null) return;

        fragment.apkItems = CleanModel.createListFromApk(apkInfos.apkInfos);
        // With zero APKs only the empty view is shown, and the adapter keeps whatever items it had
        // before.
        if (fragment.apkItems.size() <= 0) {
            fragment.no_apk_view.setVisibility(View.VISIBLE);
            return;
        }
        fragment.no_apk_view.setVisibility(View.INVISIBLE);
        fragment.install_now.setTextColor(CleanApp.getInstance().getResources().getColor(R.color.colorBlackAlpha50));
        // Each row starts unselected, and its subtitle shows the APK's versionName. The cast
        // expects every row's data to be an ApkInfo.
        for (int i = 0; i < fragment.apkItems.size(); i++) {
            fragment.apkItems.get(i).selected = false;
            fragment.apkItems.get(i).subtitle = ((ApkInfo) fragment.apkItems.get(i).data).versionName;
        }
        fragment.adapter.setItems(fragment.apkItems);
    }
}
