package com.xiaomi.jr;

import android.content.Intent;
import android.webkit.WebView;

import com.xiaomi.jr.api.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppTestRunner;

import static com.xiaomi.jr.JrTestHost.list;
import static com.xiaomi.jr.JrTestHost.position;
import static com.xiaomi.jr.JrTestHost.titled;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LinkableActivityTest {
    /**
     * Builds the screen through setup, passing the link in the url extra.
     */
    private static LinkableActivity open(String url) {
        return Robolectric.buildActivity(LinkableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class).putExtra("url", url))
                .setup().get();
    }

    @Test
    public void aFlowLinkShowsItsFlowPage() throws InterruptedException {
        LinkableActivity activity = open("mifi://flow/loans");
        // Flow rows arrive asynchronously, so the test polls the list in the container fragment
        // until the Instant loan row appears.
        JrTestHost.waitUntil(() -> position(list(activity.getFragmentManager()
                .findFragmentById(R.id.linkable_container)), titled("Instant loan")) >= 0);
    }

    @Test
    public void aWebLinkShowsItsWebPage() {
        String url = ApiFactory.getBaseUrl() + "jr/web/help.html";
        WebView web = open(url).findViewById(R.id.web_view);
        // The web view is expected to load the link exactly as it was given.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
