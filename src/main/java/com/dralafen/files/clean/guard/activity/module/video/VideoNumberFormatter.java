/*
 * Formats each animated byte count for the number view. SizeFormatter splits the count into a
 * value and a unit. The unit is pushed onto the view as a side effect, and the value string is
 * returned for display.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class VideoNumberFormatter implements NumberAnimationView.NumberFormatter {
    private final CleanVideoActivity activity;

    @Override
    public final String format(long size) {
        SizeFormatter.FormattedSize sizeInfo = SizeFormatter.format(size);
        activity.numberScanView.setUnit(sizeInfo.unit);
        return sizeInfo.value;
    }

    VideoNumberFormatter(CleanVideoActivity activity) {
        super();
        this.activity = activity;
    }
}
