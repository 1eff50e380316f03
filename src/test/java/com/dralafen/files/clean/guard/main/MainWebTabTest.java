/*
 * Hosts WebFragment in a plain FragmentActivity with a tab URL and title and reads back the
 * WebViewClient that Robolectric recorded. Loading the tab's own URL is not overridden and starts
 * nothing. Any other URL is overridden and starts WebActivity, with the URL in link_url and the
 * tab title in link_title.
 */
package com.dralafen.files.clean.guard.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.WebFragment;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web tab keeps its own page and sends every other link to WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainWebTabTest {

    @Test
    public void onlyLinksAwayFromTheTabPageOpenWebActivity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        Bundle args = new Bundle();
        args.putString("tab_web_url", "https://news.example.invalid/tab");
        args.putString("tab_title", "news");
        tab.setArguments(args);
        // commitNow adds the fragment at once, so its web view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WebView web = host.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(web, "https://news.example.invalid/tab"));
        assertNull(shadowOf(host).getNextStartedActivity());

        // The URL differs from the tab URL only by path, and that is enough for it to be sent to
        // WebActivity.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example.invalid/story/1"));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example.invalid/story/1", page.getStringExtra("link_url"));
        assertEquals("news", page.getStringExtra("link_title"));
    }
}
