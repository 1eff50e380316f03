package com.dralafen.files.clean.guard.junk;

import static org.junit.Assert.*;

import com.dralafen.files.clean.guard.util.SizeFormatter;

import org.junit.Test;

import java.util.Locale;

/** Sizes on the junk screen, its button and the home item: 1024 steps, one decimal at most. */
public class JunkSizeFormatTest {

    private static String split(long size) {
        SizeFormatter.FormattedSize f = SizeFormatter.format(size);
        return f.value + "|" + f.unit;
    }

    @Test
    public void unitsStepAt1024AndRoundToOneDecimal() {
        assertEquals("0|B", split(0));
        assertEquals("1023|B", split(1023));
        assertEquals("1|KB", split(1024));
        assertEquals("1.5|KB", split(1536));
        assertEquals("293|KB", split(300_000));
        assertEquals("1.6|KB", split(1588));
        assertEquals("1023.9|KB", split(1023 * 1024 + 900));
        // a value that would round up to 1024 takes the next unit
        assertEquals("1|MB", split(1024 * 1024 - 1));
        assertEquals("3|GB", split(3L << 30));
        assertEquals("2048|GB", split(2048L << 30));
        assertEquals("1.5KB", SizeFormatter.formatSize(1536));
    }

    @Test
    public void decimalPointDoesNotFollowTheDeviceLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("2.5MB", SizeFormatter.formatSize(5L << 19));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
