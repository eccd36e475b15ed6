package zz;

import com.fenridex.tvx.R;
import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.pro;

/**
 * Holds only static getters, so it is never instantiated here. The addresses and the user agent
 * are settings in the app's resources (values/config.xml); the signature and the package name
 * have no value in this build.
 */
public class XplayConfig {

    static {
        // Must run before any getter is called.
        pro.classesInit0(14);
    }

    public static String bd() {
        return LTVApp.getInstance().getString(R.string.xplay_bd);
    }

    public static String bd2() {
        return LTVApp.getInstance().getString(R.string.xplay_bd2);
    }

    public static String lp() {
        return LTVApp.getInstance().getString(R.string.xplay_lp);
    }

    public static String sp() {
        return LTVApp.getInstance().getString(R.string.xplay_sp);
    }

    public static String ua() {
        return LTVApp.getInstance().getString(R.string.xplay_ua);
    }

    public static String sha() {
        return null;
    }

    public static String pk() {
        return null;
    }

}
