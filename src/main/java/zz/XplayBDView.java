/*
 * WebView created only from layout attributes that, in init, loads the first configured banner
 * address with JavaScript on and the configured user agent. It loads only when a network is
 * connected, and nothing reloads it later.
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

/**
 * A WebView built only from layout attributes; setup is done in init.
 */
public class XplayBDView extends WebView {

    static {
        pro.classes3Init0(1);
    }

    
    /** @noinspection unused*/
    public static String TMDB ;

    public XplayBDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(XplayConfig.ua());
        setWebViewClient(new WebViewClient());
        setBackgroundColor(Color.TRANSPARENT);
        if (checkConnection()) {
            loadUrl(XplayConfig.bd());
        }
    }

    //check internet connectivity

    private boolean checkConnection() {
        // Null network info means there is no connection, so the page is skipped instead of
        // failing on a dereference.
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

}
