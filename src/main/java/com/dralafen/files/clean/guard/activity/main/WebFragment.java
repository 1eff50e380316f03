/*
 * Shows one web page inside a tab, with pull-to-refresh. initViews configures the WebView, reads
 * the URL and title from the arguments or falls back to built-in defaults, and turns off
 * load-more. loadData and onRefresh both rely on initViews having already set url, and they both
 * load that starting URL. onPageFinished ends the refresh animation, and links to any other
 * address open in WebActivity rather than inside the tab.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.LazyFragment;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WebFragment extends LazyFragment implements OnRefreshListener {

    /**
     * Title passed to WebActivity for opened links; initViews fills it in.
     */
    String title;
    /**
     * Starting address, loaded on first show and on each refresh, and compared against clicked
     * links.
     */
    private String url;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        return view;
    }

    @Override
    protected void loadData() {
        // The animation runs without calling onRefresh, so the URL is loaded directly here, and
        // only once.
        refreshLayout.autoRefreshAnimationOnly();
        mWebView.loadUrl(url);
    }

    // 这个是刷新时调用的方法
    @Override
    public void onRefresh(RefreshLayout layout) {
        // Always reloads the starting URL, not whatever page is currently shown.
        mWebView.loadUrl(url);
    }

    @Override
    protected void initViews() {
        // Enables JavaScript. Wide viewport together with overview mode fits pages to the screen
        // width.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // links other than the starting url open in a separate page
                if (!TextUtils.isEmpty(url) && !url.equals(WebFragment.this.url)) {
                    WebActivity.startPage(view.getContext(), url, title);
                    // Each opened link also counts as a main-feature click for PopupAdScheduler.
                    PopupAdScheduler.getInstance().onMainFuncClick();
                    // Returning true stops this WebView from loading the link itself.
                    return true;
                }
                // An empty URL or the starting URL is left to the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // unbind nulls refreshLayout, so a page that finishes after that skips this step.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(CleanApp.getInstance()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(CleanApp.getInstance()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(this);
        // Only the header is used, since web content has no further pages to load.
        refreshLayout.setEnableLoadMore(false);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing keys give null, and the empty checks below replace null with defaults.
            url = bundle.getString("tab_web_url", null);
            title = bundle.getString("tab_title", null);
        }
        // An empty or missing URL falls back to a fixed page, and an empty title falls back to the
        // fight_virus_title string.
        if (TextUtils.isEmpty(url)) url = "https://voice.baidu.com/act/newpneumonia/newpneumonia";
        if (TextUtils.isEmpty(title))
            title = CleanApp.getInstance().getResources().getString(R.string.fight_virus_title);

    }

}
