/*
 * Starts the video clean sequence for CleanVideoActivity. It sets the shrink icons, records a
 * clean time, starts the ripple and circle animations, and counts the number view down from
 * targetSize to 0 over 5000 ms, with CleanVideoCallback receiving the end of that count. Selected
 * files are deleted on the calling thread while those animations run.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.util.FileDeleter;

import java.io.File;

/**
 * Callback that starts the video clean animation and deletes the selected videos.
 */
final class CleanVideoAction implements Callback {
    private final CleanVideoActivity activity;

    CleanVideoAction(CleanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        activity.circle_shrink.setShrinkIcon(activity.cleanModels);
        CleanTimeTracker.getInstance().recordCleanTime(6);
        activity.ripple_scan_view.startScan();
        activity.ripple_scan_view.startCleaning();
        activity.circle_shrink.startAnimation();
        activity.numberScanView.setState(R.string.video_cleaning);
        activity.numberScanView.animateRange((int) activity.targetSize, 0, 5000, new CleanVideoCallback(activity));
        // A null cleanModels list skips both the deletion and the rescan. Only models with
        // selected set lose their file, and their data field must hold a File for the cast to
        // succeed.
        if (activity.cleanModels != null) {
            for (CleanModel model : activity.cleanModels) {
                if (model.selected) {
                    FileDeleter.delete((File) model.data);
                }
            }
            CacheScanController.getInstance().requestScan();
        }
    }
}
