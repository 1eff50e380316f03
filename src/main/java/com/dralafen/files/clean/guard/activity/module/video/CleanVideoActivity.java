/*
 * Screen for the video-cleaning flow. onCreate starts the ripple, collects MP4 entries from the
 * cached junk-scan result and animates the number view from 0 to a random byte count;
 * CleanVideoAction runs when that count finishes. Back presses do nothing until VideoReadyRunnable
 * sets resultReady one second later, and an open popup ad takes a back press first. When
 * tryShowInterstitial shows an ad, it records a pending action. performPendingAction then runs
 * that action on resume, or when a main-thread SizeHolder event with size 1 arrives, and clears
 * it.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.cache.AutoStartChecker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanVideoActivity extends BaseActivity {

  @BindView(R.id.navigation_view) NavigationView mNavigationView;
  @BindView(R.id.ripple_scan_view) WaterRippleScanView ripple_scan_view;
  @BindView(R.id.number_scan_view) NumberScanView numberScanView;
  @BindView(R.id.circle_shrink) CircleShrinkView circle_shrink;
  @BindView(R.id.clean_success_view) CleanSuccessView mCleanSuccessView;
  @BindView(R.id.result_view) CleanResultView mResultView;
  @BindView(R.id.gradient_animation_view) GradientAnimationView mGradientAnimationView;
  @BindView(R.id.result_popup_ad_view) ResultPopupAdView mResultPopupAdView;

  /**
   * Target Y for the number view's slide when the scan ends; CleanVideoCallback reads it.
   */
  float scanEndY;
  /**
   * Stays null when no cached scan result existed at creation.
   */
  List<CleanModel> cleanModels;
  long targetSize = 0;
  private boolean resultShown = false;
  // 1 = show the result once the interstitial closes, 2 = leave the screen
  private int pendingAction = 0;

  /**
   * Gate for onBackPressed; it stays false for the first second after onCreate.
   */
  boolean resultReady = false;
  /**
   * Set only when the finish popup ad is shown during onCreate.
   */
  boolean adShown = false;

  @Override
  protected void onCreate(Bundle save) {
    super.onCreate(save);
    setContentView(R.layout.activity_clean_video);
    ButterKnife.bind(this);
    mResultView.setType(5);
    mCleanSuccessView.setVisibility(View.INVISIBLE);
    mNavigationView.setNavigationListener(this::onBackPressed);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    ripple_scan_view.setRippleIcon(R.drawable.ic_video);
    ripple_scan_view.startScan();

    numberScanView.setState(R.string.video_scanning);
    numberScanView.setNumberFormatter(new VideoNumberFormatter(this));
    numberScanView.setNumber(0);
    // The result is read from the shared controller instead of scanning again; if it is null,
    // cleanModels stays null.
    JunkScanResult result = CacheScanController.getInstance().result;
    if (result != null) cleanModels = CleanModel.createListFromMp4(result.videoFiles);
    CleanResultView.preloadAds();
    PopupAdScheduler.getInstance().showPopup(true);
    // random size between 200 and 800 MB shown by the scan animation
    targetSize = RandomUtil.randomInt(200, 800) * 1024 * 1024;
    // Counts up over 3250 ms; VideoNumberFormatter turns each value into a size string and sets
    // the unit.
    numberScanView.animateTo((int) targetSize, 3250, new CleanVideoAction(this));
    EventBus.getDefault().register(this);

    // Back stays disabled until this runs 1000 ms later.
    mNavigationView.postDelayed(new VideoReadyRunnable(this), 1000);
    // The popup ad shows only when the remote rate check hits and the remote retina flag is off.
    if (RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate)
        && !RemoteConfigManager.getInstance().isRetinaEnabled()) {
      adShown = true;
      mResultPopupAdView.showAd();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Returning from an interstitial also runs whatever action it postponed.
    performPendingAction();
  }

  @Override
  protected void onDestroy() {
    // Unregistering before super means no event reaches the activity during teardown.
    EventBus.getDefault().unregister(this);
    if (mResultView != null) mResultView.release();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // An open popup ad takes the back press only to close itself.
    if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
      mResultPopupAdView.onClickClose();
      return;
    }
    // Before resultReady, back does nothing. After that, a shown interstitial postpones leaving as
    // action 2; otherwise the activity closes now.
    if (resultReady && !tryShowInterstitial(2)) super.onBackPressed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onInterstitialAdClose(SizeHolder sizeHolder) {
    // Only an event whose size is 1 triggers the pending action; other sizes are ignored.
    if (sizeHolder.size == 1) performPendingAction();
  }

  /**
   * Returns whether the finish ad showed. The action is stored only on success, so a failed show
   * leaves pendingAction unchanged.
   */
  final boolean tryShowInterstitial(int action) {
    HomeGuideHelper.getInstance();
    boolean showed = HomeGuideHelper.showFinishAd(this);
    if (showed) pendingAction = action;
    return showed;
  }

  private void performPendingAction() {
    if (pendingAction == 2) {
      // Calls the superclass directly, which skips the back gate and the popup check in this
      // class.
      super.onBackPressed();
    } else if (pendingAction == 1) {
      mCleanSuccessView.show(this::showResultPage);
    }
    // Cleared in every branch, so a later resume or close event cannot repeat the action.
    pendingAction = 0;
  }

  final void showResultPage() {
    EventTracker.track(this, "video_result_show");
    mGradientAnimationView.startAnimation();
    mResultView.loadAds();
    // Slides the result view up over 500 ms, from one full height below its laid-out Y to that Y.
    // If it has not been laid out, getHeight is 0 and it does not move.
    float originalY = mResultView.getY();
    float hiddenY = originalY + mResultView.getHeight();
    mResultView.setY(hiddenY);
    ObjectAnimator translateAnim =
        ObjectAnimator.ofFloat(mResultView, "y", new float[] {hiddenY, originalY});
    translateAnim.setDuration(500);
    translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    translateAnim.start();
    AutoStartChecker checker = new AutoStartChecker();
    checker.showAutoStartDialog(this);
  }
}
