/*
 * Shows cache cleanup results in a RecyclerView as one flat list of sections, each a header
 * followed by its rows. The sections given to setSections are flattened on demand: getItemCount
 * sums every section's size(), and getItem walks the sections to map a flat position to either a
 * section or one of its CleanModel rows, which also drives getItemViewType. Click listeners are
 * attached once per holder and routed to onClick. onClick reads the model from the view tag set
 * during binding, flips selection or expansion flags on the shared models, redraws the whole list
 * and notifies the public listeners.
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
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存垃圾相关适配器
 */
public final class CacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Holds the caller's section objects; the adapter writes selection and expansion flags
     * straight into them.
     */
    private List<CleanSectionModel> sections;
    private Context context;

    public CacheAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        sections = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current sections stay shown; otherwise the contents are
     * replaced and the whole list is redrawn.
     */
    public final void setSections(List<CleanSectionModel> models){
        if(models == null){
            return;
        }

        sections.clear();
        sections.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_ROW, including TYPE_SECTION (0), produces a section header
        // holder.
        if(viewType == CacheRowHolder.TYPE_ROW){
            View v = inflater.inflate(R.layout.item_clean_cache_row, parent, false);
            CacheRowHolder holder = new CacheRowHolder(context, v);
            // Listeners are set once per holder, not per bind, so onClick must learn which model
            // was clicked from the view tags written in onBindViewHolder.
            holder.viewContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.item_clean_app_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            return holder;
        }else{
            View v = inflater.inflate(R.layout.item_clean_cache_section, parent, false);
            CacheSectionHolder holder = new CacheSectionHolder(v);
            v.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            // Only the ids item_clean_section_content_view and item_clean_section_selected have
            // cases in onClick.
            holder.viewContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            return holder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so every branch below sets both states of each view (visibility,
        // image) instead of relying on the layout defaults.
        if(holder instanceof CacheRowHolder){
            CacheRowHolder h = (CacheRowHolder)holder;
            CleanModel model = (CleanModel)getItem(position);

            h.tvTitle.setText(model.title);
            if(model.selected){
                h.ivSelected.setImageResource(R.drawable.clean_app_selected);
            }else{
                h.ivSelected.setImageResource(R.drawable.clean_app_unselect);
            }

            //设置副标题
            if(model.type == 1){
                ApkInfo apk = (ApkInfo)model.data;
                h.tvSubtitle.setVisibility(View.VISIBLE);
                if(apk.isInstalled) {
                    h.tvSubtitle.setText(R.string.apk_installed);
                }else{
                    h.tvSubtitle.setText(R.string.apk_not_install);
                }
            }else{
                if(TextUtils.isEmpty(model.subtitle)){
                    h.tvSubtitle.setVisibility(View.GONE);
                }else{
                    h.tvSubtitle.setVisibility(View.VISIBLE);
                    h.tvSubtitle.setText(model.subtitle);
                }
            }

            //描述
            if(TextUtils.isEmpty(model.desc)){
                h.tvDesc.setVisibility(View.GONE);
            }else{
                h.tvDesc.setText(model.desc);
                h.tvDesc.setVisibility(View.VISIBLE);
            }

            //加载图标
            if(model.drawable != null){
                h.ivIcon.setImageDrawable(model.drawable);
            }else if(model.type == 0 || model.type == 4){
                AppInfo app = (AppInfo)model.data;
                Drawable ico = DeviceInfo.getAppIcon(h.context, app.packageName);
                h.ivIcon.setImageDrawable(ico);
            }else if(model.type == 1){
                ApkInfo apk = (ApkInfo)model.data;
                // The APK icon is read once and cached on the ApkInfo, so later binds of the same
                // row reuse it.
                if(apk.icon == null){
                    apk.icon = DeviceInfo.getApkIcon(h.context, apk);
                }
                h.ivIcon.setImageDrawable(apk.icon);
            }else if(model.type == 2){
                File picFile = (File)model.data;
                ImageLoader.loadUriImage(h.context, Uri.fromFile(picFile), h.ivIcon);
            }else if(model.type == 3){
                h.ivIcon.setImageResource(R.drawable.clean_cache_ad);
            }else{
                // Other types clear the image so a recycled holder does not keep another row's
                // icon.
                h.ivIcon.setImageBitmap(null);
            }

            // Tags tie each clickable view to this position's model; onClick casts them back to
            // CleanModel.
            h.ivSelected.setTag(model);
            h.viewContent.setTag(model);
            h.item_clean_app_content.setTag(model);
        }else{
            CacheSectionHolder h = (CacheSectionHolder)holder;
            CleanSectionModel model = (CleanSectionModel)getItem(position);

            h.tvTitle.setText(model.title);
            h.tvDesc.setText(model.desc);
            if(model.isExpanding){
                h.ivExpandArrow.setImageResource(R.drawable.clean_section_expand);
            }else{
                h.ivExpandArrow.setImageResource(R.drawable.clean_section_collapse);
            }
            if(model.allSelected){
                h.ivSelected.setImageResource(R.drawable.clean_app_selected);
            }else{
                h.ivSelected.setImageResource(R.drawable.clean_app_unselect);
            }

            // Header tags hold the CleanSectionModel, which is what the section cases in onClick
            // expect.
            h.ivSelected.setTag(model);
            h.viewContent.setTag(model);
        }
    }

    @Override
    public final int getItemCount() {
        // Each section takes size() flat positions. For sections of sizes 3 and 2 the count is 5,
        // and getItem must agree with the same sizes.
        int count = 0;
        for(CleanSectionModel s : sections){
            count += s.size();
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        Object object = getItem(position);
        // A null from getItem (a position beyond all sections) falls to TYPE_SECTION.
        if(object instanceof CleanModel){
            return CacheRowHolder.TYPE_ROW;
        }else{
            return CacheSectionHolder.TYPE_SECTION;
        }
    }

    /**
     * Walks the sections, accumulating start offsets; within a section, offset 0 is the header and
     * offset k is data.get(k-1). With sizes 3 and 2, position 2 gives the first section's
     * data.get(1), position 3 the second section itself, and position 4 its data.get(0). Returns
     * null when the position lies past the total.
     */
    private Object getItem(int position){
        int start = 0;
        for(CleanSectionModel section : sections){
            if(position >= start && position < (start+section.size())){
                int pos = position-start;
                if(pos == 0){
                    return section;
                }
                return section.data.get(pos-1);
            }
            start += section.size();
        }
        return null;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            // Toggles one row and redraws; the section's allSelected flag is left as it was, and
            // the listener is told after the redraw is requested.
            case R.id.item_clean_app_selected:{
                CleanModel model = (CleanModel)v.getTag();
                model.selected = !model.selected;
                notifyDataSetChanged();
                if(selectionListener != null){
                    selectionListener.onSelectionChanged();
                }
            }
            break;
            case R.id.item_clean_app_content:{
                CleanModel model = (CleanModel)v.getTag();
                // itemClickListener is called with no null check, so it must be set before a row
                // body is clicked.
                itemClickListener.onItemClick(model);
            }
            break;
            case R.id.item_clean_section_content_view:{
                CleanSectionModel model = (CleanSectionModel)v.getTag();
                // Flipping isExpanding and redrawing makes RecyclerView ask getItemCount and
                // getItem again, which read section.size().
                model.isExpanding = !model.isExpanding;
                notifyDataSetChanged();
            }
            break;
            case R.id.item_clean_section_selected:{
                CleanSectionModel model = (CleanSectionModel)v.getTag();
                // The header checkbox flips allSelected and copies the new value to every row in
                // the section's data list.
                model.allSelected = !model.allSelected;
                for(CleanModel m : model.data){
                    m.selected = model.allSelected;
                }
                notifyDataSetChanged();
                if(selectionListener != null){
                    selectionListener.onSectionSelectionChanged();
                }
            }
            break;
            // Ids without a case, such as the row content view item_clean_app_content_view, change
            // nothing.
            default:
            break;
        }
    }

    /**
     * Callbacks fired after a single-row toggle and after a whole-section toggle respectively.
     */
    public interface OnSelectionChangedListener{
        void onSelectionChanged();
        void onSectionSelectionChanged();
    }
    public OnSelectionChangedListener selectionListener;

    public interface OnItemClickListener{
        void onItemClick(CleanModel model);
    }
    public OnItemClickListener itemClickListener;

    public class CacheSectionHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_clean_section_content_view)
        public View viewContent;

        @BindView(R.id.item_clean_section_title)
        public TextView tvTitle;

        @BindView(R.id.item_clean_section_arrow)
        public ImageView ivExpandArrow;

        @BindView(R.id.item_clean_section_desc)
        public TextView tvDesc;

        @BindView(R.id.item_clean_section_selected)
        public ImageView ivSelected;

        /**
         * Must differ from CacheRowHolder.TYPE_ROW, since getItemViewType and onCreateViewHolder
         * tell the two apart by value.
         */
        static final int TYPE_SECTION = 0;

        public CacheSectionHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class CacheRowHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_clean_app_content_view)
        public View viewContent;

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

        @BindView(R.id.item_clean_app_divide_top)
        public View viewDivideTop;

        @BindView(R.id.item_clean_app_divide_bottom)
        public View viewDivideBottom;

        @BindView(R.id.item_clean_app_content)
        RelativeLayout item_clean_app_content;

        static final int TYPE_ROW = 1;
        /**
         * Context used by onBindViewHolder to load app, APK and picture icons for this row.
         */
        Context context;

        public CacheRowHolder(Context context, View v){
            super(v);
            ButterKnife.bind(this, v);
            this.context = context;
        }

    }
}
