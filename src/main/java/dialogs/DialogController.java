package dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.category.CategoryFilter;
import app.data.AppPrefs;
import app.data.LocalStore;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the panel for this device's info on a background thread and tells its listener, on the
 * main thread, while the request runs and what came back.
 */
public class DialogController {

    /**
     * Both methods are called on the main thread, apart from the first onLoadingChanged.
     */
    public interface DialogListener {
        /** The panel's answer, or null with code -1 when it could not be reached. */
        void onJsonResult(JSONObject versionJson, int serverCode);

        void onLoadingChanged(boolean parentLoading);
    }

    private final Context context;
    private final DialogListener listener;

    public DialogController(Context context, DialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The form that names this device to the panel. */
    public static String deviceForm(Context context, String deviceId) throws UnsupportedEncodingException {
        // Both values are URL-encoded; a null device id is sent as an empty value, ending the form
        // with "app_device_id=".
        return "mac_address=" + URLEncoder.encode(new LocalStore(context).getMacAddress(), "UTF-8")
                + "&app_device_id=" + URLEncoder.encode(deviceId == null ? "" : deviceId, "UTF-8");
    }

    public void requestAppInfo() {
        Handler main = new Handler(Looper.getMainLooper());
        // Runs on the caller's thread before the request starts; the false comes later, posted to
        // the main thread.
        listener.onLoadingChanged(true);
        new Thread(() -> {
            JSONObject json = null;
            int code = -1;
            try {
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                json = new JSONObject(AppPrefs.postForm(CategoryFilter.authAction, deviceForm(context, deviceId)));
                // 200 stands for any answer that parsed as JSON; the HTTP status itself is not
                // read here.
                code = 200;
            } catch (Exception e) {
                // Unreachable panel: the listener gets null and -1.
            }
            // Copied into effectively final locals because the posted lambda cannot read the
            // reassigned variables.
            JSONObject result = json;
            int serverCode = code;
            // The result is delivered first, then loading is switched off.
            main.post(() -> {
                listener.onJsonResult(result, serverCode);
                listener.onLoadingChanged(false);
            });
        }).start();
    }
}
