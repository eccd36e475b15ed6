/*
 * WebView that, once built from a layout, turns on JavaScript, sets the configured user agent,
 * stays in the app with a plain WebViewClient, and loads the second configured banner address when
 * a network is connected.
 */
package zz;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenridex.tvx.pro;

public class XplayBD2View extends WebView {

    static {
        pro.classesInit0(8);
    }

    public XplayBD2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(XplayConfig.ua());
        setWebViewClient(new WebViewClient());
        setBackgroundColor(Color.TRANSPARENT);
        if (checkConnection()) {
            loadUrl(XplayConfig.bd2());
        }
    }

    //check internet connectivity

    private boolean checkConnection() {
        // Connected only when an active network exists and reports isConnected; when offline, the
        // view stays empty.
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

}
