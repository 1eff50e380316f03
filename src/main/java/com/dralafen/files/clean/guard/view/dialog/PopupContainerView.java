package com.dralafen.files.clean.guard.view.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement.AdPlacementType;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.dralafen.files.clean.guard.view.ad.ShortCardAdListener;

public class PopupContainerView extends LinearLayout {

  @BindView(R.id.popup_container_content)
  public PopupContentView   mPopupContentView;
  @BindView(R.id.popup_container_ad_view)
  public CommonShortCardAdView mAdView;

  private LogTag logger = LogTag.forClass(getClass());

  private boolean adRequested = false;

  boolean adPending = false;

  private ValueAnimator.AnimatorUpdateListener heightListener = new HeightAnimatorListener(this);

  private Context context;

  public PopupContainerView(Context context) {
    this(context, null);
  }

  public PopupContainerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PopupContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    setGravity(Gravity.CENTER_HORIZONTAL);
    setOrientation(VERTICAL);

    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.view_popup_container, /*root*/this, /*attachToRoot*/true);
    ButterKnife.bind(this, /*source*/this);
  }

  public void setOnActionListener(PopupContentView.OnActionListener listener) {
    mPopupContentView.setOnActionListener(listener);
  }

  public void setViewTypeApp(AppInfo appInfo) {
    mPopupContentView.setViewTypeApp(appInfo);
  }

  public void setUninstallAppPackage(String appPackage) {
    mPopupContentView.setUninstallAppPackage(appPackage);
  }

  public void setViewType(int viewType) {
    mPopupContentView.setViewType(viewType);
  }

  public final void loadAd() {
    adPending = true;

    PopupAdListener listener = new PopupAdListener(this);
    mAdView.placement = AdPlacementType.POPUP;
    AdPlacement.forType(mAdView.placement)
      .load(mAdView.adSlot, new ShortCardAdListener(mAdView, listener));
  }

  public final void hideAd() {
    if (adPending) {
      adPending = false;
      AdResultReporter.reportSpaceResult(7, false);
    }
    mAdView.release();
  }
}
