/*
 * Assigns SpeedPlaneView's airflow, plane and fire images by id, checking that each one is an
 * ImageView. unbind nulls all three fields and refuses a second call.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class SpeedPlaneView_ViewBinding implements Unbinder {
  private SpeedPlaneView target;

  public SpeedPlaneView_ViewBinding(SpeedPlaneView target, View source) {
    this.target = target;

    target.ivAirflow = Utils.findRequiredViewAsType(source, R.id.speed_airflow, "field 'ivAirflow'", ImageView.class);
    target.ivPlane = Utils.findRequiredViewAsType(source, R.id.speed_plane, "field 'ivPlane'", ImageView.class);
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.speed_fire, "field 'ivFire'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeedPlaneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAirflow = null;
    target.ivPlane = null;
    target.ivFire = null;
  }
}
