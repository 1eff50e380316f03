/*
 * A FrameLayout subclass whose three constructors only pass their arguments to super, with no
 * added behaviour.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpeedStarFallView extends FrameLayout {
	public SpeedStarFallView(Context context) {
		super(context);
	}

	public SpeedStarFallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpeedStarFallView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
