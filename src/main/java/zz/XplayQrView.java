/*
 * WebView that shows the QR page address from the app info stored by LocalStore, with JavaScript
 * on and the configured user agent.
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

public class XplayQrView extends WebView {

    static {
        pro.classesInit0(5);
    }

    private AppInfoModel appInfo;

    public XplayQrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Loads the QR page of the stored panel info; the login screen calls it again once it has
     * fetched the info.
     */
    public void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(XplayConfig.ua());
        setWebViewClient(new WebViewClient());
        setBackgroundColor(Color.TRANSPARENT);
        // The app info is read again on each call, so a call made after new info is saved loads
        // the new QR address.
        appInfo = new LocalStore(getContext()).getAppInfo();
        // Skipped when offline or when the info holds no QR address, which leaves any page already
        // shown in place.
        if (checkConnection() && appInfo.getQr_url() != null) {
            loadUrl(appInfo.getQr_url());
        }
    }

    private boolean checkConnection() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
