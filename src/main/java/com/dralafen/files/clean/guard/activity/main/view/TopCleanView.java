/*
 * Home-screen header that shows the total size of cached junk and a clean button. Construction
 * inflates the layout into this view, binds the children and installs a formatter that also
 * updates the unit label. showCacheData puts the header into its waiting-to-clean state, then
 * either animates the counter up to the total or sets it directly. Both paths end by restarting
 * the button pulse after 300 ms. Clicks on the button are tracked and then passed to the
 * registered OnClickScanListener, if there is one.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.AnimationHelper;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.view.NumberScanView;

import java.util.List;

public class TopCleanView extends RelativeLayout {

    /**
     * Sections built from the last scan result; their summed size is the number the counter shows.
     */
    private List<CleanSectionModel> cleanSections;

    @BindView(R.id.main_clean_icon)
    public ImageView ivCleanIcon;

    @BindView(R.id.main_clean_title)
    public TextView tvTitle;

    @BindView(R.id.main_clean_button)
    public Button buttonScan;

    @BindView(R.id.main_clean_number)
    public NumberScanView numberScanView;

    /**
     * The running pulse on the button, kept so the next restart can cancel it.
     */
    private ObjectAnimator pulseAnimator;

    private OnClickScanListener scanListener;

    public TopCleanView(Context context) {
        super(context);
        initView(context);
    }

    public TopCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this view;
        // binding must finish before the lines below touch numberScanView, or it would still be
        // null.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_main_clean, this, true));

        numberScanView.setNumberTextColor(getResources().getColor(R.color.color_main_top_clean_orange));

        // The formatter keeps a reference to this view so it can write the size unit onto
        // numberScanView on each formatted value.
        numberScanView.setNumberFormatter(new UnitNumberFormatter(this));
    }

    public void setOnClickScanListener(OnClickScanListener listener) {
        scanListener = listener;
    }

    @OnClick(R.id.main_clean_button)
    public void onClickScan() {
        EventTracker.track(getContext(), "home_click_clean_now");
        // The listener is optional; with none set the click is only tracked.
        if (scanListener != null) {
            scanListener.onScanClick();
        }
    }

    public final void showCacheData(JunkScanResult junkScanResult, boolean shouldAnimate) {
        numberScanView.setVisibility(VISIBLE);
        numberScanView.setState(R.string.junk_file_waiting_clean);

        // The icon and title are made invisible rather than gone, so they keep their space in the
        // layout while the counter is shown.
        ivCleanIcon.setVisibility(INVISIBLE);
        tvTitle.setVisibility(INVISIBLE);

        buttonScan.setText(R.string.main_item_action_clean);
        buttonScan.setBackgroundResource(R.drawable.bg_main_clean_button_normal);
        cleanSections = CleanSectionModel.createCacheList(junkScanResult);

        long totalSize = CleanSectionModel.calculateCacheSize(cleanSections);
        // Animated: the counter runs to the total over 1500 ms and ScanFinishListener schedules
        // the pulse 300 ms after it finishes. Otherwise the number is set at once and the pulse is
        // scheduled directly with the same 300 ms delay.
        if (shouldAnimate) {
            numberScanView.animateTo(totalSize, 1500, new ScanFinishListener(this));
        } else {
            numberScanView.setNumber(totalSize);
            postDelayed(this::restartPulseAnimation, 300);
        }
    }

    public final void restartPulseAnimation() {

        // Cancelling first means repeated calls never leave two animators scaling the button at
        // once.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

        // Scales the button between 0.95 and 1.05; the returned animator is stored for the next
        // cancel.
        pulseAnimator = AnimationHelper.playScaleShake(buttonScan, 0.95f, 1.05f, 0f);
    }

    public interface OnClickScanListener {
        void onScanClick();
    }

}
