package com.dralafen.files.clean.guard.activity.module.wechat;

import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class NumberFormatter implements NumberAnimationView.NumberFormatter {
    private final CleanWechatActivity activity;

    NumberFormatter(CleanWechatActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the unit on numberScanView for every value formatted. Value and unit come from one
     * SizeFormatter call, so they change together.
     */
    @Override
    public final String format(long value) {
        SizeFormatter.FormattedSize formatted = SizeFormatter.format(value);
        activity.numberScanView.setUnit(formatted.unit);
        return formatted.value;
    }
}
