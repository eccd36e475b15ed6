/*
 * Gives each screen label from a map of panel words by key, and falls back to a fixed English text
 * when the key is missing or empty. Each getter's key is its own name after "get", in lower case,
 * so the panel key for a label can be read off its getter. The map is looked up on every call and
 * nothing is cached, so a change to the map shows in the next getter call.
 */
package com.fenridex.tvx.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every word the screens show, in the language the panel sends; a word the panel does not send
 * falls back to the English one, so no label is blank.
 */
public class WordModels implements Serializable {

    /**
     * This is the map passed in, not a copy, so entries the caller adds or changes later are seen
     * by the getters.
     */
    private final Map<String, String> words;

    /**
     * With an empty map, every getter returns its English default.
     */
    public WordModels() {
        this(new HashMap<>());
    }

    public WordModels(Map<String, String> words) {
        // A null map becomes an empty one, so word() never has to check for null.
        this.words = words == null ? new HashMap<>() : words;
    }

    /**
     * Looks the key up and keeps the panel's text only when it is non-empty; for example {"home":
     * ""} and {} both give "Home" for getHome, while {"home": "Start"} gives "Start".
     */
    private String word(String key, String english) {
        String word = words.get(key);
        return word == null || word.isEmpty() ? english : word;
    }

    public String getAccount() {
        return word("account", "Account");
    }

    public String getApp_status() {
        return word("app_status", "App Status");
    }

    public String getBack() {
        return word("back", "Back");
    }

    public String getCancel() {
        return word("cancel", "Cancel");
    }

    public String getDevice_key() {
        return word("device_key", "Device Key");
    }

    public String getExpire_date() {
        return word("expire_date", "Expire Date");
    }

    public String getHome() {
        return word("home", "Home");
    }

    public String getInstall_external_player() {
        return word("install_external_player", "Install External Player");
    }

    public String getLive_tv() {
        return word("live_tv", "Live TV");
    }

    public String getMac_address() {
        return word("mac_address", "Mac Address");
    }

    public String getMovies() {
        return word("movies", "Movies");
    }

    public String getOk() {
        return word("ok", "OK");
    }

    public String getPay_with_google_pay() {
        return word("pay_with_google_pay", "Pay with Google Pay (");
    }

    public String getPin_incorrect() {
        return word("pin_incorrect", "Pin code is incorrect");
    }

    public String getPlaylist_expire_date() {
        return word("playlist_expire_date", "Playlist Expire Date");
    }

    public String getPut_pin_code() {
        return word("put_pin_code", "Please put the pin code");
    }

    public String getSearch() {
        return word("search", "Search");
    }

    public String getSeries() {
        return word("series", "Series");
    }

    public String getUsername() {
        return word("username", "Username");
    }

    public String getWant_external_player() {
        return word("want_external_player", "The player is not installed. Do you want to install it?");
    }

    /**
     * These four labels name, in the same order, the four sort orders 0 to 3 that Database.query
     * accepts: server order, newest first, names A to Z and names Z to A.
     */
    public String getSort_default() {
        return word("sort_default", "Default");
    }

    public String getSort_latest() {
        return word("sort_latest", "Recently Added");
    }

    public String getSort_a_z() {
        return word("sort_a_z", "A-Z");
    }

    public String getSort_z_a() {
        return word("sort_z_a", "Z-A");
    }

    public String getPassword() {
        return word("password", "Password");
    }

    public String getLogin() {
        return word("login", "Log In");
    }

    public String getFill_all_fields() {
        return word("fill_all_fields", "Please enter the username and the password");
    }

    public String getLogin_failed() {
        return word("login_failed", "The username or the password is wrong");
    }

    public String getPlease_wait() {
        return word("please_wait", "Please wait...");
    }

    public String getAll() {
        return word("all", "All");
    }

    public String getFavorites() {
        return word("favorites", "Favorites");
    }

    public String getLoading_failed() {
        return word("loading_failed", "The playlist could not be loaded");
    }

    public String getPayment_unavailable() {
        return word("payment_unavailable", "Payment is not available on this device");
    }

    public String getStreaming() {
        return word("streaming", "Streaming");
    }

    public String getSettings() {
        return word("settings", "Settings");
    }

    public String getReload() {
        return word("reload", "Reload");
    }

    public String getExit() {
        return word("exit", "Exit");
    }

    public String getExit_message() {
        return word("exit_message", "Do you want to exit the app?");
    }

    public String getPlayer() {
        return word("player", "Player");
    }

    public String getInternal_player() {
        return word("internal_player", "Internal Player");
    }

    public String getPlay() {
        return word("play", "Play");
    }

    public String getSeasons() {
        return word("seasons", "Seasons");
    }

    public String getChannels() {
        return word("channels", "Channels");
    }

    public String getSort() {
        return word("sort", "Sort");
    }

    public String getSelect_channels() {
        return word("select_channels", "Select Channels");
    }

    public String getSports() {
        return word("sports", "Sports");
    }

    public String getNo_selection() {
        return word("no_selection", "No channel selected");
    }

    public String getNo_selection_hint() {
        return word("no_selection_hint", "Choose up to 300 channels from the list");
    }

    public String getSelected_channels() {
        return word("selected_channels", "Selected channels");
    }

    public String getSeason() {
        return word("season", "Season");
    }

    public String getNo_channel() {
        return word("no_channel", "The game's channel is not in the playlist");
    }
}
