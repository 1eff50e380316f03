/*
 * A ButterKnife Unbinder for CommonShortCardAdView. It looks up the card container by id when
 * constructed and sets the field back to null on unbind.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class CommonShortCardAdView_ViewBinding implements Unbinder {
  private CommonShortCardAdView target;

  public CommonShortCardAdView_ViewBinding(CommonShortCardAdView target, View source) {
    this.target = target;

    // This lookup throws if the layout has no view with this id or the view is not a CardView.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_short_card_container, "field 'mAdContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    CommonShortCardAdView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
