/*
 * LinearLayout that inflates view_me_logo into itself and stacks its children vertically and
 * centered. The one- and two-argument constructors delegate to the three-argument one.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dralafen.files.clean.guard.R;

public class MeLogoView extends LinearLayout {

    public MeLogoView(Context context) {
        this(context, null);
    }

    public MeLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeLogoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, the inflated views become direct children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_me_logo, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
