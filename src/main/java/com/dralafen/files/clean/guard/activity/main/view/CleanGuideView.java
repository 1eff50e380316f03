/*
 * A full-screen guide overlay that inflates its layout, binds its children through ButterKnife and
 * sizes a top spacer to the status bar. Any of three bound click targets runs onAction. onAction
 * stores the "clean_guide" flag as true in the default MMKV store and hides the view. It then
 * reports a positive or negative result to the listener and as an analytics event, and finally
 * detaches the view from its parent. The listener must be set before the click for it to receive
 * the result.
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

public class CleanGuideView extends ConstraintLayout {
    private Context context;
    @BindView(R.id.clean_guide_cover_view)
    public CleanGuideCoverView mCleanGuideCoverView;
    @BindView(R.id.clean_guide_top_view)
    public View mTopView;
    @BindView(R.id.clean_guide_bottom_view)
    public View mBottomView;

    /**
     * SpeedGuideView uses this interface too, so both guides report through the same callback
     * type.
     */
    public interface GuideResultListener {
        /**
         * @param result true: 点了向导的小功能按钮, 或点了遮盖区域; false: 点了背景区域
         */
        void onResult(boolean result);
    }

    private GuideResultListener guideResultListener;

    public void setOnGuideResultListener(GuideResultListener guideResultListener) {
        this.guideResultListener = guideResultListener;
    }

    public CleanGuideView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The attribute constructors are private, so code outside the class can only use the
     * one-argument constructor.
     */
    private CleanGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CleanGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_clean_guide, this, true);
        // Binding must follow inflation, because the bound views exist only once the layout is
        // attached to this view; ButterKnife throws if a required id is missing.
        ButterKnife.bind(this, this);
        // On API 19 and above the top spacer is given exactly the status bar's height above the
        // rest of the layout.
        if (Build.VERSION.SDK_INT >= 19) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopView.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(CleanApp.getInstance());
            mTopView.requestLayout();
        }
    }

    @OnClick({R.id.clean_guide_cover_action, R.id.clean_guide_bg_view, R.id.clean_guide_action})
    public void onAction(View view) {
        // The flag is written first, so it is saved whichever target was tapped.
        MMKV.defaultMMKV().encode("clean_guide", true);
        setVisibility(View.GONE);
        Map<String, String> arguments = new HashMap<>();
        // The cover action and the action button count as acceptance ("1", true); the background
        // view counts as dismissal ("0", false).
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

        EventTracker.track(getContext(), "guide_result", arguments);

        // The parent is cast to ViewGroup so that removeView can be called; a view with no parent
        // is left as it is.
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(this);
        }
    }
}
