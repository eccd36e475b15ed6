package zz;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.fenridex.tvx.pro;

/**
 * A WebView built only from layout attributes; setup is done in the native init.
 */
public class XplayBDView extends WebView {

    static {
        // Must run before init, which the constructor calls.
        pro.classes3Init0(1);
    }

    
    /** @noinspection unused*/
    public static String TMDB ;

    /**
     * The public static TMDB field is shared by every instance and is never assigned here.
     */
    public XplayBDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    
    private native void init();

    //check internet connectivity

    private native boolean checkConnection();

}
