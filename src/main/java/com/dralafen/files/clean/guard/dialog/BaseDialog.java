/*
 * Base for the app's dialogs: it applies the shared dialog theme and keeps the owning context and
 * a per-class logger. It makes show and dismiss tolerant of bad timing by checking state first and
 * printing exceptions instead of throwing them.
 */
package com.dralafen.files.clean.guard.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.LogTag;

public class BaseDialog extends AppCompatDialog {
    protected Context ownerContext;
    protected LogTag logger;

    /**
     * Single-method callback that the subclasses' buttons use to report a tap.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private BaseDialog(Context context, byte unused) {
        super(context, R.style.dialogTheme);
        this.logger = LogTag.forClass(getClass());
        this.ownerContext = context;
    }

    public BaseDialog(Context context) {
        this(context, (byte) 0);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // Shows only when the context is not a finishing Activity, so a null or non-Activity
        // context always passes; a dialog that is already showing is left alone.
        if (this.ownerContext == null || !(this.ownerContext instanceof Activity) || !((Activity) this.ownerContext).isFinishing()) {
            if (!isShowing()) {
                try {
                    super.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
