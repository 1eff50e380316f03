/*
 * Lists WechatCacheModel entries in a RecyclerView, each with a title, an optional subtitle and
 * description, and a selection marker. A tap on a row flips that model's selected flag in place
 * and redraws the whole list, so the marker follows the flag.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.model.WechatCacheModel;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public final class WechatAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;

    private List<WechatCacheModel> models;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No constructor takes a Context, so the context and inflater come from the first parent
        // and are reused for every later row.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_wechat_clean, parent, false);
        // One adapter instance handles every row's clicks and finds the row's model through the
        // tag set in onBindViewHolder.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        return new WechatViewHolder(context, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        WechatViewHolder holder = (WechatViewHolder) h;
        WechatCacheModel model = models.get(position);

        // The tag is reset on every bind, so a tap on a recycled row toggles the model it
        // currently shows.
        holder.itemView.setTag(model);

        holder.tvTitle.setText(model.title);
        if (model.selected) {
            holder.ivSelected.setImageResource(R.drawable.clean_app_selected);
        } else {
            holder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
        }

        // Empty or null text hides the view. It is made visible again otherwise, because a
        // recycled row may have been hidden.
        if (TextUtils.isEmpty(model.subtitle)) {
            holder.tvSubtitle.setVisibility(View.GONE);
        } else {
            holder.tvSubtitle.setText(model.subtitle);
            holder.tvSubtitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(model.desc)) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setText(model.desc);
            holder.tvDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return models == null ? 0 : models.size();
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof WechatCacheModel) {
            WechatCacheModel model = (WechatCacheModel) tag;
            // The flag is flipped on the shared model object, so whoever holds the list sees the
            // change; the full redraw then updates the marker.
            model.selected = !model.selected;
            notifyDataSetChanged();
            return;
        }
    }

    public static class WechatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_clean_app_title)
        public TextView tvTitle;
        @BindView(R.id.item_clean_app_subtitle)
        public TextView tvSubtitle;
        @BindView(R.id.item_clean_app_desc)
        public TextView tvDesc;
        @BindView(R.id.item_clean_app_selected)
        public ImageView ivSelected;
        private Context context;

        public WechatViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }
}
