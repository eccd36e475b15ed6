package com.fenridex.tvx.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every word the screens show, in the language the panel sends; a word the panel does not send
 * falls back to the English one, so no label is blank.
 */
public class WordModels implements Serializable {

    private final Map<String, String> words;

    public WordModels() {
        this(new HashMap<>());
    }

    public WordModels(Map<String, String> words) {
        this.words = words == null ? new HashMap<>() : words;
    }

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
}
