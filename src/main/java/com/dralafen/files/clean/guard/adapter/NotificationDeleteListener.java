/*
 * Click handler that passes the row position to the notification adapter's listener through
 * onItemSelected. The position is captured when the listener is created, not read at click time.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

final class NotificationDeleteListener implements View.OnClickListener {

    private final int position;
    private final NotificationAdapter.NotificationViewHolder holder;

    NotificationDeleteListener(NotificationAdapter.NotificationViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        holder.adapter.listener.onItemSelected(position);
    }
}
