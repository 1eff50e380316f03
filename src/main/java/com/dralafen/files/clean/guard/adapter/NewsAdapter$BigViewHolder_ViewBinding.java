/*
 * Fills the five view fields of a big-cover news holder by looking up each id in the inflated row
 * view, and clears them on unbind. NewsAdapter's BigViewHolder reaches this through
 * ButterKnife.bind, which is why its constructor can use btn_close right after that call.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.RoundImageView;

public class NewsAdapter$BigViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.BigViewHolder target;

  public NewsAdapter$BigViewHolder_ViewBinding(NewsAdapter.BigViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes construction fail, and
    // the field name appears in the message.
    target.new_title = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'new_title'", TextView.class);
    target.new_author_comment = Utils.findRequiredViewAsType(source, R.id.new_author_comment, "field 'new_author_comment'", TextView.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
    target.cover_big = Utils.findRequiredViewAsType(source, R.id.cover_big, "field 'cover_big'", RoundImageView.class);
    target.new_video_play = Utils.findRequiredViewAsType(source, R.id.new_video_play, "field 'new_video_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.BigViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is
    // released.
    target.new_title = null;
    target.new_author_comment = null;
    target.btn_close = null;
    target.cover_big = null;
    target.new_video_play = null;
  }
}
