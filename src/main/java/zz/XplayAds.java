package zz;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.pro;

/**
 * A WebView whose setup happens entirely in the native init.
 */
public class XplayAds extends WebView {

    static {
        // Must run before init, which every constructor calls.
        pro.classesInit0(15);
    }

    private AppInfoModel appInfo;

    /**
     * All three constructors call init after super, so inflated and code-built views are set up
     * the same way.
     */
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

    private native void init();

    private native boolean checkConnection();
}
