package com.dralafen.files.clean.guard.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Byte counts as B / KB / MB / GB (1024 steps), one decimal at most: 1536 gives "1.5" "KB".
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static final class FormattedSize {
        public String value;
        public String unit;
        /** value followed by unit, e.g. "1.5KB". */
        public String text;
    }

    public static FormattedSize format(long size) {
        double value = size;
        int unit = 0;
        // from 1023.95 up the value would print as "1024", so it moves to the next unit
        while (value >= 1023.95 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        FormattedSize result = new FormattedSize();
        result.value = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        result.unit = UNITS[unit];
        result.text = result.value + result.unit;
        return result;
    }

    public static String formatSize(long size) {
        return format(size).text;
    }
}
