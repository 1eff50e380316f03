/*
 * A ButterKnife Unbinder for NewsAdView. It binds the ad container by id and clears the field on
 * unbind.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class NewsAdView_ViewBinding implements Unbinder {
  private NewsAdView target;

  public NewsAdView_ViewBinding(NewsAdView target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not a RelativeLayout.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.view_news_ad_container, "field 'mAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdView target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
