/*
 * Click handler that behaves the same as NotificationDeleteListener. It passes the row position
 * captured at construction to the notification adapter listener's onItemSelected.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

final class NotificationRemoveListener implements View.OnClickListener {

    private final int position;
    private final NotificationAdapter.NotificationViewHolder holder;

    NotificationRemoveListener(NotificationAdapter.NotificationViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        holder.adapter.listener.onItemSelected(position);
    }
}
