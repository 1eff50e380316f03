/*
 * Binds the four view fields of the single-small-cover news holder from its row view and clears
 * them on unbind. The bound btn_close then gets the adapter as its click listener in the holder's
 * constructor.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.RoundImageView;

public class NewsAdapter$SmallViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.SmallViewHolder target;

  public NewsAdapter$SmallViewHolder_ViewBinding(NewsAdapter.SmallViewHolder target, View source) {
    this.target = target;

    target.new_title = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'new_title'", TextView.class);
    target.new_author_comment = Utils.findRequiredViewAsType(source, R.id.new_author_comment, "field 'new_author_comment'", TextView.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
    // cover_small later receives the item's first keyword, or its button text, as the image
    // source.
    target.cover_small = Utils.findRequiredViewAsType(source, R.id.cover_small, "field 'cover_small'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.SmallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding single-use: any later unbind call throws
    // IllegalStateException.
    this.target = null;

    target.new_title = null;
    target.new_author_comment = null;
    target.btn_close = null;
    target.cover_small = null;
  }
}
