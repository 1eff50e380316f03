/*
 * Inflates a layout into this ConstraintLayout and binds its bottom icon and text through
 * ButterKnife. Its state is an animator that callers store in the public field and a hint flag
 * shared with SlideHintListener. reset cancels that animator and puts the hint back to
 * slide-to-exit.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.Animator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;

public class ChargingShrinkView extends ConstraintLayout {
    public Animator animator;
    /**
     * True while the bottom text shows the slide-to-exit hint; SlideHintListener reads it to pick
     * the next text.
     */
    boolean slideHintShown = true;
    @BindView(R.id.ic_bottom)
    public ImageView ic_bottom;
    @BindView(R.id.tv_bottom)
    public TextView tv_bottom;

    public ChargingShrinkView(Context context) {
        this(context, null);
    }

    public ChargingShrinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingShrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_charging_shrink, this, true);
        // Binding runs after inflation so the bound ids are found among the children just
        // attached.
        ButterKnife.bind(this);
    }

    public final void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        tv_bottom.setText(R.string.right_slide_exit);
        slideHintShown = true;

    }
}
