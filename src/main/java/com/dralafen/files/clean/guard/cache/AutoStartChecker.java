/*
 * Offers to open the phone's auto-start settings through a dialog. showAutoStartDialog decides
 * whether the dialog may appear and picks a brand-specific AutoStartStep. It then shows
 * AutoStartDialog, whose confirm listener is a PermissionDialogCallback holding this checker and
 * the context. The MIUI step launches the vendor settings activity through startComponent, which
 * reports failure instead of throwing.
 */
package com.dralafen.files.clean.guard.cache;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.dialog.AutoStartDialog;
import com.dralafen.files.clean.guard.util.BrandChecker;

public final class AutoStartChecker {

    private LogTag logger = LogTag.forClass(getClass());
    /**
     * Chosen by showAutoStartDialog; once set on MIUI it stays set for later calls on the same
     * instance.
     */
    AutoStartStep startStep;

    /**
     * Returns true only when the dialog was shown. It returns false if the dialog was answered or
     * shown recently, on Android versions before O (API 26), or when no AutoStartStep has been
     * chosen.
     */
    public boolean showAutoStartDialog(Context context) {
        if (AutoStartDialog.answeredOrShownRecently()) {
            return false;
        }
        
        new StringBuilder("checkShowAutoStartSetting, Brand = ").append(Build.BRAND);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        if (BrandChecker.isMiui()) {
            startStep = new MiuiAutoStartStep();
        }

        if (startStep == null) {
            return false;
        }

        AutoStartDialog dialog = new AutoStartDialog(context);
        dialog.confirmListener = new PermissionDialogCallback(this, context);
        dialog.show();
        return true;
    }

    /**
     * One brand-specific way to reach the auto-start settings; check returns whether the settings
     * screen could be opened.
     */
    interface AutoStartStep {
        boolean check(Context context);
    }

    private final class MiuiAutoStartStep implements AutoStartStep {
        @Override
        public boolean check(Context context) {
            return startComponent(context, "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
        }
    }

    /**
     * Starts an explicit activity by package and class name. FLAG_ACTIVITY_NEW_TASK is required
     * when the context is not an Activity, such as the application context. Any exception is
     * caught and turned into false, for example when the component is not installed on this
     * device.
     */
    static boolean startComponent(Context context, String pckg, String cls) {
        try {
            Intent intent = new Intent();
            ComponentName com = new ComponentName(pckg, cls);
            intent.setComponent(com);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
