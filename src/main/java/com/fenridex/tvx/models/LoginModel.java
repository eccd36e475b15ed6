package com.fenridex.tvx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The user_info part of the playlist server's answer to a login; auth is 1 for a good account.
 */
public class LoginModel implements Serializable {

    /**
     * auth is the only number here; the other fields stay the server's strings, so the date and
     * the connection counts need parsing before any arithmetic.
     */
    @SerializedName("auth")
    private int auth;

    @SerializedName("username")
    private String username;

    @SerializedName("exp_date")
    private String exp_date;

    @SerializedName("active_cons")
    private String active_cons;

    @SerializedName("max_connections")
    private String max_connections;

    public int getAuth() {
        return auth;
    }

    public String getUsername() {
        return username;
    }

    public String getExp_date() {
        return exp_date;
    }

    public String getActive_cons() {
        return active_cons;
    }

    public String getMax_connections() {
        return max_connections;
    }
}
