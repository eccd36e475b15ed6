package app;

import android.app.Application;
import android.content.Context;

import com.fenridex.tvx.pro;

/**
 * @noinspection ALL
 */
public class XplayApplication extends Application {

    static {
        // The static block runs once when the class loads, before attachBaseContext, so the native
        // methods are set up before first use.
        pro.classesInit0(11);
    }

    /**
     * Final; the platform calls it before onCreate with the base Context.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    
}
