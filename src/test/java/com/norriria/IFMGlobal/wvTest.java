/*
 * Robolectric tests for the wv activity. On Wi-Fi or mobile it loads BASE with JavaScript on.
 * Otherwise it shows the OFFLINE asset and a toast. Page errors and connectivity broadcasts switch
 * between the two pages, and recreating the activity keeps the current page. Each test sets the
 * shadow ConnectivityManager through network() before start(), because the activity reads the
 * connection during setup.
 */
package com.norriria.IFMGlobal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class wvTest {
    static final String BASE = "https://203.0.113.10/MobileA/index.aspx";
    static final String OFFLINE = "file:///android_asset/NoInternet.htm";

    static wv start() {
        return Robolectric.buildActivity(wv.class).setup().get();
    }

    static String url(wv activity) {
        return shadowOf(activity.webView1).getLastLoadedUrl();
    }

    /**
     * Any negative type clears the active network. Other values install a connected NetworkInfo of
     * that type.
     */
    static void network(int type) { // -1 for none
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    @Test
    public void startsOnWebAppWhenWifiOrMobileIsActive() {
        wv activity = start(); // mobile
        assertEquals(BASE, url(activity));
        assertTrue(activity.webView1.getSettings().getJavaScriptEnabled());
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals(BASE, url(start()));
    }

    @Test
    public void startsOnOfflinePageWithoutWifiOrMobile() throws Exception {
        // Ethernet is treated like having no network, so only Wi-Fi and mobile lead to the web
        // app.
        for (int type : new int[] {-1, ConnectivityManager.TYPE_ETHERNET}) {
            network(type);
            assertEquals(OFFLINE, url(start()));
            assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
        }
        // open throws if NoInternet.htm is missing from the packaged assets, which fails the test.
        RuntimeEnvironment.getApplication().getAssets().open("NoInternet.htm").close();
    }

    @Test
    public void pageErrorShowsOfflinePage() {
        wv activity = start();
        // The toast text is the fixed message followed by " ! " and the error description.
        shadowOf(activity.webView1).getWebViewClient().onReceivedError(activity.webView1, -2, "host lookup", null);
        assertEquals("Please check internet connection ! host lookup", ShadowToast.getTextOfLatestToast());
        assertEquals(OFFLINE, url(activity));
    }

    @Test
    public void followsTheConnection() {
        network(-1);
        wv activity = start();
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, -1}) {
            network(type);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Running the queued main-looper work delivers the broadcast before the URL is
            // checked.
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(type < 0 ? OFFLINE : BASE, url(activity));
            assertTrue(activity.webView1.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void rotationKeepsThePage() {
        var controller = Robolectric.buildActivity(wv.class).setup();
        shadowOf(controller.get().webView1).pushEntryToHistory("http://next");
        assertEquals("http://next", url(controller.recreate().get()));
    }
}
