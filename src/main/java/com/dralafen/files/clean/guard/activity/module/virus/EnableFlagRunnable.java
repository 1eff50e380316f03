/*
 * Sets the activity's finishOnBack flag to true when run. Nothing here ever sets it back to false.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

/**
 * 启用标志运行器
 */
final class EnableFlagRunnable implements Runnable {
    private final CleanVirusActivity activity;
    
    EnableFlagRunnable(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.finishOnBack = true;
    }
}
