/*
 * Container for an inner and an outer image. The two-argument constructor inflates its layout into
 * itself and binds both images; the one-argument constructor does neither. The two public animator
 * fields are never assigned in this class, so any animator they hold is set from outside.
 */
package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;

public class VirusRepairLoadView extends ConstraintLayout {
    @BindView(R.id.img_load_inside) public ImageView img_load_inside;
    @BindView(R.id.img_load_outside) public ImageView img_load_outside;
    public ObjectAnimator insideAnimator;
    public ObjectAnimator outsideAnimator;

    public VirusRepairLoadView(Context context) {
        super(context);
    }

    public VirusRepairLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_virus_repair_load, this, true));
    }
}
