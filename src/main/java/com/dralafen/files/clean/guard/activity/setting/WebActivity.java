/*
 * Shows a single page in a WebView, opened through startPage with a URL and an optional title
 * passed as intent extras. openTerms and openPrivacy load bundled asset pages with titles from
 * string resources. When given a source tag, they also record an event naming it. onCreate
 * finishes at once if no URL arrived; otherwise it sets up the WebView, shows the given title or
 * else the page's own, and loads the URL.
 */
package com.dralafen.files.clean.guard.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String linkUrl;
    String linkTitle;

    public static void startPage(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, since there is no current task to add it to.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("link_url", url);
        // An empty title is left out of the intent, so linkTitle reads null and the page's own
        // title is shown instead.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("link_title", title);
        }
        context.startActivity(intent);
    }

    public static void openTerms(Context context,String from) {
        startPage(context, "file:///android_asset/html/html_terms.html", context.getResources().getString(R.string.launcher_terms));
        // Tracking happens after the launch and only when a source is given: openTerms(ctx,
        // "setting") records goto_terms with from=setting, while a null or empty source records
        // nothing.
        if(!TextUtils.isEmpty(from)){
            Map<String,String> map=new HashMap<>();
            map.put("from",from);
            EventTracker.track(context,"goto_terms",map);
        }
    }

    public static void openPrivacy(Context context,String from) {
        startPage(context, "file:///android_asset/html/html_privacy.html", context.getResources().getString(R.string.launcher_privacy));
        if(!TextUtils.isEmpty(from)){
            Map<String,String> map=new HashMap<>();
            map.put("from",from);
            EventTracker.track(context,"goto_privacy",map);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkUrl = getIntent().getStringExtra("link_url");
        linkTitle = getIntent().getStringExtra("link_title");
        StatusBarUtil.setTransparent(this);
        // This check comes before setContentView and binding, so a missing URL closes the screen
        // without inflating the layout.
        if (TextUtils.isEmpty(linkUrl)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(linkTitle)) {
            mNavigationView.setTitle(linkTitle);
        }
        mNavigationView.setNavigationListener(this::finish);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // The wide viewport together with overview mode fits the page to the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The page's title fills the bar only when no title was passed in. The null check
                // skips the update if the navigation view is not bound.
                if (mNavigationView != null && TextUtils.isEmpty(linkTitle)) {
                    mNavigationView.setTitle(title);
                }
            }
        });

        mWebView.loadUrl(linkUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous page while the WebView has history, and closes the screen
        // only once none is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
