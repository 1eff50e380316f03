/*
 * Click handler that inverts a NotificationInfo's selected flag and redraws all rows through the
 * adapter. It then calls the adapter listener's onCleanClick so the caller can react to the new
 * selection.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfo;

final class NotificationToggleListener implements View.OnClickListener {

    private final NotificationAdapter.NotificationViewHolder holder;
    private final NotificationInfo item;

    NotificationToggleListener(NotificationAdapter.NotificationViewHolder holder, NotificationInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.selected ^= true;
        holder.adapter.notifyDataSetChanged();
        holder.adapter.listener.onCleanClick();
    }
}
