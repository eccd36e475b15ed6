package zz;

import android.app.Activity;
import android.content.Context;

import com.fenridex.tvx.pro;

/**
 * Plain class whose checks run through an Activity passed in.
 */
public class XplayStart {
    static {
        pro.classes2Init0(0);
    }

    /**
     * Set when the object is built, so XplayConfig must already be loaded by then.
     */
    private String SHA = XplayConfig.sha();

    

    public native void check(Activity activity);

    public native String getSHA1_(byte[] sig);

    public native String bytes_To_Hex_(byte[] bytes);

    public native void end(Activity activity);

    public native String getSha(Context context);
}
