/*
 * Web banner view that, when built, turns on JavaScript, sets the configured user agent, keeps
 * navigation inside itself with a plain WebViewClient and a transparent background, then loads the
 * ads address from the app info kept in LocalStore. Every constructor runs init, so the page loads
 * the same way from code or from a layout.
 */
package zz;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.pro;

import app.data.LocalStore;

/**
 * A WebView whose setup happens entirely in init.
 */
public class XplayAds extends WebView {

    static {
        pro.classesInit0(15);
    }

    private AppInfoModel appInfo;

    public XplayAds(Context context) {
        super(context);
        init();
    }

    public XplayAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XplayAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(XplayConfig.ua());
        setWebViewClient(new WebViewClient());
        setBackgroundColor(Color.TRANSPARENT);
        appInfo = new LocalStore(getContext()).getAppInfo();
        // Nothing loads when offline or when the app info has no ads address, and init runs only
        // from the constructors, so the view does not try again later.
        if (checkConnection() && appInfo.getAds() != null) {
            loadUrl(appInfo.getAds());
        }
    }

    private boolean checkConnection() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
