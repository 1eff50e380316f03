/*
 * Feeds a RecyclerView with news rows and interleaves ad rows: one ad follows the first story, and
 * another follows every three stories after that. getItemCount and getItem map adapter positions
 * onto the items list, and getItemViewType picks one of four row types from that mapping.
 * onCreateViewHolder and onBindViewHolder then inflate and fill the matching holder. Ad rows keep
 * their load state in adCache.slots, keyed by position, and story rows carry their item as a view
 * tag that onClick reads back.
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

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.homefloat.NewsAdLoader;
import com.dralafen.files.clean.guard.ad.loader.SequentialAdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdTextSource;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.RoundImageView;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.view.ad.NewsAdView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Field initializers run top to bottom, so context must stay declared above adCache and
     * inflater, which read it during construction.
     */
    private Context context = CleanApp.getInstance();
    public List<AdTextSource> items = new ArrayList<>();
    public NewsActionListener listener;

    public interface NewsActionListener {

    }

    /**
     * Its slots map outlives individual holders, which lets a rebound ad row reuse an ad that has
     * already loaded.
     */
    public NewsAdLoader adCache = new NewsAdLoader(context);
    private LayoutInflater inflater = LayoutInflater.from(context);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type numbers come from getItemViewType: 2 is the small cover, 3 is three covers, 4
        // is an ad, and 1 or any other value gives the big cover.
        switch (viewType) {
            case 2:
                View view = inflater.inflate(R.layout.item_news_single_small, parent, false);
                view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                return new SmallViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.item_news_more_covers, parent, false);
                view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                return new MoreViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.item_news_ad, parent, false);
                return new AdViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_news_single_big, parent, false);
                view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                return new BigViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdTextSource item = getItem(position);
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            Integer key = position;
            NewsAdView adView = adHolder.adView;
            // Slots are keyed by adapter position, so an ad stays with its place in the list
            // across scrolling; a slot is created on its first bind.
            NewsAdLoader.AdSlot2 slot = adCache.slots.get(key);
            if (slot == null) {
                slot = adCache.new AdSlot2(key);
                adCache.slots.put(key, slot);
            }
            // A recycled holder may bring a view that last showed other content, so the slot is
            // pointed at this holder's view, and the view is cleared before anything is shown.
            slot.adView = adView;
            slot.adView.clearAd();
            // An ad already loaded for this position is shown at once, and no new load starts.
            if (slot.loadedAd != null) {
                slot.showAd();
                return;
            }
            // A new loader is built when none exists or when the existing one reports a state
            // other than 1; with state 1 the current loader is kept.
            if (slot.adLoader == null || slot.adLoader.getState() != 1) {
                AdLayoutConfig config = new AdLayoutConfig();
                config.widthDp = DensityUtil.px2dp(adCache.context, DensityUtil.getScreenWidth(adCache.context));
                // height derived from width: a 16:9 area plus a fixed 100dp
                config.heightDp = (config.widthDp - 20.0F) * 9.0F / 16.0F + 100.0F;
                // Example: a 360dp-wide screen gives (360 - 20) * 9 / 16 + 100 = 291.25dp of
                // height; both dp sizes are then converted to pixels for the loader.
                config.width = DensityUtil.dpToPx(adCache.context, config.widthDp);
                config.height = DensityUtil.dpToPx(adCache.context, config.heightDp);
                // The loader gets the cached ad list from the remote config's news entry and
                // reports back through a listener owned by this slot.
                slot.adLoader = new SequentialAdLoader(adCache.context,
                        RemoteAdConfig.getInstance().adAppNews.getCacheAds(), config);
                slot.adLoader.setListener(slot.new AdSlot2Listener());
                slot.adLoader.load();
            }
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            // MoreViewHolder is chosen only when the item has more than two image URLs, so indexes
            // 0 to 2 below are in range.
            if (item != null) {
                moreHolder.new_title.setText(item.getSource());
                ImageLoader.loadImageWithContext(context, item.getImageUrls().get(0), moreHolder.cover_left);
                ImageLoader.loadImageWithContext(context, item.getImageUrls().get(1), moreHolder.cover_mid);
                ImageLoader.loadImageWithContext(context, item.getImageUrls().get(2), moreHolder.cover_right);
                // An empty link URL falls back to a fixed label, with a trailing space in this row
                // type only; otherwise the link URL text itself is shown.
                if (item.getLinkUrl().equalsIgnoreCase("")) {
                    moreHolder.new_author_comment.setText("编辑推荐" + ' ');
                } else {
                    moreHolder.new_author_comment.setText(item.getLinkUrl());
                }
                // The item is stored on both the close button and the whole row, so onClick can
                // recover it from whichever view was tapped.
                moreHolder.btn_close.setTag(item);
                moreHolder.itemView.setTag(item);
            }
        } else if (holder instanceof SmallViewHolder) {
            SmallViewHolder smallHolder = (SmallViewHolder) holder;
            if (item != null) {
                smallHolder.new_title.setText(item.getSource());
                // The first keyword is used as the image URL, and the button text is the fallback
                // when the keyword list is null or empty.
                if (item.getKeywords() != null && item.getKeywords().size() > 0) {
                    ImageLoader.loadImageWithContext(context, item.getKeywords().get(0), smallHolder.cover_small);
                } else {
                    ImageLoader.loadImageWithContext(context, item.getButtonText(), smallHolder.cover_small);
                }
                if (item.getLinkUrl().equalsIgnoreCase("")) {
                    smallHolder.new_author_comment.setText("编辑推荐");
                } else {
                    smallHolder.new_author_comment.setText(item.getLinkUrl());
                }
                smallHolder.btn_close.setTag(item);
                smallHolder.itemView.setTag(item);
            }
        } else {
            BigViewHolder bigHolder = (BigViewHolder) holder;
            if (item != null) {
                bigHolder.new_title.setText(item.getSource());
                // Big rows hide the cover entirely (GONE) when neither a first keyword nor a
                // non-empty button text supplies an image.
                if (item.getKeywords() != null && item.getKeywords().size() > 0) {
                    bigHolder.cover_big.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithContext(context, item.getKeywords().get(0), bigHolder.cover_big);
                } else {
                    if (item.getButtonText() != null && !item.getButtonText().equals("")) {
                        bigHolder.cover_big.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithContext(context, item.getButtonText(), bigHolder.cover_big);
                    } else {
                        bigHolder.cover_big.setVisibility(View.GONE);
                    }
                }
                if (item.getAdvertiser().equalsIgnoreCase("video")) {
                    bigHolder.new_video_play.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the play icon's space in the layout for
                    // items that are not videos.
                    bigHolder.new_video_play.setVisibility(View.INVISIBLE);
                }
                // An advertiser value of "ad" marks a sponsored story: its icon URL text, or a
                // fixed fallback when that is empty, is shown with a fixed suffix instead of the
                // link URL.
                if (item.getAdvertiser().equalsIgnoreCase("ad")) {
                    String label = item.getIconUrl();
                    if (TextUtils.isEmpty(label)) {
                        label = "精选推荐";
                    }
                    bigHolder.new_author_comment.setText(label + " " + "广告");
                } else if (item.getLinkUrl().equalsIgnoreCase("")) {
                    bigHolder.new_author_comment.setText("编辑推荐");
                } else {
                    bigHolder.new_author_comment.setText(item.getLinkUrl());
                }
                bigHolder.btn_close.setTag(item);
                bigHolder.itemView.setTag(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        // An empty list shows nothing, not even an ad row.
        if (count == 0) {
            return 0;
        }
        // Worked counts: 1 story gives 2 rows, 3 give 4, 4 give 6 and 7 give 10, with one ad after
        // the first story and one more for each three further stories.
        return count + (count - 1) / 3 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        AdTextSource item = getItem(position);
        if (item == null) {
            return 4;
        } else {
            List<String> covers = item.getImageUrls();
            if (covers != null && covers.size() > 2) {
                // Items with three or more covers are split between the two multi-image layouts by
                // hash parity: an even hash gives type 3, and an odd one gives type 2, negative
                // odd included since -1 % 2 is -1.
                return item.hashCode() % 2 == 0 ? 3 : 2;
            } else {
                return 1;
            }
        }
    }

    private AdTextSource getItem(int position) {
        // Positions 1, 5, 9 and so on are ad rows, matching the ads counted in getItemCount.
        if (position % 4 == 1) {
            return null;
        } else {
            if (items.size() == 0) {
                return null;
            } else {
                // The subtracted term counts the ad rows before this position: position 0 maps to
                // item 0, 2 to item 1, 4 to item 3 and 6 to item 4.
                return items.get(position - (1 + position + 2) / 4);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Story rows and their close buttons carry the tag set during binding; a view without one
        // is ignored.
        final AdTextSource textSource = (AdTextSource) view.getTag();
        if (null == textSource) {
            return;
        }
        if (view.getId() == R.id.btn_close) {
            if (listener != null) {
                return;
            }
        } else {
            // Any other tapped view, meaning a story row, logs an "enter_news_detail" event whose
            // channel_id is the item's title, then notifies the popup ad scheduler of a
            // main-function click.
            Map<String, String> map = new HashMap<>();
            map.put("channel_id", textSource.getTitle());
            EventTracker.track(context, "enter_news_detail", map);
            PopupAdScheduler.getInstance().onMainFuncClick();
        }
    }

    public class BigViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_title)
        TextView new_title;
        @BindView(R.id.new_author_comment)
        TextView new_author_comment;
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.cover_big)
        RoundImageView cover_big;
        @BindView(R.id.new_video_play)
        ImageView new_video_play;

        public BigViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Binding must come first, because btn_close stays null until ButterKnife fills it;
            // the row itself got a wrapped listener in onCreateViewHolder, and both clicks reach
            // onClick.
            btn_close.setOnClickListener(NewsAdapter.this);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_title)
        TextView new_title;
        @BindView(R.id.new_author_comment)
        TextView new_author_comment;
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.cover_left)
        RoundImageView cover_left;
        @BindView(R.id.cover_right)
        RoundImageView cover_right;
        @BindView(R.id.cover_mid)
        ImageView cover_mid;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btn_close.setOnClickListener(NewsAdapter.this);
        }
    }

    public class SmallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_title)
        TextView new_title;
        @BindView(R.id.new_author_comment)
        TextView new_author_comment;
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.cover_small)
        RoundImageView cover_small;

        public SmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btn_close.setOnClickListener(NewsAdapter.this);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_news_ad_view)
        public NewsAdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            // Only adView is bound, and onBindViewHolder hands it to the ad slot for this
            // position; this row type has no close button or listener.
            ButterKnife.bind(this, itemView);
        }
    }
}
