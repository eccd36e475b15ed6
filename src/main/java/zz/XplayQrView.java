package zz;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.pro;

/**
 * A WebView holding an AppInfoModel, built only from layout attributes.
 */
public class XplayQrView extends WebView {

    static {
        // Must run before init, which the constructor calls.
        pro.classesInit0(5);
    }

    private AppInfoModel appInfo;

    /**
     * init runs right after super, so appInfo is still null at that point unless init sets it.
     */
    public XplayQrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private native void init();

    private native boolean checkConnection();
}
