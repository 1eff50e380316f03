/*
 * Shows a flat list of CleanModel items with one view type in a RecyclerView. setItems replaces
 * the list and redraws. onBindViewHolder fills one holder from items.get(position) and attaches
 * fresh click listeners for the checkbox and row body that carry that holder and model. The public
 * listener fields are the hooks that outside code sets for selection and content clicks.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 清理相关适配器
 */
public final class CleanAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<CleanModel> items;
    private Context context;

    public CleanAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current items stay; otherwise the adapter copies the elements
     * into its own list, sharing the model objects.
     */
    public final void setItems(List<CleanModel> models){
        if(models == null){
            return;
        }
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, since getItemViewType is not overridden.
        View v = inflater.inflate(R.layout.item_clean_app, parent, false);
        CleanAppViewHolder holder = new CleanAppViewHolder(context, v);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // Positions map one-to-one onto items.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CleanAppViewHolder h = (CleanAppViewHolder)holder;
        CleanModel model = items.get(position);
        h.tvTitle.setText(model.title);
        if(model.selected){
            h.ivSelected.setImageResource(R.drawable.clean_app_selected);
        }else{
            h.ivSelected.setImageResource(R.drawable.clean_app_unselect);
        }
        // Visibility is set in both branches because holders are recycled between rows.
        if(TextUtils.isEmpty(model.subtitle)){
            h.tvSubtitle.setVisibility(View.GONE);
        }else{
            h.tvSubtitle.setText(model.subtitle);
            h.tvSubtitle.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(model.desc)){
            h.tvDesc.setVisibility(View.GONE);
        }else{
            h.tvDesc.setText(model.desc);
            h.tvDesc.setVisibility(View.VISIBLE);
        }
        //加载图标
        if(model.drawable != null){
            h.ivIcon.setImageDrawable(model.drawable);
        }else if(model.type == 0){
            AppInfo app = (AppInfo)model.data;
            Drawable ico = DeviceInfo.getAppIcon(h.context, app.packageName);
            h.ivIcon.setImageDrawable(ico);
        }else if(model.type == 1){
            ApkInfo apk = (ApkInfo)model.data;
            if(apk.icon == null){
                apk.icon = DeviceInfo.getApkIcon(h.context, apk);
            }
            h.ivIcon.setImageDrawable(apk.icon);
        }else if(model.type == 2){
            File picFile = (File)model.data;
            ImageLoader.loadUriImage(h.context, Uri.fromFile(picFile), h.ivIcon);
        }else{
            h.ivIcon.setImageBitmap(null);
        }
        // New listener objects are made on every bind and replace the previous ones, so a recycled
        // holder always acts on the model now bound to it.
        h.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(new CleanSelectListener(h, model)));
        h.item_clean_app_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(new CleanAppClickListener(h, model)));
    }

    public interface OnItemSelectListener{
        void onItemSelected(CleanModel model);
    }
    /**
     * Public and null until the adapter's owner sets it.
     */
    public OnItemSelectListener itemSelectListener;

    public interface OnItemContentClickListener {
        void onItemContentClick();
    }
    public OnItemContentClickListener itemContentListener;

    public class CleanAppViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the enclosing adapter, kept on the holder.
         */
        final CleanAdapter adapter = CleanAdapter.this;
        @BindView(R.id.item_clean_app_icon)
        public ImageView ivIcon;

        @BindView(R.id.item_clean_app_title)
        public TextView tvTitle;

        @BindView(R.id.item_clean_app_subtitle)
        public TextView tvSubtitle;

        @BindView(R.id.item_clean_app_desc)
        public TextView tvDesc;

        @BindView(R.id.item_clean_app_selected)
        public ImageView ivSelected;

        @BindView(R.id.item_clean_app_content)
        public RelativeLayout item_clean_app_content;

        /**
         * Context for icon loading in onBindViewHolder.
         */
        Context context;

        public CleanAppViewHolder(Context context, View v){
            super(v);
            ButterKnife.bind(this, v);
            this.context = context;
        }
    }
}
