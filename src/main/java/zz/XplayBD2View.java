package zz;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.fenridex.tvx.pro;

/**
 * A WebView with a single layout constructor, so it can only be inflated from XML or built with
 * attrs.
 */
public class XplayBD2View extends WebView {

    static {
        // Must run before init, which the constructor calls.
        pro.classesInit0(8);
    }

    public XplayBD2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    
    /**
     * Called once from the constructor, after the WebView base is set up.
     */
    private native void init();

    //check internet connectivity

    private native boolean checkConnection();

}
