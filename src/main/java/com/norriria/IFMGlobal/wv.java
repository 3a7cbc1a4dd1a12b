/*
 * Shows a web application in a WebView and swaps in a bundled offline page when no network is
 * available. onCreate sets up the view, registers a NetworkChangeReceiver for connectivity
 * broadcasts and loads either the remote page or the offline asset. After that, the receiver calls
 * onConnectionChange, which reloads one page or the other on each change. The receiver registered
 * in onCreate is unregistered in onDestroy, and the WebView's state passes through the activity's
 * instance-state bundle.
 */
package com.norriria.IFMGlobal;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class wv extends Activity implements NetworkChangeReceiver.ConnectionChangeCallback {
    WebView webView1 ;

    public static String brCode ;
    private SharedPreferences prefs;
    private NetworkChangeReceiver mChangeReceiver;

   /**
    * Both the first load and every reconnection open this same page.
    */
   private static final String BASE_URL = "https://203.0.113.10/MobileA/index.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wv);
        webView1 = findViewById(R.id.wv1);
        webView1.getSettings().setBuiltInZoomControls(false);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(mChangeReceiver, filter);
        // From here on, each connectivity broadcast reaches onConnectionChange on this activity.
        mChangeReceiver.setConnectionChangeCallback(this);


        final Activity activity = this;

        webView1.getSettings().setJavaScriptEnabled(true);

        webView1.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                activity.setProgress(progress * 1000);
            }
        });

        webView1.setWebViewClient(new WebViewClient() {
            // A failed load shows the error description in a toast and swaps the failing page for
            // the bundled offline page.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, "Please check internet connection ! " + description, Toast.LENGTH_SHORT).show();
                view.loadUrl("file:///android_asset/NoInternet.htm");
            }
        });

        if (haveNetworkConnection()) {

            if (savedInstanceState == null) { // otherwise the page is restored from the saved state
                webView1.loadUrl(BASE_URL);
            }

        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
            webView1.loadUrl("file:///android_asset/NoInternet.htm");
        }

    }

    /**
     * A reconnect always reloads BASE_URL from its start, so the page the user had reached is not
     * kept.
     */
    public void onConnectionChange(boolean isConnected) {
        if (isConnected) {

            webView1.loadUrl(BASE_URL);

        } else {
            webView1.loadUrl("file:///android_asset/NoInternet.htm");
        }
    }

    protected void onDestroy() {
        unregisterReceiver(mChangeReceiver);
        super.onDestroy();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView1=findViewById(R.id.wv1);
        // The bundle written here is what restoreState reads back in onRestoreInstanceState, and
        // its presence is why onCreate skips the first load.
        webView1.saveState(outState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView1=findViewById(R.id.wv1);
        webView1.restoreState(savedInstanceState);
    }

    // Counts only an active Wi-Fi or mobile network as a connection.
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // A null result, meaning no active network, falls through to false, as does any active
        // network of another type.
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                haveConnectedWifi = true;
            else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }


}
