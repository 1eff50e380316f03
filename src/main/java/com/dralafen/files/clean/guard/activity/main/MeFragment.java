/*
 * Holds a card ad and four buttons that open settings, the terms page, the privacy page and the
 * contact action. createView inflates and binds the layout only once and returns the same cached
 * view afterwards. The ad refresh is started by showAd and stopped by hideAd, driven both by
 * onResume and onPause and by setUserVisibleHint, and the ad is released in onDestroy.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.activity.base.BaseFragment;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.util.ContactUtils;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.StatusBarUtil;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;

public class MeFragment extends BaseFragment {

    /**
     * Cached layout root; once set it is reused by every later createView call, so views are
     * inflated and bound only once per fragment instance.
     */
    private View rootView;

    /**
     * Host activity, or the container's context when no activity is attached at first creation;
     * used to log events and open the settings, terms and privacy screens.
     */
    private Context context;

    @BindView(R.id.me_top_space)
    Space mTopSpace;
    @BindView(R.id.ad_view)
    CommonShortCardAdView adView;
    @BindView(R.id.btn_setting)
    View mBtnSetting;
    @BindView(R.id.btn_terms)
    View mBtnTerms;
    @BindView(R.id.btn_privacy)
    View mBtnPrivacy;
    @BindView(R.id.btn_contact)
    View mBtnContact;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, container, false);
            ButterKnife.bind(this, rootView);
            // On API 19 and above the top spacer is resized to the status bar height, and
            // requestLayout makes the new height take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
                params.height = StatusBarUtil.getStatusBarHeight(CleanApp.getInstance());
                mTopSpace.requestLayout();
            }
            context = getActivity();
            if(context == null){
                context = container.getContext();
            }
            // The ad view starts hidden and showAd does not change its visibility; the listener
            // supplies the event names for showing and clicking this ad.
            adView.setVisibility(View.GONE);
            adView.setOnAdEventListener(new CommonShortCardAdView.OnAdEventListener() {
                @Override
                public String getShowEventName() {
                    return "ad_me_fragment_show";
                }

                @Override
                public String getClickEventName() {
                    return "ad_me_fragment_click";
                }
            });
        }
        // The cached view is reused, so detach it from any previous parent first
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (null != adView) {
            adView.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_setting, R.id.btn_terms, R.id.btn_privacy, R.id.btn_contact})
    public void onClickView(View v) {
        // All four buttons share this handler and are told apart by id; only the settings button
        // records an event before opening its screen. Terms and privacy pass "setting" as their
        // source label, and contact uses getContext() rather than the cached context.
        switch (v.getId()) {
            case R.id.btn_setting:
                EventTracker.track(context, "home_click_setting");
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.btn_terms:
                WebActivity.openTerms(context, "setting");
                break;
            case R.id.btn_privacy:
                WebActivity.openPrivacy(context, "setting");
                break;
            case R.id.btn_contact:
                ContactUtils.contactUs(getContext());
                break;
        }
    }

    /**
     * Starts the ad refresh only when adView is bound, the fragment is visible to the user and the
     * remote isRetinaEnabled flag is off. setUserVisibleHint can arrive before createView has
     * bound adView, so the null check matters.
     */
    private void showAd() {
        if (null == adView) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        if (RemoteConfigManager.getInstance().isRetinaEnabled()){
            return;
        }
        if (null != adView) {
            adView.startRefresh(AdPlacement.AdPlacementType.APP_COMMON_SHORT);
        }
    }

    /**
     * Does nothing when adView is not bound yet; otherwise stops the refresh that showAd started.
     */
    private void hideAd() {
        if (null != adView) {
            adView.cancelRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        showAd();
    }

    /**
     * Visibility hints and lifecycle callbacks both toggle the ad. onResume on a fragment whose
     * hint is false does not start it, because showAd checks the hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showAd();
        } else {
            hideAd();
        }
    }

}
