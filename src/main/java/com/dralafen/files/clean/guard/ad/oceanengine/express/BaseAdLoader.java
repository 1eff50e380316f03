/*
 * Base for the loaders in this package. Each subclass builds an AdSlot from codeId and the
 * inherited layout config, asks adNative for one kind of ad, and reports the result through the
 * inherited listener, state and data fields. The constructor creates adNative from the SDK's ad
 * manager using the given context, so every subclass shares that one native loader and context.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;

public abstract class BaseAdLoader extends AdLoader {

    protected Context context;

    protected String codeId;

    protected TTAdNative adNative;

    public BaseAdLoader(Context context, String codeId, AdLayoutConfig config) {
        super(config);
        this.context = context;
        this.codeId = codeId;
        this.adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    public void reset() {
        super.reset();
        // After this, adNative is null and any subclass load() would dereference it, so an
        // instance must not load again after reset.
        adNative = null;
        context = null;
    }

    /**
     * Subclasses attach this listener only to ads whose interaction type is 4. Its callbacks are
     * final and empty.
     */
    protected TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public final void onIdle() {
        }

        @Override
        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public final void onInstalled(String fileName, String appName) {
        }
    };
}
