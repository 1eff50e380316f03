/*
 * Shared base for the ad loaders: it holds the context, the placement id and a Handler on the main
 * looper, and it routes load outcomes through that handler. Subclasses call postResult or
 * postError from SDK callbacks. handleMessage then runs on the main thread and reports to the
 * listener, with deliverResult as the hook that subclasses override to prepare the payload first.
 * reset clears pending messages and drops the context.
 */
package com.dralafen.files.clean.guard.ad.tencent.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public abstract class BaseLoader extends AdLoader implements Handler.Callback {
    protected Context context;
    protected String placementId;
    protected Handler handler;

    public BaseLoader(Context context, String placementId, AdLayoutConfig config) {
        super(config);
        this.context = context;
        this.placementId = placementId;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * A what of 0 marks an error and 1 marks a result; handleMessage relies on these two values.
     */
    protected final void postError(ErrorInfo info) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    protected final void postResult(AdPayload payload) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = payload;
        handler.sendMessage(msg);
    }

    /**
     * Returns true for every message, so the Handler treats each one as handled; messages with any
     * other what value are dropped silently.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            // Error
            ErrorInfo info = (ErrorInfo) message.obj;
            if (listener != null) {
                listener.onAdFailed(placementId, info.code, info.message);
            }
        } else if (message.what == 1) {
            // Result
            deliverResult((AdPayload) message.obj);
        }
        return true;
    }

    /**
     * Forwards the payload to the listener; NativeLoader and NativeExpressLoader override this to
     * prepare the payload first and then call it.
     */
    protected void deliverResult(AdPayload payload) {
        if (listener != null) {
            listener.onAdLoaded(payload);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Removing all pending messages stops a result or error posted before reset from reaching
        // the listener afterwards.
        handler.removeCallbacksAndMessages(null);
        context = null;
    }

    /**
     * Carries a code and message from a loader callback to handleMessage; as an inner class it can
     * only be created through a loader instance.
     */
    public final class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
