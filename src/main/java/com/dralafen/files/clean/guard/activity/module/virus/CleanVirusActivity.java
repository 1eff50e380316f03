/*
 * Drives the virus scan screen. A percent counter animates from 0 to 100 over 5000 ms while
 * delayed runnables update the scan items, and at its end invoke() either reveals the found-issue
 * list with a repair button or fades to a scan-done title. Tapping repair clears the clipboard,
 * turns on protection and runs a second 0–100 repair counter, which leads to a repaired title.
 * Interstitial ads defer work through pendingBackAction, which both onResume and the main-thread
 * SizeHolder event drain.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.virus.view.ShieldScanStarter;
import com.dralafen.files.clean.guard.activity.module.virus.view.ShieldScanView;
import com.dralafen.files.clean.guard.activity.module.virus.view.VirusRepairLoadView;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.cache.VirusProtectHelper;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.AnimationHelper;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanVirusActivity extends BaseActivity implements Callback {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView cleanSuccessView;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.virus_content_view)
    LinearLayout virus_content_view;
    @BindView(R.id.virus_scan_view)
    LinearLayout virusScanView;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView gradientAnimationView;
    @BindView(R.id.result_view)
    CleanResultView resultView;
    @BindView(R.id.repair_now)
    Button repair_now;
    @BindView(R.id.virus_place_holder_top)
    View virusPlaceHolderTop;
    /**
     * Y of the number view, captured in invoke() before the view moves. onClickRepairNow moves the
     * view back to it and starts the next move from it, so it only holds a real value after the
     * found-issue reveal.
     */
    float numberScanY;

    @BindView(R.id.virus_repair_load_view)
    VirusRepairLoadView virusRepairLoadView;
    @BindView(R.id.virus_leak_load)
    ImageView virusLeakLoad;
    @BindView(R.id.virus_pricacy_load)
    ImageView virusPrivacyLoad;
    @BindView(R.id.virus_threat_load)
    ImageView virusThreatLoad;
    @BindView(R.id.shield_scan_view)
    ShieldScanView shieldScanView;
    /**
     * Count of found items. invoke(), onBackPressed() and the exit warning all branch on whether
     * it is 0.
     */
    int virusCount;

    @BindView(R.id.virus_item_protect)
    View virus_item_protect;
    @BindView(R.id.virus_item_protect_title)
    TextView virus_item_protect_title;
    @BindView(R.id.virus_item_protect_action)
    TextView virus_item_protect_action;
    @BindView(R.id.virus_item_privacy)
    View virus_item_privacy;
    @BindView(R.id.virus_item_privacy_title)
    TextView virus_item_privacy_title;
    @BindView(R.id.virus_item_privacy_action)
    TextView virus_item_privacy_action;

    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;

    private int pendingBackAction = 0; // 0=none, 1=show result page, 2=back-finish
    /**
     * Only when this is true does a back press that passes the popup and exit-warning checks reach
     * the interstitial or the default back; otherwise the press does nothing.
     */
    boolean finishOnBack = false;
    /**
     * Set on the first back press while repair is enabled, so the exit warning is offered at most
     * once.
     */
    private boolean exitDialogShown = false;
    /**
     * Set in onCreate when the random draw hits the finish-popup rate and retina mode is off; the
     * popup ad is loaded at that moment.
     */
    boolean hasPopupAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_virus);
        // The layout must be set before ButterKnife binds the annotated fields, or every view
        // field would stay null.
        ButterKnife.bind(this);
        // Posting delays the shield scan start until the view has been attached and laid out.
        shieldScanView.shieldScan.post(new ShieldScanStarter(shieldScanView));
        resultView.setType(8);
        // The found-issue content, repair button, repair loader and success view all start hidden.
        // Repair stays disabled until the reveal in invoke() ends, which also keeps back presses
        // out of the exit-warning branch.
        virus_content_view.setVisibility(View.INVISIBLE);
        repair_now.setVisibility(View.INVISIBLE);
        virusRepairLoadView.setVisibility(View.INVISIBLE);
        cleanSuccessView.setVisibility(View.INVISIBLE);
        repair_now.setEnabled(false);
        navigationView.setNavigationListener(new NavigationView.OnBackClickListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        numberScanView.setState(R.string.virus_scanning);
        numberScanView.setNumber(0);
        numberScanView.setUnit("%");
        // Item updates are staggered at 200, 1500 and 3000 ms inside the 5000 ms counter. This
        // activity is passed as the counter's Callback, so its invoke() runs the reveal.
        numberScanView.postDelayed(new ItemVisibilityUpdater(this), 200);
        numberScanView.animateTo(100, 5000, this);
        // The leak icon spins three 500 ms turns, so it settles on its check image at 1500 ms, the
        // same delay as the privacy updater.
        rotateIcon(virusLeakLoad, false);
        virusPrivacyLoad.postDelayed(new PrivacyLoadUpdater(this), 1500);
        virusThreatLoad.postDelayed(new ThreatLoadHider(this), 3000);

        CleanResultView.preloadAds();
        PopupAdScheduler.getInstance().showPopup(true);
        // Registered here and unregistered in onDestroy, so SizeHolder events reach
        // onInterstitialAdClose only between those two points.
        EventBus.getDefault().register(this);
        navigationView.postDelayed(new EnableFlagRunnable(this), 1000);
        if(RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate)
                && !RemoteConfigManager.getInstance().isRetinaEnabled()){
            hasPopupAd = true;
            mResultPopupAdView.showAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes any action deferred while an interstitial covered the screen.
        // handlePendingAction resets the value, so this call and the SizeHolder event never both
        // act on it.
        handlePendingAction();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no bus event is delivered while the result view is being
        // released.
        EventBus.getDefault().unregister(this);
        if (resultView != null) {
            resultView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: an open popup ad is closed; otherwise the one-time exit warning is
        // offered while repair is available; otherwise, only if finishOnBack is set, an
        // interstitial or the default back runs.
        if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
            mResultPopupAdView.onClickClose();
        } else if (repair_now.isEnabled() && !exitDialogShown) {
            exitDialogShown = true;
            // When virusCount is 0, the flag is still set and this press ends with no dialog.
            if (virusCount != 0) {
                PleaseDialog pleaseDialog = new PleaseDialog(this);
                // The warning shows the count with the 项 unit, so 3 becomes "3项". Confirming
                // starts the repair; declining calls showPopup(false) and finishes through the
                // superclass.
                pleaseDialog.showWarning(1, virusCount + "项");
                pleaseDialog.listener = new PleaseDialog.PleaseDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        onClickRepairNow();
                    }

                    @Override
                    public void onNegativeClick() {
                        PopupAdScheduler.getInstance().showPopup(false);
                        CleanVirusActivity.super.finish();
                    }
                };
                pleaseDialog.show();
            }
        } else if (finishOnBack && !tryShowInterstitial(2)) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder sizeHolder) {
        // Only a SizeHolder whose size is 1 triggers the pending action; events with any other
        // size are ignored.
        if (sizeHolder.size == 1) {
            handlePendingAction();
        }
    }

    /**
     * Spins the icon through repeatCount + 1 = 3 linear 500 ms turns, 1500 ms in all. It then sets
     * the error image when virusFound is true, or the selected check image otherwise. Cancelling
     * also reaches onAnimationEnd, so the image is swapped in that case too.
     */
    final void rotateIcon(final ImageView imageView, final boolean virusFound) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(2);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (virusFound) {
                    imageView.setImageResource(R.drawable.virus_scan_error);
                } else {
                    imageView.setImageResource(R.drawable.clean_app_selected);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public final void invoke() {
        // With issues found, the shield animation stops, and the content and repair button are
        // made visible at alpha 0 so they can fade in.
        if (virusCount != 0) {
            shieldScanView.shieldScan.cancelAnimation();
            virus_content_view.setVisibility(View.VISIBLE);
            virus_content_view.setAlpha(0);
            repair_now.setVisibility(View.VISIBLE);
            repair_now.setAlpha(0);
            setGradientColors("#FF5C00", "#FF8829");
            float placeHolderY = virusPlaceHolderTop.getY();
            float placeHolderHeight = virusPlaceHolderTop.getHeight();
            numberScanY = numberScanView.getY();
            float numberScanHeight = numberScanView.getHeight();
            // The content starts 50 dp below the number's bottom and slides up to its laid-out y.
            // At the same time the number moves to the vertical middle of the placeholder: with
            // the placeholder at y 100 and height 200, and a number view 80 high, the target is
            // 100 + (200 - 80) / 2 = 160.
            float contentInitialY = numberScanY + numberScanHeight + DensityUtil.dpToPx(CleanVirusActivity.this, 50);
            ObjectAnimator numberY = ObjectAnimator.ofFloat(numberScanView, "y", numberScanY, placeHolderY + (placeHolderHeight - numberScanHeight) / 2f);
            ObjectAnimator contentY = ObjectAnimator.ofFloat(virus_content_view, "y", contentInitialY, virus_content_view.getY());
            ObjectAnimator shieldAlpha = ObjectAnimator.ofFloat(shieldScanView, "alpha", 1, 0);
            ObjectAnimator scanAlpha = ObjectAnimator.ofFloat(virusScanView, "alpha", 1, 0);
            ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(virus_content_view, "alpha", 0, 1);
            ObjectAnimator repairAlpha = ObjectAnimator.ofFloat(repair_now, "alpha", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(300);
            // All six animators run together for 300 ms. Only when they end does the counter
            // switch to the found count with the 项 unit and repair become enabled.
            animatorSet.play(numberY).with(contentY).with(contentAlpha).with(scanAlpha).with(shieldAlpha).with(repairAlpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    numberScanView.setState(R.string.virus_scan_number_state);
                    numberScanView.setNumber(virusCount);
                    numberScanView.setUnit("项");
                    repair_now.setEnabled(true);
                }
            });
            animatorSet.start();
        } else {
            // With nothing found, the three views fade out while the scan-done title is shown at
            // once, not after the fade.
            ObjectAnimator numberAlpha = ObjectAnimator.ofFloat(numberScanView, "alpha", 1, 0);
            ObjectAnimator shieldAlpha = ObjectAnimator.ofFloat(shieldScanView, "alpha", 1, 0);
            ObjectAnimator scanAlpha = ObjectAnimator.ofFloat(virusScanView, "alpha", 1, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(300);
            animatorSet.play(numberAlpha).with(shieldAlpha).with(scanAlpha);
            animatorSet.start();
            showResultTitle(false);
        }
    }

    /**
     * Depends on numberScanY having been set by the found-issue reveal, which is the only path
     * that enables this button.
     */
    @OnClick(R.id.repair_now)
    public void onClickRepairNow() {
        // Clear the clipboard
        if (VirusProtectHelper.getInstance().isVirusDbReady()) {
            // The clipboard is cleared only when the virus database is ready: the current primary
            // clip is set again, then the text is set to null. Any exception is swallowed so the
            // repair still proceeds.
            ClipboardManager clipboardManager =
                    (ClipboardManager) CleanApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                try {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    clipboardManager.setPrimaryClip(clipData);
                    clipboardManager.setText(null);
                } catch (Exception e) {
                    // Ignore
                }
            }
        }

        // Protection is enabled and the click tracked right away, before any animation starts.
        VirusProtectHelper.getInstance().enableVirusProtect();
        EventTracker.track(this, "virus_click_action");

        virusRepairLoadView.setVisibility(View.VISIBLE);
        virusRepairLoadView.setAlpha(0);
        float contentY = virus_content_view.getY();
        float numberHeight = numberScanView.getHeight();
        float numberY = numberScanY;
        // The first 500 ms set reverses the reveal: the number returns to numberScanY and fades
        // out, the content slides back to 50 dp below it and fades, the button fades, and the
        // repair loader fades in.
        ObjectAnimator numberMoveY = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), numberY);
        float targetContentY = numberY + numberHeight + DensityUtil.dpToPx(CleanVirusActivity.this, 50);
        ObjectAnimator contentMoveY = ObjectAnimator.ofFloat(virus_content_view, "y", contentY, targetContentY);
        ObjectAnimator numberAlpha = ObjectAnimator.ofFloat(numberScanView, "alpha", 1, 0);
        ObjectAnimator repairAlpha = ObjectAnimator.ofFloat(virusRepairLoadView, "alpha", 0, 1);
        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(virus_content_view, "alpha", 1, 0);
        ObjectAnimator buttonAlpha = ObjectAnimator.ofFloat(repair_now, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.play(numberMoveY).with(numberAlpha).with(contentMoveY).with(repairAlpha).with(contentAlpha).with(buttonAlpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling repair at the start stops a second tap from restarting the sequence,
                // and sends later back presses past the exit warning.
                repair_now.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                CleanTimeTracker.getInstance().recordCleanTime(8);
                // After the first set, the content and button are hidden and the loader rings
                // start rotating at 1000 and 1500 ms per turn. The number then fades in while
                // moving from numberScanY to 30 dp above the repair button.
                virus_content_view.setVisibility(View.INVISIBLE);
                repair_now.setVisibility(View.INVISIBLE);
                virusRepairLoadView.outsideAnimator = AnimationHelper.rotateView(virusRepairLoadView.img_load_inside, 1000, false);
                virusRepairLoadView.insideAnimator = AnimationHelper.rotateView(virusRepairLoadView.img_load_outside, 1500, true);
                ObjectAnimator numberY = ObjectAnimator.ofFloat(numberScanView, "y", numberScanY, repair_now.getY() - numberScanView.getHeight() - DensityUtil.dpToPx(CleanVirusActivity.this, 30));
                ObjectAnimator numberAlpha = ObjectAnimator.ofFloat(numberScanView, "alpha", 0, 1);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet2.setDuration(500);
                animatorSet2.play(numberY).with(numberAlpha);
                animatorSet2.start();
                // The counter is reset to 0%, formatted by ScanNumberFormatter, and driven to 100
                // over 3000 ms, with RepairAnimationStarter receiving the end.
                numberScanView.setState(R.string.virus_scan_number_state_rapairing);
                numberScanView.setNumber(0);
                numberScanView.setUnit("%");
                numberScanView.setNumberFormatter(new ScanNumberFormatter(CleanVirusActivity.this));
                numberScanView.animateRange(0, 100, 3000, new RepairAnimationStarter(CleanVirusActivity.this));
            }
        });
        animatorSet.start();
    }

    private void showResultTitle(boolean isRepaired) {
        // The success view gets the repaired or the scan-done title, and ResultPageCallback
        // becomes its completion callback.
        if (isRepaired) {
            cleanSuccessView.setTitle(R.string.repair_finish);
        } else {
            cleanSuccessView.setTitle(R.string.virus_scan_done);
        }
        cleanSuccessView.setVisibility(View.VISIBLE);
        cleanSuccessView.setCompleteCallback(new ResultPageCallback(this));
    }

    /**
     * pendingAction is stored only when the finish ad actually shows. A false return tells the
     * caller to act immediately.
     */
    final boolean tryShowInterstitial(int pendingAction) {
        boolean shown = HomeGuideHelper.getInstance().showFinishAd(this);
        if (shown) {
            pendingBackAction = pendingAction;
        }
        return shown;
    }

    // Unified pending-action handler called from both onResume and onInterstitialAdClose.
    // Action values: 0=none, 1=show result page, 2=finish activity.
    private void handlePendingAction() {
        // Action 2 calls the superclass back directly, skipping this class's onBackPressed so the
        // popup, warning and interstitial checks do not run again. Action 1 plays the success view
        // and then slides in the result. Resetting to 0 makes a second call do nothing.
        if (pendingBackAction == 2) {
            super.onBackPressed();
        } else if (pendingBackAction == 1) {
            cleanSuccessView.show(this::showResultView);
        }
        pendingBackAction = 0;
    }

    final void showResultView() {
        EventTracker.track(this, "virus_result_show");
        setGradientColors("#067EF7", "#54DCFF");
        resultView.loadAds();
        // The current y must be read before setY moves the view down by its own height. For
        // example, at y 200 and height 1000 the view jumps to 1200 and slides back to 200 over 500
        // ms.
        float initialY = resultView.getY();
        float targetY = resultView.getHeight() + initialY;
        resultView.setY(targetY);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(resultView, "y", targetY, initialY);
        slideUp.setDuration(500);
        slideUp.setInterpolator(new AccelerateDecelerateInterpolator());
        slideUp.start();
    }

    final void setGradientColors(String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException on a malformed string. Callers pass an
        // orange pair for the issue reveal and a blue pair for the result.
        gradientAnimationView.setmEndTopColor(Color.parseColor(startColor));
        gradientAnimationView.setmEndBottomColor(Color.parseColor(endColor));
        gradientAnimationView.startAnimation();
    }

    // Lets the repair-finished listener show the repaired result title.
    static void showRepairResult(CleanVirusActivity activity) {
        activity.showResultTitle(true);
    }
}
