package zz.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenridex.tvx.pro;

import java.io.InputStream;
import java.util.List;

/**
 * Final login screen; UI and networking all run through native methods.
 */
public final class LoginActivity extends Activity {

    static {
        // Must run before onCreate or any other native method.
        pro.classesInit0(0);
    }

    private EditText userField;
    private EditText passField;
    private Button loginButton;
    private ProgressDialog progressDialog;


    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Returns true or false for the post; callers branch on it.
     */
    private final native boolean postToPanel(String link, String data);

    private final native List<String> fetchDNSList();

    /**
     * The static lambda variants below take the activity explicitly and are called from the
     * Runnable and listener classes.
     */
    private final native void attemptLogin(String username, String password, String deviceId);

    private final native String getAppDeviceId();

    private final native void goToSplash();

    private final native void showError(String message);

    /**
     * Static, so it works without an activity instance.
     */
    private static native String streamToString(InputStream is);

    @Override
    public native boolean dispatchKeyEvent(KeyEvent event);

    /**
     * Static entry taking any Activity, usable without a LoginActivity instance.
     */
    public static native void a(Activity activity);

    /**
     * Reached through ExternalSyntheticLambda1 with the same three strings it captured.
     */
    private static final native void attemptLogin$lambda$3(LoginActivity this$activity, String username, String password, String deviceId);

    private static final native void goToSplash$lambda$8(LoginActivity this$activity);

    private static final native void showError$lambda$9(LoginActivity this$activity, String message);

    private static final native void onCreate$lambda$2$lambda$1(LoginActivity this$activity, View v);
}
