/*
 * Shows a popup ad for the FINISH_POPUP placement. showAd only asks that placement to load ads; a
 * later showResultPopup picks a loaded task, renders its payload into the content container and
 * fades and scales the popup in. The close button and an ad click both go through hidePopup, which
 * animates out, sets the view GONE and then calls the Callback saved by the last successful
 * showResultPopup. The isShowing flag keeps the enter and exit animations from being started
 * twice, and the view fields are filled by ButterKnife in the constructor.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class ResultPopupAdView extends ConstraintLayout {

    @BindView(R.id.ad_result_popup_bg_view)
    public View mBgView;

    @BindView(R.id.ad_result_popup_content_card)
    public FrameLayout mFrameLayoutCard;

    @BindView(R.id.ad_result_popup_content_view)
    public FrameLayout mFrameLayoutContainer;

    @BindView(R.id.ad_result_popup_close)
    public Button mButtonClose;

    @BindView(R.id.ad_result_popup_close_content)
    public View mCloseContent;

    private AdPayload adModel;
    private Context context;

    private Callback listener;
    private LogTag logger = LogTag.forClass(getClass());

    /**
     * True from the start of the enter animation until hidePopup begins; show and hide both check
     * it, so repeated calls do not restart an animation.
     */
    public boolean isShowing = false;

    public ResultPopupAdView(Context context) {
        this(context, null);
    }

    public ResultPopupAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultPopupAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Inflating with attachToRoot true makes the layout's views children of this view, so bind
        // can find their ids here; binding must come before mBgView is used below.
        LayoutInflater.from(context).inflate(R.layout.view_ad_result_popup, this, true);
        ButterKnife.bind(this, this);


        setVisibility(View.INVISIBLE);
        // A clickable backdrop consumes touches on the dim area instead of passing them on.
        mBgView.setClickable(true);
    }

    public final void showAd() {
        // Only starts loading; nothing becomes visible until showResultPopup finds an ad through
        // hasAd.
        AdPlacement.forType(AdPlacement.AdPlacementType.FINISH_POPUP).loadAds(context,null);
    }

    /**
     * Returns false with visibility unchanged when no ad is ready, the picked task or its payload
     * is null, the container is unbound, or no renderer or view is produced; returns true once the
     * ad view is in the container.
     */
    public final boolean showResultPopup(final Callback listener) {
        if (!AdPlacement.forType(AdPlacement.AdPlacementType.FINISH_POPUP).hasAd()) {
            return false;
        }
        AdLoadTask task = AdPlacement.forType(AdPlacement.AdPlacementType.FINISH_POPUP).pickAd();
        if(task == null){
            return false;
        }
        AdPayload adPayload = task.adModel;
        if(adPayload == null){
            return false;
        }
        this.adModel = adPayload;
        // This listener is attached before the container and renderer checks, so it stays on the
        // picked task even when the method later returns false.
        task.setTaskListener(new AdLoadTask.TaskListener() {
			@Override
			public void onAdClicked() {
				hidePopup();
                // Events carry the payload code as ad_type and read the adModel field, which a
                // later successful showResultPopup replaces.
                if (adModel != null && context != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("ad_type", String.valueOf(adModel.code));
                    EventTracker.track(context, "ad_result_popup_click", map);
                }
			}

			@Override
			public void onAdDismissed() {

			}

			@Override
			public void onAdShown() {
				if (adModel != null && context != null) {
					Map<String, String> map = new HashMap<>();
					map.put("ad_type", String.valueOf(adModel.code));
					EventTracker.track(context, "ad_result_popup_show", map);
					LifecycleStats.getInstance().reportShowAd();
				}
			}
		});
        if (mFrameLayoutContainer == null) {
            return false;
        }

        // Emptied before rendering so only the newest ad view is shown; if rendering then fails,
        // the container is left empty.
        mFrameLayoutContainer.removeAllViews();
        AdViewCreator creator = AdManagerRouter.getInstance().getResultPopupRender(adPayload);
        if (creator != null) {
            // The adapter is built here but never handed to the creator
            AdListenerAdapter listenerAdapter = new AdListenerAdapter() {
                @Override
                public void onAdShown() {
                    if (adModel != null && context != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("ad_type", String.valueOf(adModel.code));
                        EventTracker.track(context, "ad_result_popup_show", map);
                        LifecycleStats.getInstance().reportShowAd();
                    }
                }

                @Override
                public void onAdClicked() {
                    hidePopup();
                    if (adModel != null && context != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("ad_type", String.valueOf(adModel.code));
                        EventTracker.track(context, "ad_result_popup_click", map);
                    }
                }
            };
            View view = creator.createView(context,adPayload);
            if (view != null) {
                // A view that already has a parent would make addView throw IllegalStateException,
                // so it is detached first.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the ad takes the container's full
                // width and its own height.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                mFrameLayoutContainer.addView(view, params);
            } else {
                return false;
            }
        } else {
            return false;
        }
        this.listener = listener;
        // If the popup is already visible, only its content is swapped and the entrance animation
        // is not replayed.
        if (!isShowing) {
            isShowing = true;
            this.setVisibility(View.VISIBLE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.mBgView, "alpha", 0.0F, 1.0F);
            ObjectAnimator animator20 = ObjectAnimator.ofFloat(this.mFrameLayoutCard, "alpha", 0.0F, 1.0F);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.mFrameLayoutCard, "scaleX", 0.95F, 1.0F);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(this.mFrameLayoutCard, "scaleY", 0.95F, 1.0F);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(this.mCloseContent, "alpha", 0.0F, 1.0F);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(200L);
            // All five animators run together over 200 ms: backdrop, card and close area fade from
            // 0 to 1 while the card grows from 95% to full size.
            animatorSet.play(animator1).with(animator20).with(animator2).with(animator3).with(animator4);
            animatorSet.start();
        }
        return true;
    }

    @OnClick(R.id.ad_result_popup_close)
    public void onClickClose() {
        hidePopup();
    }

    private void hidePopup() {
        if (!isShowing) {
            return;
        }
        // Cleared before animating so a second close during the 200 ms fade-out returns early.
        isShowing = false;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.mBgView, "alpha", 1.0F, 0.0F);
        ObjectAnimator animator20 = ObjectAnimator.ofFloat(this.mFrameLayoutCard, "alpha", 1.0F, 0.0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.mFrameLayoutCard, "scaleX", 1.0F, 0.95F);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this.mFrameLayoutCard, "scaleY", 1.0F, 0.95F);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(this.mCloseContent, "alpha", 1.0F, 0.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(200L);
        animatorSet.play(animator1).with(animator20).with(animator2).with(animator3).with(animator4);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view ends GONE rather than the constructor's INVISIBLE. The listener is
                // never cleared, so it runs again on every later close.
                ResultPopupAdView.this.setVisibility(View.GONE);
                if (ResultPopupAdView.this.listener != null) {
                    ResultPopupAdView.this.listener.invoke();
                }
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        new StringBuilder("onDraw isHardwareAccelerated: ").append(canvas.isHardwareAccelerated());
    }

}
