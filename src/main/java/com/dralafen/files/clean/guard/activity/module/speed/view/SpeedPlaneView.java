/*
 * Inflates the plane layout with three images on every constructor path. initView hides the
 * airflow image and starts the fire image's frame animation. The airflow field is public so
 * SpeedPlaneViewAirflowListener can animate it later.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;

public class SpeedPlaneView extends RelativeLayout {

	@BindView(R.id.speed_plane)
	ImageView ivPlane;

	@BindView(R.id.speed_fire)
	ImageView ivFire;

	@BindView(R.id.speed_airflow)
	public ImageView ivAirflow;

	public SpeedPlaneView(Context context) {
		super(context);
		initView(context);
	}

	public SpeedPlaneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SpeedPlaneView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_speed_plane, this, true));
		// Starts invisible; SpeedPlaneViewAirflowListener pulses it later.
		ivAirflow.setAlpha(0f);
		// The cast requires the fire image's drawable to be an AnimationDrawable; the null check
		// skips starting it when there is no drawable.
		AnimationDrawable anim = (AnimationDrawable) ivFire.getDrawable();
		if (anim != null) {
			anim.start();
		}
	}

}
