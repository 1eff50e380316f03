/*
 * Sets the ad holder's adView field to the view with id item_news_ad_view in the row layout, and
 * clears that field again on unbind.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.ad.NewsAdView;

public class NewsAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.AdViewHolder target;

  public NewsAdapter$AdViewHolder_ViewBinding(NewsAdapter.AdViewHolder target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.item_news_ad_view, "field 'adView'", NewsAdView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.AdViewHolder target = this.target;
    // Unbinding works once only: target is nulled before the field is cleared, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
