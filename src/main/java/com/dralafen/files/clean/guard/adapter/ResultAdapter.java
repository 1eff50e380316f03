/*
 * Shows a mixed result list of head, content and ad entries in one RecyclerView, choosing each
 * row's layout from the runtime class of its entry in items. getItemViewType maps ContentItem to
 * 2, AdItem to 3 and anything else to 1. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder checks the class again to fill it. Taps on a content row or its button come
 * back to onClick, which reads the ContentItem from the view tag and passes it to listener.
 * ResultSpacingDecoration pads every row and leaves extra space below the last one.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.view.ad.ResultCardAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultHeadView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null; every use below checks for null first.
     */
    public ResultActionListener listener;

    /**
     * Public and mutable: callers fill it with HeadItem, ContentItem or AdItem objects and must
     * notify the adapter after each change, as RecyclerView requires.
     */
    public List<Object> items;

    public ResultAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType. Type 1, and any value other than 2 or 3, falls
        // through to the head layout.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_result_content, parent, false);
            // The row and its button share this adapter as click handler. onClick tells them apart
            // only by tag, so both end in onContentClick.
            view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            ContentViewHolder holder = new ContentViewHolder(view);
            holder.buttonAction.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            return holder;
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_result_ad, parent, false);
            AdViewHolder h = new AdViewHolder(view);
            return h;
        }

        View view = inflater.inflate(R.layout.item_result_head, parent, false);
        HeadViewHolder holder = new HeadViewHolder(view);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        Object o = items.get(position);
        // The branch follows the entry's class, and each cast relies on getItemViewType having
        // answered the same way for this position. An entry of any other class gets a head holder
        // but nothing is bound.
        if (o instanceof ContentItem) {
            ContentItem item = (ContentItem) o;
            ContentViewHolder holder = (ContentViewHolder) h;
            holder.ivIcon.setImageResource(item.iconRes);
            holder.tvTitle.setText(item.title);
            holder.buttonAction.setText(item.buttonTextRes);

            // Tagging both views lets onClick recover the item without a position lookup.
            holder.itemView.setTag(item);
            holder.buttonAction.setTag(item);
        } else if (o instanceof AdItem) {
            final AdItem item = (AdItem) o;
            AdViewHolder holder = (AdViewHolder) h;
            // the listener object is created but never attached to the ad view
            new AdListenerAdapter() {
                @Override
                public void onAdShown() {
                    if (listener != null) {
                        listener.onAdClose(item.model);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClick(item.model);
                    }
                }
            };
            if (item != null) {
                // Type 2 asks the router for getResult2Render, and any other type for
                // getResultRender. The two paths are otherwise the same.
                if (item.type == 2) {
                    ResultCardAdView adView = holder.mAdView;
                    AdPayload model = item.model;
                    // With a null model, or when no renderer or view comes back, the container
                    // keeps whatever it showed before.
                    if (model != null) {
                        // Clearing first keeps a recycled card from holding two ads.
                        adView.removeAllViews();
                        AdViewCreator result2Render = AdManagerRouter.getInstance().getResult2Render(model);
                        if (result2Render != null) {
                            View view = result2Render.createView(adView.context, model);
                            if (view != null) {
                                // A View can have only one parent, and addView throws if the
                                // rendered view is still attached elsewhere, so it is detached
                                // first.
                                ViewGroup parent = (ViewGroup) view.getParent();
                                if (parent != null) {
                                    parent.removeView(view);
                                }
                                // The ad fills the card's width and wraps its height; the card is
                                // made visible only after a view has been added.
                                adView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                adView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ResultCardAdView adView = holder.mAdView;
                    AdPayload model = item.model;
                    if (model != null) {
                        adView.removeAllViews();
                        AdViewCreator resultRender = AdManagerRouter.getInstance().getResultRender(model);
                        if (resultRender != null) {
                            View view = resultRender.createView(adView.context, model);
                            if (view != null) {
                                ViewGroup parent = (ViewGroup) view.getParent();
                                if (parent != null) {
                                    parent.removeView(view);
                                }
                                adView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                adView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

        } else if (o instanceof HeadItem) {
            HeadItem item = (HeadItem) o;
            HeadViewHolder holder = (HeadViewHolder) h;
            holder.headView.setTitle(item.title);
            holder.headView.setSubtitle(item.subtitle);
            // A null icon leaves the head view's current icon unchanged.
            if (item.icon != null) {
                holder.headView.setIcon(item.icon);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object o = items.get(position);
        if (o instanceof ContentItem) {
            return 2;
        } else if (o instanceof AdItem) {
            return 3;
        }
        return 1;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        // Tags of any other type, and untagged views, are ignored.
        if (tag != null && tag instanceof ContentItem) {
            ContentItem item = (ContentItem) tag;
            if (listener != null) {
                listener.onContentClick(item);
            }
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_result_head_view)
        CleanResultHeadView headView;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_result_icon)
        ImageView ivIcon;
        @BindView(R.id.item_result_title)
        TextView tvTitle;
        @BindView(R.id.item_result_action)
        Button buttonAction;

        public ContentViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_view)
        ResultCardAdView mAdView;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * type selects the renderer: 2 uses the result2 renderer, and the default 0 or any other value
     * uses the plain result renderer.
     */
    public static final class AdItem {
        public int type = 0;
        public AdPayload model;
    }

    public static final class HeadItem {
        public String title;
        public String subtitle;
        public Drawable icon;
    }

    /**
     * iconRes and buttonTextRes are resource ids passed straight to setImageResource and setText;
     * id is not read by this adapter.
     */
    public static final class ContentItem {
        public int id;
        public int iconRes;
        public CharSequence title;
        public int buttonTextRes;
    }

    public interface ResultActionListener {
        void onContentClick(ContentItem item);

        void onAdClick(AdPayload payload);

        void onAdClose(AdPayload payload);
    }

    /**
     * Insets every row by spacing on top, left and right. Bottom spacing is added only to the
     * first and last rows.
     */
    public static final class ResultSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public ResultSpacingDecoration(Context context) {
            spacing = DensityUtil.dpToPx(context, 10.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State s) {
            // With spacing s and three rows, row 0 gets bottom s, row 1 bottom 0 and row 2 bottom
            // 2s, so the first gap is 2s and later gaps are s. A single row matches p == 0 first
            // and gets bottom s, not 2s.
            int p = parent.getChildAdapterPosition(view);
            if (p == 0) {
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
            } else if (p == parent.getAdapter().getItemCount() - 1) {
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing * 2;
            } else {
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = 0;
            }
        }
    }
}
