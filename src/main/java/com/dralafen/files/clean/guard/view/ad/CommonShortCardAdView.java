/*
 * Shows one ad in a card that stays hidden until an ad is bound. startRefresh creates a single
 * AdRefresher, whose load callback passes each loaded task to bindAd. bindAd checks that the ad is
 * still fresh, attaches a listener that tracks show and click events, picks a renderer by
 * placement, and puts the rendered view into the card and makes it visible. cancelRefresh stops
 * the refresher but keeps it. release stops and drops both the refresher and the cached task, so a
 * later startRefresh builds a new refresher. placement must be set through startRefresh before
 * bindAd runs, because bindAd switches on it and a switch on a null enum throws.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.ad.homefloat.AdRefresher;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class CommonShortCardAdView extends ConstraintLayout {
    @BindView(R.id.ad_short_card_container)
    public CardView mAdContainer;
    public Context context;

    private LogTag log = LogTag.forClass(getClass());

    private AdLoadTask cachedAd;

    private AdPayload adModel;

    private AdRefresher refreshController;

    public AdPlacement.AdPlacementType placement;

    private OnAdEventListener adEventListener;

    public CommonShortCardAdView(Context context) {
        this(context, null);
    }

    public CommonShortCardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonShortCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_ad_refreshable_short, this, true);
        ButterKnife.bind(this, this);

        // The view starts hidden, so nothing shows until bindAd succeeds.
        setVisibility(GONE);
    }

    public void setOnAdEventListener(OnAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * 定时刷新广告
     * 需要缓存的广告位
     *
     * @param placement
     */
    public final void startRefresh(AdPlacement.AdPlacementType placement) {
        // The placement is fixed by the first call. Later calls, even with another placement,
        // reuse the existing refresher and its placement.
        if (refreshController == null) {
            this.placement = placement;
            refreshController = new AdRefresher(this.placement);
            refreshController.callback = new AdRefresher.AdLoadCallback() {
                @Override
                public final void onLoaded(AdLoadTask task) {
                    bindAd(task);
                }
            };
        }
        // While loading is true, a repeat call does nothing.
        if (!refreshController.loading) {
            refreshController.loading = true;
            // Each new start resets the retry count to 0.
            refreshController.retryCount = 0;
            // With lastLoadTime 10000, refreshInterval 30000 and a current time of 25000, delay is
            // 15000 ms, so message 0 is queued for that time. Once the current time reaches 40000,
            // delay is no longer positive and load runs at once.
            long delay = refreshController.lastLoadTime + refreshController.refreshInterval - System.currentTimeMillis();
            if (delay > 0L) {
                new StringBuilder("\u8bbe\u7f6e").append(delay / 1000.0F).append("s\u4e4b\u540e\u5237\u65b0");
                // Removing any queued message 0 first leaves at most one pending refresh.
                refreshController.handler.removeMessages(0);
                refreshController.handler.sendEmptyMessageDelayed(0, delay);
                return;
            }
            refreshController.load();
        }
    }


    /**
     * 取消定时刷新
     */
    public final void cancelRefresh() {
        if (refreshController != null) {
            refreshController.stop();
        }
    }


    /**
     * 释放资源
     */
    public final void release() {
        // After this, startRefresh creates a new refresher and takes the placement it is given.
        if (refreshController != null) {
            refreshController.stop();
            refreshController = null;
        }

        if (cachedAd != null) {
            cachedAd.release();
            cachedAd = null;
        }
    }


    final boolean bindAd(AdLoadTask task) {
        // 判断加载的广告是否有效
        boolean available = task != null && task.adModel != null && System.currentTimeMillis() - task.loadTime < RemoteConfig.getInstance().adCachedTime && !task.ready;
        if (!available) {
            return false;
        }

        final AdPayload payload = task.adModel;
        if (payload == null) {
            return false;
        }

        // The task is stored before the renderer checks below, so it replaces cachedAd even when
        // rendering later returns false.
        this.cachedAd = task;
        this.adModel = payload;
        cachedAd.setTaskListener(new AdLoadTask.TaskListener() {
            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdShown() {
                if (adModel != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ad_type", String.valueOf(adModel.code));
                    // A non-empty event name from the listener takes priority. If there is no
                    // listener, or it returns null or empty, the default event for the placement
                    // is used.
                    String event = adEventListener == null ? null : adEventListener.getShowEventName();
                    if (!TextUtils.isEmpty(event)) {
                        EventTracker.track(context, event, params);
                    } else {
                        // 按广告位序号选择默认事件
                        switch (placement.ordinal()) {
                            // Keyed on enum ordinal, here and in onAdClicked, so reordering
                            // AdPlacementType changes which event fires. Other placements track no
                            // event.
                            case 6:
                                EventTracker.track(context, "ad_popup_show", params);
                                break;
                            case 13:
                                EventTracker.track(context, "ad_home_item_show", params);
                                break;
                            case 8:
                                EventTracker.track(context, "ad_home_fragment_show", params);
                                break;
                            default:
                                break;
                        }
                    }
                    // The show is reported for every placement, including those with no tracked
                    // event.
                    LifecycleStats.getInstance().reportShowAd();
                }
            }

            @Override
            public void onAdClicked() {
                if (adModel != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ad_type", String.valueOf(adModel.code));
                    if (adEventListener != null) {
                        String event = adEventListener.getClickEventName();
                        if (!TextUtils.isEmpty(event)) {
                            EventTracker.track(context, event, params);
                            // The early return skips the default placement events, so only the
                            // listener's event is tracked.
                            return;
                        }
                    }
                    // 按广告位序号选择默认事件
                    switch (placement.ordinal()) {
                        case 6:
                            EventTracker.track(context, "ad_popup_click", params);
                            break;
                        case 13:
                            EventTracker.track(context, "ad_home_item_click", params);
                            break;
                        case 8:
                            EventTracker.track(context, "ad_home_fragment_click", params);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        AdViewCreator creator = null;
        // Placements not listed here leave creator null, so bindAd returns false and the card
        // keeps its previous content and visibility.
        switch (placement) {
            case POPUP:
            case APP_HOME:
            case APP_COMMON_SHORT:
                creator = AdManagerRouter.getInstance().getCommonShortCardRender(payload);
                break;
            case HOME_ITEM:
                creator = AdManagerRouter.getInstance().getItemRender(payload);
                break;
            case LOCK:
                creator = AdManagerRouter.getInstance().getCommonCardRender(payload);
                break;
        }
        if (creator == null) {
            return false;
        }
        View view = creator.createView(context, payload);
        if (view == null) {
            return false;
        }
        // A view that still has a parent must be detached first, because addView throws when the
        // child already belongs to another parent.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        // Clearing the card first keeps only the newest ad on screen.
        mAdContainer.removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mAdContainer.addView(view, params);

        setVisibility(VISIBLE);

        return true;
    }

    /**
     * Lets a caller choose the tracked event names. A null or empty return falls back to the
     * default events for the placement.
     */
    public interface OnAdEventListener {

        String getShowEventName();

        String getClickEventName();
    }

}
