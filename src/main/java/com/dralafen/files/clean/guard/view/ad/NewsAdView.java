/*
 * A vertical container holding one ad view inside a RelativeLayout. setAdRenderView always clears
 * and hides the container first, then detaches the given view from any earlier parent, adds it at
 * full width and shows the container. A null view leaves the container empty and hidden.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.LogTag;

public class NewsAdView extends LinearLayout {


    @BindView(R.id.view_news_ad_container)
    public RelativeLayout mAdContainer;

    private LogTag log = LogTag.forClass(getClass());

    public NewsAdView(Context context) {
        this(context, null);
    }


    public NewsAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_news_ad, this, true);
        // The orientation is set in code, so it applies to the inflated children whatever the
        // layout root declares.
        setOrientation(VERTICAL);
        ButterKnife.bind(this, this);

    }

    // 清空广告数据
    public final void clearAd() {
        mAdContainer.removeAllViews();
        // Hiding the view here means it stays hidden when no ad replaces the old one.
        setVisibility(GONE);
    }

    public void setAdRenderView(View contentView) {
        clearAd();
        if(contentView == null) {
            return;
        }
        // Detaching from any old parent is required before addView, because a view cannot have two
        // parents.
        ViewParent parent = contentView.getParent();
        if(parent != null) {
            ((ViewGroup) parent).removeView(contentView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        mAdContainer.addView(contentView,params);
        setVisibility(VISIBLE);
    }

}
