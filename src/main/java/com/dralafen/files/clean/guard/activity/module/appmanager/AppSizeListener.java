/*
 * Receives a computed storage size for one row of the fragment's app list and, when the size is
 * non-zero, writes its formatted text into that row's description and redraws the row. The row is
 * found by the position fixed at construction, so the list must keep that row at that index until
 * the callback fires.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.util.StorageStatsHelper;

final class AppSizeListener implements StorageStatsHelper.SizeCallback {
    private final UnInstallAppFragment fragment;
    private final int position;

    AppSizeListener(UnInstallAppFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override // com.dralafen.files.clean.guard.util.StorageStatsHelper.SizeCallback
    public final void onSizeComputed(long size) {
        // A zero size leaves the row's existing description as it was and triggers no redraw.
        if (size != 0) {
            fragment.cleanModels.get(position).desc = SizeFormatter.formatSize(size);
            // Results can come after the list was bound, off the main thread: redraw the row there.
            fragment.recycler.post(() -> fragment.recycler.getAdapter().notifyItemChanged(position));
        }
        StringBuilder sb = new StringBuilder("应用名称: ");
        sb.append(((AppInfo) fragment.cleanModels.get(position).data).name);
        sb.append("大小: ");
        sb.append(SizeFormatter.formatSize(size));
    }
}
