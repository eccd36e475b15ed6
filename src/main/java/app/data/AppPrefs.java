package app.data;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.fenridex.tvx.models.WordModels;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import zz.XplayConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads what the screens need from the stored settings: the words, the device kind, the sort
 * orders and the stream URLs.
 */
public final class AppPrefs {

    /** The words the panel sent with the app info ("words"), English where it sent none. */
    public static WordModels getWordModels(Context context) {
        // Parsed on every call. With no stored app info, "{}" gives an object without "words".
        JsonObject info = LocalStore.GSON.fromJson(new LocalStore(context).preferences.getString("app_info", "{}"), JsonObject.class);
        // A null map leaves WordModels to its English defaults.
        Map<String, String> words = info != null && info.has("words") ? LocalStore.GSON.fromJson(info.get("words"),
                new TypeToken<Map<String, String>>() { }.getType()) : null;
        return new WordModels(words);
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Either the TV UI mode or the leanback feature is enough to count as a TV.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * The same test as isTvDevice.
     */
    public static boolean isTv(Context context) {
        return isTvDevice(context);
    }

    /**
     * The sort orders by their codes, which data.Database takes: 0 the server's order, 1 the
     * latest added first, 2 by name A-Z, 3 by name Z-A.
     */
    public static List<String> getSortOptions(WordModels words) {
        // The list index is the sort code, so this order must stay 0, 1, 2, 3 as listed above.
        List<String> options = new ArrayList<>();
        options.add(words.getSort_default());
        options.add(words.getSort_latest());
        options.add(words.getSort_a_z());
        options.add(words.getSort_z_a());
        return options;
    }

    public static String buildMovieUrl(String serverUrl, String userName, String password, String streamId, String extension) {
        // The parts are joined as given, e.g. "S", "u", "p", "12", "mkv" gives
        // "S/movie/u/p/12.mkv".
        return serverUrl + "/movie/" + userName + "/" + password + "/" + streamId + "." + extension;
    }

    /** The saved account's player_api.php URL on its playlist server, for an action ("" for none). */
    public static String playerApi(LocalStore store, String action) throws IOException {
        // The server URL is used as stored, while user name and password are URL-encoded. The
        // action is appended unencoded.
        return store.getServerUrl() + "/player_api.php?username=" + URLEncoder.encode(store.getUserName(), "UTF-8")
                + "&password=" + URLEncoder.encode(store.getPassword(), "UTF-8")
                + (action.isEmpty() ? "" : "&action=" + action);
    }

    /** The body of a GET, sent with the app's user agent. */
    public static String readUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Every request from this class carries the same user agent.
        connection.setRequestProperty("User-Agent", XplayConfig.ua());
        return read(connection);
    }

    /** The body of the answer to a form POST, sent with the app's user agent. */
    public static String postForm(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", XplayConfig.ua());
        connection.setRequestMethod("POST");
        // Output must be enabled before getOutputStream, which otherwise throws.
        connection.setDoOutput(true);
        // The form is sent as given, so its values must already be URL-encoded.
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // An HTTP error status makes getInputStream throw an IOException, so no error body is
        // returned.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the server states.
            return out.toString("UTF-8");
        } finally {
            // The connection is released even when reading throws.
            connection.disconnect();
        }
    }
}
