package zz;

import com.fenridex.tvx.pro;

/**
 * Holds only static native getters, so it is never instantiated here.
 */
public class XplayConfig {

    static {
        // Must run before any getter is called.
        pro.classesInit0(14);
    }

    public static native String bd();

    public static native String bd2();

    public static native String lp();

    public static native String sp();

    public static native String ua();

    public static native String sha();

    public static native String pk();

}
