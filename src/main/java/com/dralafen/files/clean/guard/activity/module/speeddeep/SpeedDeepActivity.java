/*
 * Shows a memory speedup screen: it measures the percentage of memory in use, animates a scan
 * while the app list loads, then shows the apps with checkboxes and a speed button. Pressing the
 * button runs a chain of animations that counts the percentage down to zero and shows a success
 * view, after which a result view with ads slides in. A finish ad can block leaving the screen or
 * moving to the results: tryLockAction stores the blocked step in pendingAction, and
 * runPendingAction replays it on resume or when a SizeHolder event with size 1 arrives. Listener
 * classes in the same package read and set this activity's package-private fields to move between
 * the scan and list stages.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.adapter.CleanAdapter;
import com.dralafen.files.clean.guard.adapter.SpacingItemDecoration;
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.common.util.AnimationHelper;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.MemoryUtils;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedDeepActivity extends AppCompatActivity implements CleanAdapter.OnItemContentClickListener {
  /**
   * Percentage of memory in use, computed once in onCreate; the scan counts up to it,
   * showContentList picks the gradient from it, and the speedup counts down from it.
   */
  int speedPercent;
  /**
   * Rotation animator on the loading icon, set by SpeedDeepScanEndListener and cancelled in
   * showContentList.
   */
  ObjectAnimator breathAnimator;
  /**
   * Y of the number view captured in showContentList before it moves; onClickSpeedNow uses it to
   * slide the list back below that spot, so it only holds a real value after the list has been
   * shown.
   */
  float scanOffsetY;
  List<CleanModel> cleanModels;
  CleanAdapter adapter;
  /**
   * While this is false, onBackPressed ignores back presses unless a popup ad is open.
   */
  boolean canGoBack = false;
  boolean popupShown = false;
  @BindView(R.id.view_breath)
  ImageView view_breath;
  @BindView(R.id.speed_place_holder_top)
  View placeHolderView;
  @BindView(R.id.tv_scanning)
  TextView tv_scanning;
  @BindView(R.id.number_scan_view)
  NumberScanView numberScanView;
  @BindView(R.id.speed_now)
  Button mButtonSpeedNow;
  @BindView(R.id.view_loading)
  ImageView view_loading;
  @BindView(R.id.clean_success_view)
  CleanSuccessView mCleanSuccessView;
  @BindView(R.id.gradient_animation_view)
  GradientAnimationView mGradientAnimationView;
  @BindView(R.id.result_view)
  CleanResultView mResultView;
  @BindView(R.id.navigation_view)
  NavigationView mNavigationView;
  @BindView(R.id.speed_content_view)
  View contentView;
  @BindView(R.id.speed_content_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.speed_content_selected)
  ImageView speed_content_selected;
  @BindView(R.id.speed_content_subtitle)
  TextView speed_content_subtitle;
  @BindView(R.id.view_speeding)
  ImageView view_speeding;
  @BindView(R.id.result_popup_ad_view)
  ResultPopupAdView mResultPopupAdView;
  private boolean initialized = false;
  /**
   * Blocked step to replay: 0 none, 1 show the success view and then the results, 2 leave the
   * screen; see runPendingAction.
   */
  private int pendingAction = 0;
  /**
   * Tracks whether every model is selected; updateSelectionState recomputes it from the list.
   */
  private boolean allSelected = true;
  private boolean scanStarted;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this,savedInstanceState);
    setContentView(R.layout.activity_speed_deep);
    ButterKnife.bind(this);
    mResultView.setType(9);
    mNavigationView.setNavigationListener(this::onBackPressed);
    // All views except the navigation start hidden, and the button starts disabled; later stages
    // fade views in as they are reached, and animation listeners enable the button.
    view_speeding.setVisibility(View.INVISIBLE);
    view_breath.setVisibility(View.INVISIBLE);
    view_loading.setVisibility(View.INVISIBLE);
    numberScanView.setVisibility(View.INVISIBLE);
    contentView.setVisibility(View.INVISIBLE);
    mButtonSpeedNow.setVisibility(View.INVISIBLE);
    mButtonSpeedNow.setEnabled(false);
    mCleanSuccessView.setVisibility(View.INVISIBLE);
    mResultView.setVisibility(View.INVISIBLE);

    adapter = new CleanAdapter(this);
    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(llm);
    mRecyclerView.addItemDecoration(new SpacingItemDecoration(this));
    mRecyclerView.setAdapter(adapter);
    adapter.itemContentListener = this;
    CleanResultView.preloadAds();

    if (!initialized) {
      initialized = true;
      final int delay = 200;
      view_loading.postDelayed(new SpeedDeepShowAnimator(this), delay);
      long used = MemoryUtils.getUsedMemory(this);
      long full = MemoryUtils.getTotalMemory(this);
      // Multiplying before dividing keeps integer precision: with 3 GB used of 4 GB, 3*100/4 gives
      // 75, whereas 3/4*100 would give 0.
      speedPercent = (int) (used * 100 / full);
      numberScanView.setUnit("%");
      numberScanView.setState(R.string.speed_clean_used);
      numberScanView.setStateVisible(View.GONE);
      CacheScanner scanner = CacheScanner.getInstance();
      // Removes any message 1 that an earlier onDestroy queued with a 30 second delay; onDestroy
      // queues it again when this screen closes.
      scanner.handler.removeMessages(1);
      List<AppInfo> list = scanner.scannedApps;
      // With no cached app list, loading starts and the callback fills the list later; otherwise
      // the models are built at once and the button state is set from them.
      if (list == null) {
        // 40 + random*20 lies in [40, 60), so the int passed is 40 to 59.
        long start = (long) (40 + Math.random() * 20);
        CacheScanner.getInstance().loadAppList(new SpeedDeepDataCallback(this), (int) start);
      } else {
        cleanModels = CleanModel.createListFromApp(list);
        adapter.setItems(cleanModels);
        updateSelectionState();
      }
      scanStarted = true;
    }

    EventBus.getDefault().register(this);
    // Posting on a view runs the ready runnable on the main thread one second after creation.
    mNavigationView.postDelayed(new SpeedDeepReadyRunnable(this), 1000);
    RemoteAdConfig remoteAdConfig = RemoteAdConfig.getInstance();
    // The finish popup ad is shown with the remote showFinishPopupRate chance, and never while
    // isRetinaEnabled is true; popupShown records that it was shown.
    if (RandomUtil.isHit(remoteAdConfig.showFinishPopupRate) && !RemoteConfigManager.getInstance().isRetinaEnabled()) {
      popupShown = true;
      mResultPopupAdView.showAd();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    // Replays a step that a finish ad blocked while this activity was not in front.
    runPendingAction();
  }

  @Override
  protected void onDestroy() {

    EventBus.getDefault().unregister(this);
    if (scanStarted) {
      // Queues message 1 on the scanner handler 30 seconds later; onCreate of a new instance
      // removes it again.
      CacheScanner.getInstance().handler.sendEmptyMessageDelayed(1, 30000);
    }
    if (mResultView != null) {
      mResultView.release();
    }
    super.onDestroy();DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
  }

  @Override
  public void onBackPressed() {
    // An open popup ad takes the back press and is closed instead of leaving the screen.
    if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
      mResultPopupAdView.onClickClose();
      return;
    }
    // 2: leave the screen once the blocking ad is closed
    if (canGoBack && !tryLockAction(2)) {
      // Reached only when no finish ad was shown; if one was, leaving waits for runPendingAction.
      super.onBackPressed();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new SpeedDeepResultCallback(this));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onInterstitialAdClose(SizeHolder holder) {
    // Only a close event whose size is 1 replays the pending step; other sizes are ignored here.
    if (holder.size == 1) {
      runPendingAction();
    }
  }


  @OnClick(R.id.speed_now)
  public void onClickSpeedNow() {
    PopupAdScheduler.getInstance().showPopup(true);
    EventTracker.track(this, "deep_speed_click_action");
    // Target y for the list: 50 dp below where the number view's bottom sat before showContentList
    // moved it, so the list slides back down as it fades out.
    float numberInitY = numberScanView.getHeight() + scanOffsetY + DensityUtil.dpToPx(this, 50);
    numberScanView.setState(R.string.deep_speed_number_subtitle);
    // Moves the number view down until its bottom sits 30 dp above the button.
    ObjectAnimator moveNumber = ObjectAnimator.ofFloat(numberScanView, "y",
            numberScanView.getY(), mButtonSpeedNow.getY() - numberScanView.getHeight() - DensityUtil.dpToPx(this, 30));
    ObjectAnimator moveList = ObjectAnimator.ofFloat(contentView, "y", contentView.getY(), numberInitY);
    ObjectAnimator animateListAlpha = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f);
    ObjectAnimator animateSpeed = ObjectAnimator.ofFloat(view_speeding, "alpha", 0f, 1f);
    ObjectAnimator animateButtonAlpha = ObjectAnimator.ofFloat(mButtonSpeedNow, "alpha", 1f, 0f);
    AnimatorSet set = new AnimatorSet();
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.setDuration(500);
    // All five animators run together over 500 ms; the button is disabled when the set starts, so
    // a second tap cannot start the chain twice.
    set.play(moveNumber).with(moveList).with(animateListAlpha).
            with(animateSpeed).with(animateButtonAlpha);
    set.addListener(new AnimatorListenerAdapter() {

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        contentView.setVisibility(View.INVISIBLE);
        mButtonSpeedNow.setVisibility(View.INVISIBLE);
        view_speeding.setVisibility(View.VISIBLE);
        CleanTimeTracker.getInstance().recordCleanTime(9);
        // The percentage counts down to 0 over 3000 ms, the same length as the spin below, so both
        // end together.
        numberScanView.animateRange(speedPercent, 0, 3000, null);
        // 1080 + 440 = 1520 degrees, that is four full turns plus 80 degrees.
        ObjectAnimator speedAnimator = ObjectAnimator.ofFloat(view_speeding, "rotation", 0f, 1080f + 440f);
        speedAnimator.setDuration(3000);
        speedAnimator.setRepeatCount(0);
        speedAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        speedAnimator.start();
        speedAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            // Once the spin stops, the number and the spinner fade out together over 500 ms.
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(numberScanView, "alpha", 1f, 0f);
            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(view_speeding, "alpha", 1f, 0f);
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.setDuration(500);
            set.play(animator1).with(animator2);
            set.addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                numberScanView.setVisibility(View.INVISIBLE);
                view_speeding.setVisibility(View.INVISIBLE);
                // The title shows a rate from RandomUtil.randomInt(10, 20), not a measured value;
                // %% prints a literal percent sign.
                int rate = RandomUtil.randomInt(10, 20);
                mCleanSuccessView.setTitle(String.format("已加速%d%%", rate));
                mCleanSuccessView.setVisibility(View.VISIBLE);
                mCleanSuccessView.setCompleteCallback(new SpeedDeepAdCallback(SpeedDeepActivity.this));
              }

              @Override
              public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
              }
            });
            set.start();
          }

        });

      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        mButtonSpeedNow.setEnabled(false);
      }
    });
    set.start();
  }

  /**
   * 扫描结束后显示应用列表和加速按钮
   */
  void showContentList() {
    // The list and the button become visible at alpha 0 so that the set below can fade them in.
    contentView.setVisibility(View.VISIBLE);
    contentView.setAlpha(0f);
    mButtonSpeedNow.setVisibility(View.VISIBLE);
    mButtonSpeedNow.setAlpha(0f);
    numberScanView.setStateVisible(View.VISIBLE);
    tv_scanning.setVisibility(View.INVISIBLE);
    // Stops the loading spin started by SpeedDeepScanEndListener.
    AnimationHelper.cancelAnimator(breathAnimator);
    // Gradient follows memory use: 41 to 70 percent gives yellow, above 70 gives orange, 40 or
    // less keeps the current colors; for example, 75 picks orange.
    if (speedPercent > 40 && speedPercent <= 70) {
      setGradientColors("#FFBC00", "#FFE66E");
    } else if (speedPercent > 70) {
      setGradientColors("#FF5C00", "#FF8829");
    }
    float holderY = placeHolderView.getY();
    float holderHeight = placeHolderView.getHeight();
    // Positions are read before any animator moves the views; scanOffsetY is kept for
    // onClickSpeedNow.
    scanOffsetY = numberScanView.getY();
    float numberHeight = numberScanView.getHeight();
    float listInitY = scanOffsetY + numberHeight + DensityUtil.dpToPx(this, 50);
    // Centers the number view in the placeholder: holderY + (holderHeight - numberHeight) / 2, for
    // example 100 + (200 - 80) / 2 = 160.
    ObjectAnimator moveNumber = ObjectAnimator.ofFloat(numberScanView, "y",
            scanOffsetY, holderY + (holderHeight - numberHeight) / 2f);
    // The list starts 50 dp below the number view's original bottom and rises to its laid-out y.
    ObjectAnimator moveList = ObjectAnimator.ofFloat(contentView, "y", listInitY, contentView.getY());
    ObjectAnimator animateListAlpha = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
    ObjectAnimator animateLoadingAlpha = ObjectAnimator.ofFloat(view_loading, "alpha", 1f, 0f);
    ObjectAnimator animateBreathAlpha = ObjectAnimator.ofFloat(view_breath, "alpha", 1f, 0f);
    ObjectAnimator animateButtonAlpha = ObjectAnimator.ofFloat(mButtonSpeedNow, "alpha", 0f, 1f);
    AnimatorSet set = new AnimatorSet();
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.setDuration(300);
    set.play(moveNumber).with(moveList).with(animateListAlpha).
            with(animateLoadingAlpha).with(animateBreathAlpha).with(animateButtonAlpha);
    // The button is enabled only when the 300 ms reveal finishes.
    set.addListener(new SpeedDeepEnableListener(this));
    set.start();
  }

  /**
   * Asks HomeGuideHelper to show the finish ad; when it returns true, action is stored for
   * runPendingAction and the caller must not go on; when it returns false, nothing is stored and
   * the caller goes on itself.
   */
  final boolean tryLockAction(int action) {
    boolean locked = HomeGuideHelper.getInstance().showFinishAd(this);
    if (locked) {
      pendingAction = action;
    }
    return locked;
  }

  /**
   * 执行被阻断的用户操作
   */
  private void runPendingAction() {
    // Calling super.onBackPressed skips this class's popup and ad checks, so leaving cannot be
    // blocked a second time.
    if (pendingAction == 2) {
      super.onBackPressed();
    } else if (pendingAction == 1) {
      mCleanSuccessView.show(this::showResultView);
    }
    // The reset makes each blocked step run at most once, even when both onResume and the close
    // event arrive.
    pendingAction = 0;
  }

  final void showResultView() {
    EventTracker.track(this, "deep_speed_result_show");
    setGradientColors("#067EF7", "#54DCFF");
    mResultView.loadAds();
    float y = mResultView.getY();
    // The view starts one view height below its laid-out y and slides up to it; for example, y 400
    // with height 600 starts at 1000.
    float initY = y + mResultView.getHeight();
    mResultView.setY(initY);
    ObjectAnimator animator = ObjectAnimator.ofFloat(mResultView, "y", initY, y);
    animator.setDuration(500);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.start();
  }

  /**
   * Sets the target top and bottom colors and starts the gradient transition; Color.parseColor
   * throws IllegalArgumentException on a malformed color string.
   */
  final void setGradientColors(String start, String end) {
    mGradientAnimationView.setmEndTopColor(Color.parseColor(start));
    mGradientAnimationView.setmEndBottomColor(Color.parseColor(end));
    mGradientAnimationView.startAnimation();
  }

  @Override
  public final void onItemContentClick() {
    updateSelectionState();
  }

  @OnClick(R.id.speed_content_selected)
  public void onClickAllSelect() {
    // Toggles the flag and applies it to every model, then recounts and hands the list back to the
    // adapter so the checkboxes redraw.
    allSelected = !allSelected;
    for (int i = 0; i < cleanModels.size(); i++) {
      CleanModel clean = cleanModels.get(i);
      clean.selected = allSelected;
    }
    updateSelectionState();
    adapter.setItems(cleanModels);
  }

  final void updateSelectionState() {
    int count = 0;
    // Counts the selected models; for example, 3 of 5 selected enables the button, sets
    // allSelected to false and formats 3 into the subtitle.
    for (int i = 0; i < cleanModels.size(); i++) {
      CleanModel model = cleanModels.get(i);
      if (model.selected) {
        count++;
      }
    }
    if (count > 0) {
      mButtonSpeedNow.setEnabled(true);
    } else {
      mButtonSpeedNow.setEnabled(false);
    }

    // An empty list counts as all selected, because 0 equals 0, while the button stays disabled.
    allSelected = count == cleanModels.size();
    speed_content_selected.setImageResource(allSelected ? R.drawable.clean_app_selected : R.drawable.clean_app_unselect);
    String raw = getResources().getString(R.string.deep_speed_list_subtitle);
    speed_content_subtitle.setText(String.format(raw, count));
  }

  @Override
  protected void onPause() {
    super.onPause();DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
  }

  @Override
  protected void onStart() {
    super.onStart();DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
  }

  @Override
  protected void onStop() {
    super.onStop();DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
  }
}
