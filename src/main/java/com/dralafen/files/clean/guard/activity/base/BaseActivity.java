/*
 * AppCompat base activity that forwards each lifecycle callback (create, start, resume, pause,
 * stop, destroy) to a shared lifecycle dispatcher after calling super. onCreate also initializes
 * the push manager with this activity. onResume and onPause open and close an analytics page named
 * after the runtime class's simple name, so each subclass is tracked under its own name.
 */
package com.dralafen.files.clean.guard.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralafen.files.clean.guard.cache.AnalyticsHelper;
import com.dralafen.files.clean.guard.push.UmengPushManager;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Built from getClass(), so each subclass gets a logger for its own class.
     */
    protected LogTag logger = LogTag.forClass(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        UmengPushManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        // The page name must match the one passed in onPause for start and end to pair up.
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
