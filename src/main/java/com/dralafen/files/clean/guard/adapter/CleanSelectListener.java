/*
 * Click handler that flips a CleanModel's selected flag and asks the adapter to redraw every row.
 * It then tells the adapter's content listener, if one is set, that the selection changed.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import com.dralafen.files.clean.guard.model.CleanModel;

final class CleanSelectListener implements View.OnClickListener {

    private final CleanAdapter.CleanAppViewHolder holder;
    private final CleanModel model;

    CleanSelectListener(CleanAdapter.CleanAppViewHolder holder, CleanModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // XOR with true inverts the flag, so each click alternates between selected and
        // unselected.
        model.selected ^= true;
        holder.adapter.notifyDataSetChanged();
        if (holder.adapter.itemContentListener != null) {
            holder.adapter.itemContentListener.onItemContentClick();
        }
    }
}
