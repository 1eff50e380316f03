/*
 * Shows one news channel as a list with pull-to-refresh. A refresh resets the page to 1 and loads
 * it, and load-more requests the next page. Both pass the fragment to NewsPushManager as the
 * callback, so every result arrives in onValue. onValue replaces or appends adapter items,
 * advances the page only on non-empty results and ends both refresh animations.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.LazyFragment;
import com.dralafen.files.clean.guard.ad.homefloat.NewsAdLoader;
import com.dralafen.files.clean.guard.ad.news.NewsPushManager;
import com.dralafen.files.clean.guard.adapter.NewsAdapter;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SingleNewsFragment extends LazyFragment
        implements NewsAdapter.NewsActionListener, ValueCallback,
        OnLoadMoreListener,
        OnRefreshListener {

    /**
     * Next page to request: it starts at 1, onRefresh resets it, and it advances only when a load
     * returns items.
     */
    private int page = 1;
    /**
     * Channel sent with every load; initViews reads it from the tab_channel_id argument and uses
     * 1001 when the arguments or the key are missing.
     */
    private int channelId;
    private CleanApp app;
    private Activity activity;
    @BindView(R.id.news_recycler)
    RecyclerView news_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewsAdapter newsAdapter;
    @BindView(R.id.view_error)
    View view_error;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_single_news, container, false);
        activity = getActivity();
        return view;
    }

    @Override
    protected void initViews() {
        app = CleanApp.getInstance();
        refreshLayout.setRefreshHeader(new ClassicsHeader(app));
        refreshLayout.setRefreshFooter(new ClassicsFooter(app).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        newsAdapter = new NewsAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(app);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        news_recycler.setLayoutManager(layoutManager);
        news_recycler.setAdapter(newsAdapter);
        // Adapter actions come back to this fragment through NewsActionListener.
        newsAdapter.listener = this;
        Bundle bundle = getArguments();
        channelId = 1001;
        if (null != bundle) {
            channelId = bundle.getInt("tab_channel_id", 1001);
        }
        new StringBuilder().append("channelId = ").append(channelId);
    }

    @Override
    protected void loadData() {
        // autoRefreshAnimationOnly shows the header animation without calling onRefresh, so the
        // first page is loaded directly here.
        refreshLayout.autoRefreshAnimationOnly();
        loadNews();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadNews();
    }

    @Override
    public final void onValue(Object data) {
        // A null result passes this cast and is handled below; a value that is not a List throws
        // ClassCastException.
        final List actions = (List) data;
        // SingleNewsFragment_ViewBinding.unbind nulls view_error and refreshLayout, so a result
        // that arrives after unbinding is dropped.
        if (null == newsAdapter || null == view_error || null == refreshLayout) {
            return;
        }
        if (actions != null && actions.size() > 0) {
            new StringBuilder().append("Load Success : page = ").append(page);
            // Page 1 replaces the list and resets the ad loader and its slots; later pages append.
            // Example: a refresh returns 10 items, so the list holds 10 and page becomes 2. A
            // load-more then returns 8, so the list holds 18 and page becomes 3.
            if (page == 1) {
                if (actions != null && actions.size() != 0) {
                    newsAdapter.items.clear();
                    newsAdapter.items.addAll(actions);
                    NewsAdLoader adLoader = newsAdapter.adCache;
                    adLoader.reset();
                    adLoader.slots.clear();
                    newsAdapter.notifyDataSetChanged();
                }
            } else {
                if (actions != null && actions.size() != 0) {
                    newsAdapter.items.addAll(actions);
                    newsAdapter.notifyDataSetChanged();
                }
            }
            view_error.setVisibility(View.INVISIBLE);
            page++;
        } else if (newsAdapter.items.size() == 0) view_error.setVisibility(View.VISIBLE);
        else view_error.setVisibility(View.INVISIBLE);
        // Both animations are ended here, whether a refresh or a load-more started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        page = 1;
        loadNews();
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        // autoRefresh plays the header animation and calls onRefresh, which restarts from page 1.
        refreshLayout.autoRefresh();
    }

    private void loadNews() {
        // activity is normally captured in createView; this fetches it again if it is still null.
        if (null == activity) activity = getActivity();
        NewsPushManager.getInstance().load(activity, page, channelId, this);
    }

}
