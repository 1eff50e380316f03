/*
 * Formats the animated size for TopCleanView: SizeFormatter splits the number into a value and a
 * unit, the unit is set on the view's NumberScanView as a side effect, and only the value string
 * is returned.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class UnitNumberFormatter implements NumberAnimationView.NumberFormatter {

    private final TopCleanView view;

    UnitNumberFormatter(TopCleanView view) {
        this.view = view;
    }

    @Override
    public final String format(long number) {
        SizeFormatter.FormattedSize formattedSize = SizeFormatter.format(number);
        view.numberScanView.setUnit(formattedSize.unit);
        return formattedSize.value;
    }

}
