/*
 * Login screen for a playlist account. onCreate wires up the fields and, on a worker thread,
 * fetches and saves this device's panel info, then reloads the QR view on the UI thread. A click
 * checks the fields, shows a progress dialog and starts attemptLogin on another worker, which
 * fetches the server list again and tries each server. The result returns to the UI thread through
 * goToSplash or showError, which share the progress dialog field with the click handler.
 */
package zz.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.category.CategoryFilter;
import app.data.AppPrefs;
import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.fenridex.tvx.activities.SplashActivity;
import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.models.LoginModel;
import com.fenridex.tvx.models.WordModels;
import com.fenridex.tvx.pro;
import com.google.gson.JsonObject;

import dialogs.DialogController;

import zz.XplayQrView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Final login screen: the playlist account is tried against each server the panel lists for this
 * device, on a background thread. On opening it fetches this device's panel info for the QR view.
 */
public final class LoginActivity extends Activity {

    static {
        // Must run before onCreate or any other method.
        pro.classesInit0(0);
    }

    private EditText userField;
    private EditText passField;
    private Button loginButton;
    /**
     * The click handler sets this before the login thread starts; it is null until the first click
     * with both fields filled.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        WordModels words = AppPrefs.getWordModels(this);
        userField = findViewById(R.id.et_username);
        passField = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.btn_login);
        userField.setHint(words.getUsername());
        passField.setHint(words.getPassword());
        loginButton.setText(words.getLogin());
        loginButton.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda3(this));
        XplayQrView qrView = findViewById(R.id.qr_view);
        // The server list returned here is dropped. The call is made to save the panel info, which
        // init on the QR view then reads.
        new Thread(() -> {
            fetchDNSList();
            runOnUiThread(qrView::init);
        }).start();
    }

    private final boolean postToPanel(String link, String data) {
        try {
            // Only IOException becomes false; attemptLogin ignores the result, so a failed report
            // does not stop the login.
            AppPrefs.postForm(link, data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Asks the panel for this device's info, keeps it, and gives the playlist servers it lists. */
    private final List<String> fetchDNSList() {
        LocalStore store = new LocalStore(this);
        try {
            // POSTs the device form, built from this device's id, to the panel's auth address with
            // the configured user agent.
            HttpURLConnection connection = (HttpURLConnection) new URL(CategoryFilter.authAction).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("User-Agent", zz.XplayConfig.ua());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(DialogController.deviceForm(this, getAppDeviceId()).getBytes(StandardCharsets.UTF_8));
            }
            String json = streamToString(connection.getInputStream());
            AppInfoModel info = LocalStore.GSON.fromJson(json, AppInfoModel.class);
            store.saveAppInfo(json);
            return info.getDns();
        } catch (Exception e) {
            // Any failure, whether from the network or from parsing, gives an empty list, which
            // sends attemptLogin straight to the login-failed message.
            return new ArrayList<>();
        }
    }

    private final void attemptLogin(String username, String password, String deviceId) {
        LocalStore store = new LocalStore(this);
        // The panel is asked again on every attempt, so the stored info and the server list are
        // refreshed each time.
        for (String dns : fetchDNSList()) {
            // A server ending in "/" loses that one slash, so the joined path does not start with
            // a double slash.
            String server = dns.endsWith("/") ? dns.substring(0, dns.length() - 1) : dns;
            try {
                // The user name and password are URL-encoded, so a password containing "&" or
                // spaces stays a single query value.
                String url = server + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                        + "&password=" + URLEncoder.encode(password, "UTF-8");
                JsonObject answer = LocalStore.GSON.fromJson(AppPrefs.readUrl(url), JsonObject.class);
                LoginModel login = LocalStore.GSON.fromJson(answer.get("user_info"), LoginModel.class);
                // Only auth equal to 1 counts; a missing user_info or any other value moves on to
                // the next server.
                if (login != null && login.getAuth() == 1) {
                    store.saveLogin(server, username, password, login);
                    // Reports the working account to the panel's add address: the device form plus
                    // name (the user name), url (the server), username and password, each encoded.
                    postToPanel(CategoryFilter.addAction, DialogController.deviceForm(this, deviceId)
                            + "&name=" + URLEncoder.encode(username, "UTF-8") + "&url=" + URLEncoder.encode(server, "UTF-8")
                            + "&username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
                    goToSplash();
                    return;
                }
            } catch (Exception e) {
                // This server failed; the next one is tried.
            }
        }
        // Reached when the list is empty or when every server failed or refused the account.
        showError(AppPrefs.getWordModels(this).getLogin_failed());
    }

    private final String getAppDeviceId() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private final void goToSplash() {
        // attemptLogin runs on a worker thread, so the screen change is posted to the UI thread.
        runOnUiThread(new LoginActivity$$ExternalSyntheticLambda0(this));
    }

    private final void showError(String message) {
        // Posted for the same reason; when the click handler calls this on the UI thread,
        // runOnUiThread runs it at once.
        runOnUiThread(new LoginActivity$$ExternalSyntheticLambda2(this, message));
    }

    private static String streamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        is.close();
        return out.toString("UTF-8");
    }

    /** On a remote, OK on the password field logs in. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half counts, so one press gives one click, and the event is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && passField.hasFocus()
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            loginButton.performClick();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Static entry taking any Activity, usable without a LoginActivity instance: with no saved
     * login it opens the login screen in place of the activity.
     */
    public static void a(Activity activity) {
        if (new LocalStore(activity).getLoginModel() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    static final void attemptLogin$lambda$3(LoginActivity this$activity, String username, String password, String deviceId) {
        this$activity.attemptLogin(username, password, deviceId);
    }

    static final void goToSplash$lambda$8(LoginActivity this$activity) {
        // The dialog is set at this point, because this step only follows a login thread that the
        // click handler started after creating the dialog.
        this$activity.progressDialog.dismiss();
        this$activity.startActivity(new Intent(this$activity, SplashActivity.class));
        this$activity.finish();
    }

    static final void showError$lambda$9(LoginActivity this$activity, String message) {
        // The null check covers the empty-field error, which can come before any dialog exists.
        if (this$activity.progressDialog != null) {
            this$activity.progressDialog.dismiss();
        }
        Toast.makeText(this$activity, message, Toast.LENGTH_LONG).show();
    }

    static final void onCreate$lambda$2$lambda$1(LoginActivity this$activity, View v) {
        String username = this$activity.userField.getText().toString().trim();
        String password = this$activity.passField.getText().toString().trim();
        WordModels words = AppPrefs.getWordModels(this$activity);
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (username.isEmpty() || password.isEmpty()) {
            this$activity.showError(words.getFill_all_fields());
            return;
        }
        // Indeterminate and not cancelable, so it stays open until goToSplash or showError
        // dismisses it.
        this$activity.progressDialog = ProgressDialog.show(this$activity, null, words.getPlease_wait(), true, false);
        // The device id is read here, on the UI thread, and handed to the worker together with the
        // credentials.
        new Thread(new LoginActivity$$ExternalSyntheticLambda1(this$activity, username, password, this$activity.getAppDeviceId())).start();
    }
}
