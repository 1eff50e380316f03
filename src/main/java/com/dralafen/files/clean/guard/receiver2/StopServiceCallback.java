package com.dralafen.files.clean.guard.receiver2;

import android.content.Context;

import com.dralafen.files.clean.guard.cache.PopupScheduler;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

/**
 * Shows the popup only when the callback reports false.
 */
final class StopServiceCallback
        implements ValueCallback {

    private final Context context;

    StopServiceCallback(Context context) {
        this.context = context;
    }

    // 回调结果为 false 时尝试显示弹窗
    @Override
    public final void onValue(Object value) {
        // value must be a non-null Boolean. Null fails on unboxing, and any other type fails the
        // cast.
        if (!(Boolean) value) {
            PopupScheduler.getInstance().tryShowPopup(context);
        }
    }
}
