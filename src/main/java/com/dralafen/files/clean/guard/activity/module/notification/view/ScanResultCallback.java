/*
 * Runs when the notification scan finishes and picks a 300 ms transition by whether view.items is
 * empty. With items left, the content block and the speed button are made visible but transparent
 * and then faded in. At the same time the number view rises into the top placeholder, the content
 * slides up into place and the ripple fades out. CanCleanListener takes over at the end. The
 * number view's starting Y is kept in view.topY for CircleShrinkCallback to return to.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class ScanResultCallback implements Callback {
    private final NotificationCleanView view;

    ScanResultCallback(NotificationCleanView view) {
        this.view = view;
    }

    @Override
    public void invoke() {
        Context context = view.getContext();
        // Returns without starting any animation when the view has no context.
        if (context == null) {
            return;
        }

        // With an empty list, the ripple and number view fade out over 300 ms and
        // ShowResultTitleEndListener handles the end.
        if (view.items.size() == 0) {
            // nothing to clean: fade out the scan views
            view.mRippleScanView.stopScan();
            ObjectAnimator rippleAnimation = ObjectAnimator.ofFloat(view.mRippleScanView, "alpha", 1.0f, 0f);
            ObjectAnimator notificationAnimation = ObjectAnimator.ofFloat(view.mNumberScanView, "alpha", 1.0f, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(300);
            animatorSet.play(rippleAnimation).with(notificationAnimation);
            animatorSet.addListener(new ShowResultTitleEndListener(view));

            animatorSet.start();
        } else {
            view.mRippleScanView.stopScan();
            // Visible at alpha 0 so it takes part in layout but is not seen until the fade brings
            // it in.
            view.mNotificationContentView.setVisibility(View.VISIBLE);
            view.mNotificationContentView.setAlpha(0f);

            view.mSpeedNow.setVisibility(View.VISIBLE);
            view.mSpeedNow.setAlpha(0f);

            view.notification_content_number.setText(R.string.can_clean_notification);

            float targetY = view.mSpeedPlaceHolderTop.getY();
            float targetHeight = view.mSpeedPlaceHolderTop.getHeight();
            // Recorded here so CircleShrinkCallback can later animate the number view back to this
            // position.
            view.topY = view.mNumberScanView.getY();
            float height = view.mNumberScanView.getHeight();

            // Content starts 50 dp below the number view's bottom edge, e.g. topY 200, height 100
            // and 50 dp = 100 px give contentY 400.
            float contentY = view.topY + height + DensityUtil.dpToPx(view.getContext(), 50);
            // The end Y centres the number view in the placeholder: targetY 40, targetHeight 160
            // and height 100 give 40 + (160 - 100) / 2 = 70.
            ObjectAnimator scanTopYAnimator = ObjectAnimator.ofFloat(view.mNumberScanView, "y", view.topY, targetY + (targetHeight - height) / 2f);
            // The slide ends at the content's current layout Y, so it comes to rest where the
            // layout put it.
            ObjectAnimator contentYAnimator = ObjectAnimator.ofFloat(view.mNotificationContentView, "y", contentY, view.mNotificationContentView.getY());
            ObjectAnimator contentAlphaAnimator = ObjectAnimator.ofFloat(view.mNotificationContentView, "alpha", 0f, 1f);
            ObjectAnimator rippleAlphaAnimator = ObjectAnimator.ofFloat(view.mRippleScanView, "alpha", 1.0f, 0f);

            ObjectAnimator speedAlphaAnimator = ObjectAnimator.ofFloat(view.mSpeedNow, "alpha", 0f, 1f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(300);
            animatorSet.play(scanTopYAnimator).with(contentYAnimator).with(contentAlphaAnimator).with(rippleAlphaAnimator).with(speedAlphaAnimator);
            animatorSet.addListener(new CanCleanListener(view));
            animatorSet.start();
        }
    }
}
