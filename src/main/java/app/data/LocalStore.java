package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.category.CategoryFilter;

import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.LoginModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings and the downloaded account data (login, panel info, categories), kept in
 * SharedPreferences; the streams themselves are in data.Database.
 */
public class LocalStore {

    /** Reads and writes the models under the keys their SerializedName annotations give. */
    public static final Gson GSON = new Gson();

    public final SharedPreferences preferences;

    public LocalStore(Context context) {
        // Every LocalStore reads the same private preferences file, so separate instances see the
        // same values.
        this.preferences = context.getSharedPreferences("local_store", Context.MODE_PRIVATE);
    }

    /** The live categories. */
    public List<CategoryModel> getCategories() {
        return getCategoryList("live_categories");
    }

    public List<CategoryModel> getMovieCategories() {
        return getCategoryList("vod_categories");
    }

    /** The series categories. */
    public List<CategoryModel> getSeriesCategories() {
        return getCategoryList("series_categories");
    }

    /**
     * All three lists go in one edit; apply updates memory at once and writes to disk later.
     */
    public void saveCategories(List<CategoryModel> live, List<CategoryModel> movies, List<CategoryModel> series) {
        preferences.edit()
                .putString("live_categories", GSON.toJson(live))
                .putString("vod_categories", GSON.toJson(movies))
                .putString("series_categories", GSON.toJson(series))
                .apply();
    }

    private List<CategoryModel> getCategoryList(String key) {
        // A missing key gives "[]"; a stored "null" parses to null and becomes an empty list
        // below.
        List<CategoryModel> list = GSON.fromJson(preferences.getString(key, "[]"),
                new TypeToken<List<CategoryModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The panel's answer for this device; an empty model before the panel has answered. */
    public AppInfoModel getAppInfo() {
        // Parsed on every call, so each call returns a new model.
        return GSON.fromJson(preferences.getString("app_info", "{}"), AppInfoModel.class);
    }

    public void saveAppInfo(String json) {
        preferences.edit().putString("app_info", json).apply();
    }

    /** The account's user_info from the last login, or null before any login. */
    public LoginModel getLoginModel() {
        // The "null" default parses to null.
        return GSON.fromJson(preferences.getString("login_model", "null"), LoginModel.class);
    }

    public void saveLogin(String serverUrl, String userName, String password, LoginModel login) {
        preferences.edit()
                .putString("server_url", serverUrl)
                .putString("user_name", userName)
                .putString("password", password)
                .putString("login_model", GSON.toJson(login))
                .apply();
    }

    public String getServerUrl() {
        return preferences.getString("server_url", "");
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /**
     * The address this device is known by to the panel: made once from random bytes, since apps
     * cannot read the hardware address.
     */
    public String getMacAddress() {
        // Made only once: after the first call the stored value is returned unchanged.
        String mac = preferences.getString("mac_address", null);
        if (mac == null) {
            byte[] bytes = new byte[6];
            new SecureRandom().nextBytes(bytes);
            StringBuilder text = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff turns the signed byte into 0-255, giving two lowercase hex digits. For
                // example, bytes 0x0a and 0xff start the text "0a:ff".
                text.append(text.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
            }
            mac = text.toString();
            preferences.edit().putString("mac_address", mac).apply();
        }
        return mac;
    }

    /** The panel locks the account's playlist details from view with lock 1. */
    public boolean shouldHideLoginInfo() {
        // Any other lock value, the default included, shows the details.
        return getAppInfo().getLock() == 1;
    }

    /** 0 the internal player, 1 VLC, 2 MX Player. */
    public int getPlayerType() {
        // Defaults to 0, the internal player, until a type is set.
        return preferences.getInt("player_type", 0);
    }

    public void setPlayerType(int playerType) {
        preferences.edit().putInt("player_type", playerType).apply();
    }

    public String getParentPin() {
        return getAppInfo().getParent_control();
    }

    /** The ids of the movie categories left out of the lists, as the category loader saved them. */
    public List<String> getLockedCategories() {
        // The ids are stored comma-separated under CategoryFilter.prefKeyOne.
        String ids = preferences.getString(CategoryFilter.prefKeyOne, "");
        // "".split(",") would give one empty id, so an empty string maps to an empty list. The
        // copy makes the list changeable, which Arrays.asList alone is not.
        return ids.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    /** The ids of the series categories left out of the lists. */
    public List<String> getFilterSettings() {
        // This reads the same stored ids as getLockedCategories.
        return getLockedCategories();
    }

    /** True for an M3U playlist, whose streams name their category rather than give its id. */
    public boolean isM3uMode() {
        return preferences.getBoolean("m3u_mode", false);
    }

    /**
     * Same flag as isM3uMode.
     */
    public boolean isPlaylistMode() {
        return isM3uMode();
    }

    /**
     * Same flag as isM3uMode.
     */
    public boolean hasCategoryNames() {
        return isM3uMode();
    }
}
