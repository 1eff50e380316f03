/*
 * A counterpart of CleanGuideView: a full-screen guide overlay that inflates its own layout but
 * reuses the same child ids and the GuideResultListener type. Tapping any of the three bound
 * targets stores the "speed_guide" flag as true in the default MMKV store and hides the view. It
 * then reports acceptance or dismissal to the listener and as a "guide_speed_result" event, and
 * removes the view from its parent.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class SpeedGuideView extends ConstraintLayout {
    private Context context;
    /**
     * This uses the same id as the clean guide's cover, but here the view must be a
     * SpeedGuideCoverView or binding throws.
     */
    @BindView(R.id.clean_guide_cover_view)
    public SpeedGuideCoverView mCleanGuideCoverView;
    @BindView(R.id.clean_guide_top_view)
    public View mTopView;
    @BindView(R.id.clean_guide_bottom_view)
    public View mBottomView;

    /**
     * This is the clean guide's callback type: true means the cover action or the action button
     * was tapped, false means the background was.
     */
    private CleanGuideView.GuideResultListener guideResultListener;

    public void setOnGuideResultListener(CleanGuideView.GuideResultListener guideResultListener) {
        this.guideResultListener = guideResultListener;
    }

    public SpeedGuideView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * As in CleanGuideView, these constructors are private, leaving only the Context constructor
     * for outside code.
     */
    private SpeedGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SpeedGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_speed_guide, this, true);
        ButterKnife.bind(this, this);
        // On API 19 and above the top spacer is made exactly as tall as the status bar;
        // LayoutParams here is ConstraintLayout's inherited nested class.
        if (Build.VERSION.SDK_INT >= 19) {
            LayoutParams layoutParams = (LayoutParams) mTopView.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(CleanApp.getInstance());
            mTopView.requestLayout();
        }
    }

    @OnClick({R.id.clean_guide_cover_action, R.id.clean_guide_bg_view, R.id.clean_guide_action})
    public void onAction(View view) {
        // The flag is written first, so it is saved whichever target was tapped.
        MMKV.defaultMMKV().encode("speed_guide", true);
        setVisibility(View.GONE);
        Map<String, String> arguments = new HashMap<>();
        // The cover action and the action button report "1" and true; the background view reports
        // "0" and false.
        if (view.getId() == R.id.clean_guide_cover_action || view.getId() == R.id.clean_guide_action) {
            arguments.put("result", "1");
            if (guideResultListener != null) {
                guideResultListener.onResult(true);
            }
        } else {
            arguments.put("result", "0");
            if (guideResultListener != null) {
                guideResultListener.onResult(false);
            }
        }
        // The listener has already run when the event is tracked, and both happen before the view
        // leaves its parent.
        EventTracker.track(getContext(), "guide_speed_result", arguments);
        // A view with no parent is left in place.
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(this);
        }
    }
}
