/*
 * Full-width popup that wraps a PopupContainerView. It sizes a transparent window to the screen
 * width minus side margins and loads the container's ad. It blocks back presses until
 * EnableBackRunnable sets canBackPress, and it hides the ad when the window is detached.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.view.dialog.PopupContainerView;

public final class PopupDialog extends BaseDialog {
    boolean canBackPress = false;
    public PopupContainerView containerView;

    public PopupDialog(Context context, int type) {
        super(context);
        this.containerView = new PopupContainerView(context);
        this.containerView.setViewType(type);
        setContentView(this.containerView);
        Window window = getWindow();
        // ColorDrawable(0) is fully transparent, so only the container's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 10 dp margin on each side: if dpToPx returns 30 on a 1080 px wide screen, the width is
        // 1080 - 60 = 1020.
        layoutParams.width = DensityUtil.getScreenWidth(context) - (DensityUtil.dpToPx(context, 10.0f) * 2);
        window.setAttributes(layoutParams);
        this.containerView.loadAd();
        // Back press stays blocked for the first 500 ms
        this.containerView.postDelayed(new EnableBackRunnable(this), 500L);
    }

    @Override
    public final void onBackPressed() {
        if (this.canBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.containerView != null) {
            this.containerView.hideAd();
        }
    }
}
