/*
 * WebView built from a layout that shows both configured banner addresses side by side, by loading
 * a small page made of two iframes when a network is connected.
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
public class XplayComboView extends WebView {

    static {
        pro.classesInit0(2);
    }

    
    /** @noinspection unused*/
    public static String TMDB ;

    public XplayComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(XplayConfig.ua());
        setWebViewClient(new WebViewClient());
        setBackgroundColor(Color.TRANSPARENT);
        if (checkConnection()) {
            // Each iframe takes half the width and the full height, the first from bd and the
            // second from bd2. The body margin is 0 so they meet edge to edge, and bd is the base
            // URL for the page.
            loadDataWithBaseURL(XplayConfig.bd(), "<html><body style='margin:0'><iframe src='" + XplayConfig.bd()
                    + "' width='50%' height='100%' frameborder='0'></iframe><iframe src='" + XplayConfig.bd2()
                    + "' width='50%' height='100%' frameborder='0'></iframe></body></html>", "text/html", "UTF-8", null);
        }
    }

    //check internet connectivity

    private boolean checkConnection() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

}
