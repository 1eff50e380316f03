/*
 * ButterKnife binder for ShieldScanView, which ButterKnife.bind locates by its name. The
 * constructor looks up each required child by id and type and assigns it to the target's fields.
 * unbind clears those fields once.
 */
package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class ShieldScanView_ViewBinding implements Unbinder {
  private ShieldScanView target;

  public ShieldScanView_ViewBinding(ShieldScanView target, View source) {
    this.target = target;

    target.shieldScan = Utils.findRequiredViewAsType(source, R.id.shield_scan, "field 'shieldScan'", ShieldScan.class);
    target.img_shield_cover = Utils.findRequiredViewAsType(source, R.id.img_shield_cover, "field 'img_shield_cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShieldScanView target = this.target;
    // A second unbind throws here, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shieldScan = null;
    target.img_shield_cover = null;
  }
}
