/*
 * Formats the animated byte count for the cache screen's number view by splitting each size into a
 * display value and a unit.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class UnitFormatCallback implements NumberAnimationView.NumberFormatter {
    private final CleanCacheActivity activity;

    UnitFormatCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(long size) {
        SizeFormatter.FormattedSize formattedSize = SizeFormatter.format(size);
        // Setting the unit as a side effect keeps the label in step with each frame's number, so
        // only the value string is returned.
        activity.numberScanView.setUnit(formattedSize.unit);
        return formattedSize.value;
    }
}
