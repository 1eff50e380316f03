package com.dralafen.files.clean.guard.util;

import java.util.Random;

public final class RandomUtil {
    private static final Random RANDOM = new Random();

    /** True with a probability of percent %: 0 never, 100 always. */
    public static boolean isHit(int percent) {
        return RANDOM.nextInt(100) < percent;
    }

    /** A value from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
