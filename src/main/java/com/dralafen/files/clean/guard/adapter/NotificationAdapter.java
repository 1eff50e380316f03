/*
 * Shows NotificationInfo entries in a RecyclerView, one row each, with a title, an optional
 * one-line subtitle, the app icon for the entry's package and a selected or unselected marker.
 * setItems replaces the whole backing list and redraws every row. onCreateViewHolder inflates a
 * row and binds its views through ButterKnife. onBindViewHolder fills the row from the entry at
 * that position and installs three fresh click handlers, each wrapped by DotOnclickListener. The
 * listener passed to the constructor is kept for the host's callbacks.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfo;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The adapter owns this list: setItems copies the entries in, so later edits to the caller's
     * list do not show until setItems is called again.
     */
    private List<NotificationInfo> items;

    public NotificationAdapter(Context context, NotificationListener listener) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears all rows, and the
     * full notifyDataSetChanged redraws everything.
     */
    public final void setItems(List<NotificationInfo> ns) {
        if (ns == null) {
            return;
        }

        items.clear();
        items.addAll(ns);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.item_notification, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        // The cast holds because onCreateViewHolder only ever returns NotificationViewHolder.
        final NotificationViewHolder holder = (NotificationViewHolder) h;
        final NotificationInfo n = items.get(position);
        holder.tvTitle.setText(n.title);
        // Both branches set an image, so a recycled row never keeps the previous entry's marker.
        if (n.selected) {
            holder.ivSelected.setImageResource(R.drawable.clean_app_selected);
        } else {
            holder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
        }
        // A null or empty text hides the subtitle. Otherwise newlines are dropped, so "a\nb" shows
        // as "ab", and the view is made visible again because a recycled row may have been hidden.
        if (TextUtils.isEmpty(n.text)) {
            holder.tvSubtitle.setVisibility(View.GONE);
        } else {
            holder.tvSubtitle.setText(n.text.replace("\n",""));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
        }

        // The icon is looked up from the package name. Without one the image is cleared, so a
        // recycled row does not keep another entry's icon.
        if (!TextUtils.isEmpty(n.packageName)) {
            Drawable drawable = DeviceInfo.getAppIcon(mContext, n.packageName);
            holder.ivIcon.setImageDrawable(drawable);
        } else {
            holder.ivIcon.setImageBitmap(null);
        }


        // Each bind replaces the row's three click handlers with new ones built from this holder
        // and this position or entry, so they always match what the row currently shows.
        holder.ll_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(new NotificationRemoveListener(holder, position)));
        holder.ivIcon.setOnClickListener(DotOnclickListener.getDotOnclickListener(new NotificationDeleteListener(holder, position)));
        holder.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(new NotificationToggleListener(holder, n)));
    }

    @Override
    public final int getItemCount() {
        // Zero until the first non-null setItems.
        return items.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps a reference to the owning adapter instance.
         */
        final NotificationAdapter adapter = NotificationAdapter.this;

        @BindView(R.id.item_notification_icon)
        public ImageView ivIcon;
        @BindView(R.id.item_notification_title)
        public TextView tvTitle;
        @BindView(R.id.item_notification_subtitle)
        public TextView tvSubtitle;
        @BindView(R.id.item_notification_selected)
        public ImageView ivSelected;
        /**
         * Package-private rather than public, which is still enough for the binding class in this
         * package to assign it.
         */
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        public NotificationViewHolder(View view) {
            super(view);

            // Fills the @BindView fields from the row; it must run before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    NotificationListener listener;

    /**
     * Host callbacks, supplied through the constructor; onItemSelected takes a position counted in
     * items.
     */
    public interface NotificationListener {
        void onItemSelected(int position);

        void onCleanClick();
    }
}
