/*
 * Wraps a ShieldScan together with a cover image whose height follows the scan. The two-argument
 * constructor inflates the layout, binds both children and registers this view as the ShieldScan's
 * height listener. After that, every animation frame resizes the cover to the current scan offset.
 */
package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;

public class ShieldScanView extends ConstraintLayout implements ShieldScan.OnHeightChangeListener {
    @BindView(R.id.shield_scan) public ShieldScan shieldScan;
    @BindView(R.id.img_shield_cover) ImageView img_shield_cover;

    /**
     * Only the two-argument constructor inflates and binds; on this path shieldScan and
     * img_shield_cover stay null.
     */
    public ShieldScanView(Context context) {
        super(context);
    }

    public ShieldScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_shield_scan, this, true));
        shieldScan.setOnHeightChangeListener(this);
    }

    @Override
    public final void onHeightChanged(int height) {
        ViewGroup.LayoutParams params = img_shield_cover.getLayoutParams();
        // Offsets at or above the top edge clamp to 1 px: -69 gives 1, 250 gives 250.
        if (height <= 0) {
            params.height = 1;
        } else {
            params.height = height;
        }
        img_shield_cover.setLayoutParams(params);
    }
}
