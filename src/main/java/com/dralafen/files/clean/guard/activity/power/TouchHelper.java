package com.dralafen.files.clean.guard.activity.power;

import android.view.MotionEvent;

/**
 * Right swipe on the lock screen: a touch that ends at least a quarter of the screen width to the
 * right of where it went down, more sideways than up or down, closes the activity.
 */
final class TouchHelper {
    private final PowerLockActivity activity;
    private final int minDistance;
    private float downX;
    private float downY;

    TouchHelper(PowerLockActivity activity) {
        this.activity = activity;
        this.minDistance = activity.getResources().getDisplayMetrics().widthPixels / 4;
    }

    boolean handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx > minDistance && dx > Math.abs(event.getY() - downY)) {
                activity.finish();
                return true;
            }
        }
        return false;
    }
}
