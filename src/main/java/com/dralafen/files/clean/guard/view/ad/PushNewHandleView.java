/*
 * Fills a news-style ad card from an AdTextSource: setModel puts the source text in the title,
 * loads an image and builds an author line from the link and description. The three view fields
 * are assigned by the companion binding class, so setModel needs that binding to have run first.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.ad.model.AdTextSource;
import com.dralafen.files.clean.guard.common.util.ImageLoader;

public class PushNewHandleView extends ConstraintLayout {

    @BindView(R.id.push_news_title)
    public TextView tvPushNewsTitle;

    @BindView(R.id.push_news_image)
    public ImageView ivPushNewsImage;

    @BindView(R.id.push_news_author)
    public TextView tvPushNewsAuthor;


    private AdTextSource model;

    protected PushNewHandleView() {
        super(null);
    }

    public void setModel(AdTextSource model) {
        this.model = model;
        tvPushNewsTitle.setText(model.getSource());
        // The first keyword is loaded as the image when the keyword list is non-empty; a null or
        // empty list falls back to the button text.
        if (model.getKeywords() != null && model.getKeywords().size() > 0) {
            ImageLoader.loadImage(model.getKeywords().get(0), ivPushNewsImage);
        } else {
            ImageLoader.loadImage(model.getButtonText(), ivPushNewsImage);
        }

        // A null or empty link value gives the author line a fixed prefix; otherwise the link
        // value itself leads, joined to the description by a space.
        if(TextUtils.isEmpty(model.getLinkUrl())){
            tvPushNewsAuthor.setText("编辑推荐 " + model.getDescription());
        }else{
            tvPushNewsAuthor.setText(model.getLinkUrl() + " " + model.getDescription());
        }
    }
}
