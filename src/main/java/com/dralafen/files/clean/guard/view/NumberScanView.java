/*
 * Shows a number that can count from one value to another, with a unit label and a state label
 * beside it. The constructor inflates a layout into this view and binds the three child views, and
 * every public method forwards to one of them. The number view is given a start and an end value:
 * animateTo counts up from 0, animateFrom counts down to 0, and animateRange uses both bounds
 * given.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.Callback;

public class NumberScanView extends ConstraintLayout{
    @BindView(R.id.number_scan_progress)
    NumberAnimationView tvProgress;
    @BindView(R.id.number_scan_unit)
    TextView tvUnit;
    @BindView(R.id.number_scan_state)
    TextView tvState;

    public NumberScanView(Context context) {
        this(context, null);
    }

    public NumberScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path runs the inflate and bind
     * steps once. Inflating with attachToRoot true adds the layout's children to this view, which
     * must happen before bind looks them up by id.
     */
    public NumberScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_number_scan, this, true);
        ButterKnife.bind(this);
    }

    public void setNumberFormatter(NumberAnimationView.NumberFormatter formatter){
        tvProgress.setFormatter(formatter);
    }

    public void setUnit(String unit){
        tvUnit.setText(unit);
    }

    public void setUnit(int resId){
        tvUnit.setText(resId);
    }

    public void setState(String state){
        tvState.setText(state);
    }

    public void setState(int resId){
        tvState.setText(resId);
    }

    public void setStateVisible(int visible){
        tvState.setVisibility(visible);
    }

    /**
     * For example, animateTo(50, 1000, cb) passes 0 and 50 to animateInt, so the number counts up
     * from 0 to 50.
     */
    public final void animateTo(int to, long duration, final Callback listener) {
        tvProgress.animateInt(0, to, duration, listener);
    }

    public final void animateRange(int from, int to, long duration, final Callback listener) {
        tvProgress.animateInt(from, to, duration, listener);
    }

    /**
     * This is the long overload of animateTo, for values that may exceed int range, and it also
     * starts at 0.
     */
    public final void animateTo(long value, long duration, final Callback listener) {
        tvProgress.animateLong(0, value, duration, listener);
    }

    /**
     * This reverses animateTo: animateFrom(500L, d, cb) runs from 500 down to 0.
     */
    public final void animateFrom(long value, long duration, final Callback listener) {
        tvProgress.animateLong(value, 0, duration, listener);
    }

    public void setNumber(int number){
        tvProgress.setNumber(number);
    }

    public void setNumber(long number){
        tvProgress.setNumber(number);
    }

    /**
     * This sets raw text on the number view instead of a formatted number.
     */
    public void setNumberText(String text){
        tvProgress.setText(text);
    }

    /**
     * One color goes to all three labels so they always match.
     */
    public void setNumberTextColor(int color){
        tvProgress.setTextColor(color);
        tvUnit.setTextColor(color);
        tvState.setTextColor(color);
    }
}
