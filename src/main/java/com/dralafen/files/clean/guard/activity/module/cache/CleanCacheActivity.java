/*
 * Scans for removable cache and junk, lets the user pick what to delete, plays the cleaning
 * animation, then shows a success view and an ad-backed result view. onCreate takes one of three
 * paths: skip straight to the result if a clean was recorded recently, reuse the scan result
 * already held by CacheScanController, or start a ScanTask whose listener adds each found item's
 * size into totalCacheSize. showSpeedContent reveals the list and enables speed_now, and that
 * enabled state drives the back-press logic. When a finish ad is shown, requestInterstitial stores
 * a pendingAction; handlePendingAction runs it from onResume or from the EventBus close event.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.adapter.CacheAdapter;
import com.dralafen.files.clean.guard.adapter.SpacingItemDecoration;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.scan.junk.CleanTask;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.scan.junk.ScanListener;
import com.dralafen.files.clean.guard.scan.junk.ScanTask;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.ClientInfoProvider;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.cache.scan.ScanResultHandler;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives selection and item-click callbacks from CacheAdapter. Both are wired in onCreate, so
 * any change to the selection recomputes the button label.
 */
public class CleanCacheActivity extends BaseActivity implements CacheAdapter.OnSelectionChangedListener, CacheAdapter.OnItemClickListener {
	// Actions deferred until the interstitial ad has been closed
	private static final int ACTION_NONE = 0;
	/**
	 * When handlePendingAction sees this value, it plays the success view and then slides in the
	 * result view.
	 */
	private static final int ACTION_INTERSTITIAL_RESULT = 1;
	/**
	 * When handlePendingAction sees this value, it calls the inherited back press, which skips
	 * this class's own dialog logic.
	 */
	private static final int ACTION_FINISH = 2;

	@BindView(R.id.ripple_scan_view)
	WaterRippleScanView ripple_scan_view;
	@BindView(R.id.number_scan_view)
	NumberScanView numberScanView;
	@BindView(R.id.circle_shrink)
	CircleShrinkView circle_shrink;
	@BindView(R.id.speed_place_holder_top)
	View mSpeedPlaceHolderTop;
	@BindView(R.id.speed_content_view)
	View speed_content_view;
	@BindView(R.id.speed_now)
	Button speed_now;
	@BindView(R.id.result_view)
	CleanResultView mResultView;
	@BindView(R.id.clean_success_view)
	CleanSuccessView mCleanSuccessView;
	@BindView(R.id.result_popup_ad_view)
	ResultPopupAdView mResultPopupAdView;
	@BindView(R.id.navigation_view)
	NavigationView mNavigationView;
	@BindView(R.id.speed_content_list)
	RecyclerView mSpeedContentList;
	@BindView(R.id.gradient_animation_view)
	GradientAnimationView mGradientAnimationView;
	/**
	 * Its sections are the same list objects as cleanSections, so selection flags set through the
	 * adapter are what onClickSpeedNow and calculateCacheSize read.
	 */
	CacheAdapter cacheAdapter;
	/**
	 * Holds numberScanView's layout Y, captured in showSpeedContent before the view moves; the
	 * clean animations use it as the counter's home position and as the base for the content slide
	 * offset.
	 */
	float cleanerY;
	/**
	 * Stays null until a scan result is turned into sections. updateCleanButton and the back-press
	 * dialog check for null before reading it.
	 */
	List<CleanSectionModel> cleanSections;
	/**
	 * Running byte total: the live scan adds to it item by item, and the reused-result path sums
	 * section totals into it.
	 */
	long totalCacheSize = 0L;
	/**
	 * Reset to ACTION_NONE after every handlePendingAction call, so a stored action runs at most
	 * once even though two triggers exist.
	 */
	private int pendingAction = ACTION_NONE;
	private String apkPath;
	/**
	 * Back press can only close the screen once this is true; before that, a press with the button
	 * disabled does nothing.
	 */
	boolean scanFinished = false;
	/**
	 * Limits the leave-warning dialog to one showing per activity instance; later presses fall
	 * through to the finish path.
	 */
	private boolean dialogShown = false;
	/**
	 * Set when the random roll in onCreate shows the result popup ad.
	 */
	boolean showAd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_cache);
		ButterKnife.bind(this);
		// setType is given 2 here.
		mResultView.setType(2);
		speed_content_view.setVisibility(View.INVISIBLE);
		speed_now.setVisibility(View.INVISIBLE);
		mCleanSuccessView.setVisibility(View.INVISIBLE);
		// Kept disabled until showSpeedContent's animation ends. onBackPressed reads isEnabled as
		// the sign that the list is ready to clean.
		speed_now.setEnabled(false);
		ripple_scan_view.setRippleIcon(R.drawable.ic_clean_cache);
		mNavigationView.setNavigationListener(this::onBackPressed);
		cacheAdapter = new CacheAdapter(this);
		cacheAdapter.selectionListener = this;
		cacheAdapter.itemClickListener = this;
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mSpeedContentList.setLayoutManager(layoutManager);
		mSpeedContentList.addItemDecoration(new SpacingItemDecoration(this));
		mSpeedContentList.setAdapter(cacheAdapter);
		numberScanView.setState(R.string.junk_file_scanning);
		numberScanView.setNumberFormatter(new UnitFormatCallback(this));
		numberScanView.setNumber(0);
		CleanResultView.preloadAds();
		// Key 3 is the same key onClickSpeedNow passes to recordCleanTime, so a clean done here
		// suppresses rescanning on the next visit for as long as the tracker counts it as recent.
		if (CleanTimeTracker.getInstance().isRecentlyCleaned(3)) {
			reportCleanState(0);
			ripple_scan_view.setVisibility(View.INVISIBLE);
			numberScanView.setVisibility(View.INVISIBLE);
			// The scan views are hidden and the result is shown after a 200 ms post instead of
			// scanning.
			numberScanView.postDelayed(new ShowResultRunnable(this), 200L);

		} else {
			ripple_scan_view.setVisibility(View.VISIBLE);
			ripple_scan_view.startScan();
			numberScanView.setVisibility(View.VISIBLE);

			// A result kept from an earlier scan is turned into sections right away, so only the
			// count-up animation runs before the list appears.
			JunkScanResult existingResult = CacheScanController.getInstance().result;
			if (existingResult != null) {
				reportCleanState(1);
				cleanSections = CleanSectionModel.createCacheList(existingResult);
				cacheAdapter.setSections(cleanSections);
				for (CleanSectionModel section : cleanSections) {
					totalCacheSize += section.totalSize;
				}
				// Counts the number from 0 up to the summed size over 2250 ms, then calls
				// showSpeedContent.
				numberScanView.animateTo(totalCacheSize, 2250L, this::showSpeedContent);

			} else {
				reportCleanState(2);
				CacheScanController controller = CacheScanController.getInstance();
				CacheLoadCallback loadCallback = new CacheLoadCallback(this);
				// Live scan: each listener callback adds the found item's size and refreshes the
				// counter. The final list reaches this activity through the load callback wrapped
				// in ScanResultHandler.
				ScanTask scanTask = new ScanTask(controller.context,
						new ScanResultHandler(controller, loadCallback),
						new ScanListener() {
							@Override
							public final void onApkFound(File file, ApkInfo model) {
								totalCacheSize += model.size;
								numberScanView.setNumber(totalCacheSize);
							}

							@Override
							public final void onFileFound(File file) {
								totalCacheSize += file.length();
								numberScanView.setNumber(totalCacheSize);
							}

							@Override
							public final void onAdFound(AdCacheModel model) {
								totalCacheSize += model.size;
								numberScanView.setNumber(totalCacheSize);
							}

							@Override
							public final void onAppFound(AppCacheModel model) {
								totalCacheSize += model.size;
								numberScanView.setNumber(totalCacheSize);
							}
						}
				);
				// Runs on the shared executor from ClientInfoProvider rather than the AsyncTask
				// default executor.
				scanTask.executeOnExecutor(ClientInfoProvider.getInstance().getExecutor());
			}
		}

		// Registered here and unregistered in onDestroy, so onInterstitialAdClose is only
		// delivered while the activity is alive.
		EventBus.getDefault().register(this);
		mNavigationView.postDelayed(new EnableBackRunnable(this), 1000L);
		PopupAdScheduler.getInstance().showPopup(true);
		// The popup ad appears only when the random roll at showFinishPopupRate hits and the
		// remote retina flag is off.
		if (RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate) && !RemoteConfigManager.getInstance().isRetinaEnabled()) {
			showAd = true;
			mResultPopupAdView.showAd();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		handlePendingAction();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (mResultView != null) {
			mResultView.release();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back press is handled in priority order: close the popup ad if it is showing; warn once
		// while the list is ready; otherwise leave after the scan, possibly deferred behind an ad.
		if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
			mResultPopupAdView.onClickClose();
		} else if (speed_now.isEnabled() && !dialogShown) {
			dialogShown = true;
			PleaseDialog pleaseDialog = new PleaseDialog(this);
			String sizeLabel;
			// The warning shows the formatted selected size, e.g. "12.5 MB". When nothing is
			// selected the formatted value is "0", or when there are no sections, the fixed label
			// is used instead.
			if (cleanSections != null) {
				SizeFormatter.FormattedSize formatted = SizeFormatter.format(CleanSectionModel.calculateCacheSize(cleanSections));
				if (!"0".equals(formatted.value)) {
					sizeLabel = formatted.value + " " + formatted.unit;
					pleaseDialog.showWarning(0, sizeLabel);
				} else {
					pleaseDialog.showWarning(0, "大量");
				}
			} else {
				pleaseDialog.showWarning(0, "大量");
			}
			pleaseDialog.listener = new PleaseDialog.PleaseDialogListener() {
				@Override
				public final void onNegativeClick() {
					PopupAdScheduler.getInstance().showPopup(false);
					// Finishes directly and skips the interstitial deferral that the plain back
					// path goes through.
					CleanCacheActivity.super.finish();
				}

				@Override
				public final void onPositiveClick() {
					// Confirming starts the same clean flow as tapping the button.
					onClickSpeedNow();
				}
			};
			pleaseDialog.show();
		} else if (scanFinished && !requestInterstitial(ACTION_FINISH)) {
			super.onBackPressed();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onInterstitialAdClose(SizeHolder holder) {
		// Only a holder whose size is 1 is treated as an ad-close signal; any other value is
		// ignored.
		if (holder.size == 1) {
			handlePendingAction();
		}
	}

	/**
	 * Sends the chosen path as the "state" parameter: 0 recently cleaned, 1 reused result, 2 fresh
	 * scan.
	 */
	private void reportCleanState(int state) {
		Map<String, String> params = new HashMap<>();
		params.put("state", String.valueOf(state));
		EventTracker.track(this, "clean_detail_state", params);
	}

	final void showSpeedContent() {
		// Stores the first_clean_cache flag in MMKV once the list has been shown.
		MMKV.defaultMMKV().encode("first_clean_cache", true);
		updateCleanButton();
		ripple_scan_view.stopScan();
		speed_content_view.setVisibility(View.VISIBLE);
		speed_content_view.setAlpha(0.0f);
		speed_now.setVisibility(View.VISIBLE);
		speed_now.setAlpha(0.0f);
		float topPlaceholderY = mSpeedPlaceHolderTop.getY();
		float topPlaceholderHeight = mSpeedPlaceHolderTop.getHeight();
		cleanerY = numberScanView.getY();
		float scanViewHeight = numberScanView.getHeight();
		// The content slides up from 50 dp below the counter's bottom edge to its layout position.
		float contentStartY = cleanerY + scanViewHeight + DensityUtil.dpToPx(this, 50.0f);
		// Centres the counter in the top placeholder. For example, placeholder Y 100, placeholder
		// height 300 and counter height 100 give 100 + (300 - 100) / 2 = 200.
		float targetScanY = topPlaceholderY + (topPlaceholderHeight - scanViewHeight) / 2.0f;

		ObjectAnimator scanViewAnim = ObjectAnimator.ofFloat(numberScanView, "y", cleanerY, targetScanY);
		ObjectAnimator contentAnim = ObjectAnimator.ofFloat(speed_content_view, "y", contentStartY, speed_content_view.getY());
		ObjectAnimator contentAlphaAnim = ObjectAnimator.ofFloat(speed_content_view, "alpha", 0.0f, 1.0f);
		ObjectAnimator rippleAlphaAnim = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1.0f, 0.0f);
		ObjectAnimator buttonAlphaAnim = ObjectAnimator.ofFloat(speed_now, "alpha", 0.0f, 1.0f);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.setDuration(300L);
		animatorSet.play(scanViewAnim).with(contentAnim).with(contentAlphaAnim).with(rippleAlphaAnim).with(buttonAlphaAnim);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				numberScanView.setState(R.string.junk_file);
				// Enabling the button only after the 300 ms animation ends keeps a click or a
				// back-press dialog from acting on a half-shown list.
				speed_now.setEnabled(true);
			}
		});
		animatorSet.start();
	}

	@OnClick({R.id.speed_now})
	public void onClickSpeedNow() {
		EventTracker.track(this, "clean_click_action");
		// Collects every selected item across all sections. Only these are handed to circle_shrink
		// for its icons.
		List<CleanModel> selectedModels = new ArrayList<>();
		for (int i = 0; i < cleanSections.size(); i++) {
			for (int j = 0; j < cleanSections.get(i).data.size(); j++) {
				if (cleanSections.get(i).data.get(j).selected) {
					selectedModels.add(cleanSections.get(i).data.get(j));
				}
			}
		}

		circle_shrink.setShrinkIcon(selectedModels);
		float scanViewHeight = numberScanView.getHeight();
		float contentStartY = cleanerY + scanViewHeight + DensityUtil.dpToPx(this, 50.0f);
		ripple_scan_view.hideScan();

		// Reverses the showSpeedContent layout over 500 ms: the counter returns to cleanerY and
		// fades out, the content slides down and fades out, and the ripple fades in.
		ObjectAnimator scanViewAnim = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), cleanerY);
		ObjectAnimator scanViewAlphaAnim = ObjectAnimator.ofFloat(numberScanView, "alpha", 1.0f, 0.0f);
		ObjectAnimator contentAnim = ObjectAnimator.ofFloat(speed_content_view, "y", speed_content_view.getY(), contentStartY);
		ObjectAnimator contentAlphaAnim = ObjectAnimator.ofFloat(speed_content_view, "alpha", 1.0f, 0.0f);
		ObjectAnimator rippleAlphaAnim = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 0.0f, 1.0f);
		ObjectAnimator buttonAlphaAnim = ObjectAnimator.ofFloat(speed_now, "alpha", 1.0f, 0.0f);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.setDuration(500L);
		animatorSet.play(scanViewAnim)
				.with(scanViewAlphaAnim)
				.with(contentAnim)
				.with(contentAlphaAnim)
				.with(rippleAlphaAnim)
				.with(buttonAlphaAnim);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				speed_content_view.setVisibility(View.INVISIBLE);
				speed_now.setVisibility(View.INVISIBLE);
				circle_shrink.startAnimation();

				// Fades the counter back in once the list is hidden, so it can show the remaining
				// size during cleaning.
				ObjectAnimator resetScanY = ObjectAnimator.ofFloat(numberScanView, "y", cleanerY, numberScanView.getY());
				ObjectAnimator resetScanAlpha = ObjectAnimator.ofFloat(numberScanView, "alpha", 0.0f, 1.0f);
				AnimatorSet resetSet = new AnimatorSet();
				resetSet.setInterpolator(new AccelerateDecelerateInterpolator());
				resetSet.setDuration(500L);
				resetSet.play(resetScanY).with(resetScanAlpha);
				resetSet.start();

				numberScanView.setState(R.string.junk_file_cleanning);
				long currentSize = CleanSectionModel.calculateCacheSize(cleanSections);
				// Runs the counter from the selected size over 3500 ms. When it completes, the
				// shrink animation is stopped, the scan views fade out, and the success view
				// appears.
				numberScanView.animateFrom(currentSize, 3500L, new Callback() {
					@Override
					public final void invoke() {
						circle_shrink.stopped = true;
						ObjectAnimator hideScanY = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), cleanerY);
						ObjectAnimator hideScanAlpha = ObjectAnimator.ofFloat(numberScanView, "alpha", 1.0f, 0.0f);
						ObjectAnimator hideCircleAlpha = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1.0f, 0.0f);
						ObjectAnimator hideRippleAlpha = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1.0f, 0.0f);
						AnimatorSet hideSet = new AnimatorSet();
						hideSet.setInterpolator(new AccelerateDecelerateInterpolator());
						hideSet.setDuration(500L);
						hideSet.play(hideScanY).with(hideScanAlpha).with(hideCircleAlpha).with(hideRippleAlpha);
						hideSet.start();
						hideSet.addListener(new AnimatorListenerAdapter() {
							@Override
							public final void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								showCleanSuccess(true);
							}
						});
					}
				});

				// The deletion runs on the executor while the animation plays. The clean time is
				// recorded first, so a re-entry takes the recently-cleaned path.
				if (cleanSections != null) {
					CleanTimeTracker.getInstance().recordCleanTime(3);
					List<CleanSectionModel> sections = cleanSections;
					// After deletion, asks the controller for a new scan. With an empty section
					// list this runs immediately and no CleanTask is started.
					Callback onFinish = () -> CacheScanController.getInstance().requestScan();
					if (sections == null || sections.size() == 0) {
						if (onFinish != null) {
							onFinish.invoke();
						}
					} else {
						new CleanTask(sections, onFinish)
								.executeOnExecutor(ClientInfoProvider.getInstance().getExecutor());
					}
				}
			}

			@Override
			public final void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// Disabling at animation start blocks double taps. It also means back presses
				// during cleaning skip the warning dialog and reach only the finish path.
				speed_now.setEnabled(false);
			}
		});
		animatorSet.start();
	}

	@Override
	public final void onSelectionChanged() {
		updateCleanButton();
	}

	@Override
	public final void onSectionSelectionChanged() {
		updateCleanButton();
	}

	/**
	 * Example: a selection that formats to "0" shows the plain clean label; otherwise the label
	 * reads like "<select text> 12.5 MB".
	 */
	private void updateCleanButton() {
		if (cleanSections == null) {
			return;
		}
		SizeFormatter.FormattedSize formatted = SizeFormatter.format(CleanSectionModel.calculateCacheSize(cleanSections));
		if ("0".equals(formatted.value)) {
			speed_now.setText(R.string.main_item_action_clean);
		} else {
			speed_now.setText(String.format("%s %s %s", getString(R.string.video_clean_select), formatted.value, formatted.unit));
		}
	}

	/**
	 * The title depends on whether a clean actually ran. The completion callback given to the
	 * success view decides what follows.
	 */
	final void showCleanSuccess(boolean hasCleaned) {
		if (hasCleaned) {
			mCleanSuccessView.setTitle(R.string.clean_finish);
		} else {
			mCleanSuccessView.setTitle(R.string.junk_file_done);
		}
		mCleanSuccessView.setVisibility(View.VISIBLE);
		mCleanSuccessView.setCompleteCallback(new ScanCompleteCallback(this));
	}

	// Returns true when the finish ad is shown; the action then waits until it is closed
	final boolean requestInterstitial(int pendingAction) {
		HomeGuideHelper.getInstance();
		// HomeGuideHelper.showFinishAd decides whether the ad appears. When it returns false,
		// nothing is stored and the caller carries out its action itself.
		if (HomeGuideHelper.showFinishAd(this)) {
			this.pendingAction = pendingAction;
			return true;
		}
		return false;
	}

	/**
	 * Called from onResume and from the ad-close event. Both calls go through the same reset, so
	 * the stored action is not repeated.
	 */
	private void handlePendingAction() {
		if (pendingAction == ACTION_FINISH) {
			// Uses the inherited back press directly so this class's dialog and ad checks are not
			// run again.
			super.onBackPressed();
		} else if (pendingAction == ACTION_INTERSTITIAL_RESULT) {
			mCleanSuccessView.show(this::showResultView);
		}
		pendingAction = ACTION_NONE;
	}

	final void showResultView() {
		EventTracker.track(this, "clean_result_show");
		mGradientAnimationView.startAnimation();
		mResultView.loadAds();
		// Slides the result view up from one full height below its layout position. For example, Y
		// 0 and height 1600 start it at 1600 and bring it to 0 over 500 ms.
		float resultViewStartY = mResultView.getY();
		float resultViewHeight = mResultView.getHeight();
		float offscreenY = resultViewStartY + resultViewHeight;
		mResultView.setY(offscreenY);
		ObjectAnimator resultViewAnim = ObjectAnimator.ofFloat(mResultView, "y", offscreenY, resultViewStartY);
		resultViewAnim.setDuration(500L);
		resultViewAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		resultViewAnim.start();
	}

	@Override
	public final void onItemClick(CleanModel model) {
		// Type 2 items carry a File that is opened as an mp4 in an external player; type 1 items
		// carry an ApkInfo whose path is handed to the installer.
		if (model.type == 2) {
			try {
				File video = (File) model.data;
				// From API 24 a file:// URI in an intent throws, so the file goes out through the
				// FileProvider with read access granted.
				Uri videoUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", video) : Uri.fromFile(video);
				Intent playIntent = new Intent("android.intent.action.VIEW");
				playIntent.setDataAndType(videoUri, "video/mp4");
				playIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(playIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (model.type == 1) {
			// The path is kept in apkPath before installApk is called.
			apkPath = ((ApkInfo) model.data).path;
			if (Build.VERSION.SDK_INT >= 26) {
				DeviceInfo.installApk(this, new File(apkPath));
			} else {
				DeviceInfo.installApk(this, new File(apkPath));
			}
		}
	}
}
