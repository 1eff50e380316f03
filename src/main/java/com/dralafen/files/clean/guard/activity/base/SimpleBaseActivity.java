/*
 * Same lifecycle forwarding, push init and analytics page tracking as BaseActivity, but for a
 * plain Activity. onResume wraps the super call and the resume dispatch in a try. If either
 * throws, the exception is printed and the framework's mCalled flag is set by reflection, so the
 * activity carries on and the analytics page is still started.
 */
package com.dralafen.files.clean.guard.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dralafen.files.clean.guard.cache.AnalyticsHelper;
import com.dralafen.files.clean.guard.push.UmengPushManager;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.lang.reflect.Field;

public class SimpleBaseActivity extends Activity {

    protected LogTag logger = LogTag.forClass(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        UmengPushManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Mark the super call as done so the framework does not throw
            try {
                // Activity checks mCalled after onResume and throws SuperNotCalledException if it
                // is false; setting it here stops an exception inside super.onResume from turning
                // into that error.
                Field field = Activity.class.getDeclaredField("mCalled");
                field.setAccessible(true);
                field.setBoolean(this, true);
            } catch (IllegalAccessException ee) {
                ee.printStackTrace();
            } catch (NoSuchFieldException ee) {
                ee.printStackTrace();
            }
        }
        // Runs even when resume failed, so it stays paired with onPageEnd in onPause.
        AnalyticsHelper.getInstance().onPageStart((Context) this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);

        AnalyticsHelper.getInstance().onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }
}
