/*
 * Binds the six view fields of the three-cover news holder, and clears them again on unbind. These
 * include the left, middle and right images, which NewsAdapter fills from an item's first three
 * image URLs.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.RoundImageView;

public class NewsAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.MoreViewHolder target;

  public NewsAdapter$MoreViewHolder_ViewBinding(NewsAdapter.MoreViewHolder target, View source) {
    this.target = target;

    target.new_title = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'new_title'", TextView.class);
    target.new_author_comment = Utils.findRequiredViewAsType(source, R.id.new_author_comment, "field 'new_author_comment'", TextView.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
    target.cover_left = Utils.findRequiredViewAsType(source, R.id.cover_left, "field 'cover_left'", RoundImageView.class);
    target.cover_right = Utils.findRequiredViewAsType(source, R.id.cover_right, "field 'cover_right'", RoundImageView.class);
    // cover_mid is requested as a plain ImageView, while both side covers must be RoundImageView;
    // each cast is checked against the class passed here.
    target.cover_mid = Utils.findRequiredViewAsType(source, R.id.cover_mid, "field 'cover_mid'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.MoreViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_title = null;
    target.new_author_comment = null;
    target.btn_close = null;
    target.cover_left = null;
    target.cover_right = null;
    target.cover_mid = null;
  }
}
