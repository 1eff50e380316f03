/*
 * Formats scan progress numbers as plain decimal strings. As a side effect, it switches the
 * activity's gradient colors when the value reaches 40.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import com.dralafen.files.clean.guard.view.NumberAnimationView;

/**
 * 扫描数字格式化器
 */
final class ScanNumberFormatter implements NumberAnimationView.NumberFormatter {
    private final CleanVirusActivity activity;
    
    ScanNumberFormatter(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public String format(long value) {
        // Only the exact value 40 triggers the color change, so a number sequence that steps past
        // 40 without hitting it never changes the colors.
        if (value == 40) {
            activity.setGradientColors("#992CFF", "#612FFF");
        }
        return String.valueOf(value);
    }
}
