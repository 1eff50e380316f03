/*
 * Formats each number the animated counter shows as a size: SizeFormatter splits it into value and
 * unit, the unit is pushed to numberScanView as a side effect, and only the value text is returned
 * for display.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class UnitFormatter implements NumberAnimationView.NumberFormatter {
    private final AppManagerActivity activity;

    UnitFormatter(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override // com.dralafen.files.clean.guard.view.NumberAnimationView.NumberFormatter
    public final String format(long number) {
        SizeFormatter.FormattedSize formattedSize = SizeFormatter.format(number);
        activity.numberScanView.setUnit(formattedSize.unit);
        return formattedSize.value;
    }
}
