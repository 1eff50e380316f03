/*
 * Click handler for a clean-list row that passes the row's CleanModel to the owning adapter's
 * item-select listener, if one is set. It does not change the model itself.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import com.dralafen.files.clean.guard.model.CleanModel;

final class CleanAppClickListener implements View.OnClickListener {

    private final CleanAdapter.CleanAppViewHolder holder;
    private final CleanModel model;

    CleanAppClickListener(CleanAdapter.CleanAppViewHolder holder, CleanModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        if (holder.adapter.itemSelectListener != null) {
            holder.adapter.itemSelectListener.onItemSelected(model);
        }
    }
}
