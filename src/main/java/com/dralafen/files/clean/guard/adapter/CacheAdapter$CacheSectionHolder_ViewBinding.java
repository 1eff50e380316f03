/*
 * Wires a CacheAdapter section header holder to its five views by id and clears them on unbind.
 * The lookups are required, so a missing id in the section layout fails when the holder is created
 * rather than when a field is used later. unbind may run only once, since it nulls target before
 * the fields.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class CacheAdapter$CacheSectionHolder_ViewBinding implements Unbinder {
  private CacheAdapter.CacheSectionHolder target;

  public CacheAdapter$CacheSectionHolder_ViewBinding(CacheAdapter.CacheSectionHolder target,
      View source) {
    this.target = target;

    target.viewContent = Utils.findRequiredView(source, R.id.item_clean_section_content_view, "field 'viewContent'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_section_title, "field 'tvTitle'", TextView.class);
    // The adapter swaps this image between the expanded and collapsed drawables.
    target.ivExpandArrow = Utils.findRequiredViewAsType(source, R.id.item_clean_section_arrow, "field 'ivExpandArrow'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_section_desc, "field 'tvDesc'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_section_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    CacheAdapter.CacheSectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContent = null;
    target.tvTitle = null;
    target.ivExpandArrow = null;
    target.tvDesc = null;
    target.ivSelected = null;
  }
}
