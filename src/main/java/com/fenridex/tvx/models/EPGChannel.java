/*
 * Holds one live channel as Gson fills it, either from the server's list or from a row that
 * Database.query rebuilds as JSON, whose column names match these @SerializedName keys. Every
 * field is a String, the number and the ids too, because the database stores each column as TEXT.
 * The getters return the fields unchanged, so a key missing from the JSON stays null.
 */
package com.fenridex.tvx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A live channel of the playlist server's get_live_streams list.
 */
public class EPGChannel implements Serializable {

    @SerializedName("stream_id")
    private String stream_id;

    @SerializedName("num")
    private String num;

    @SerializedName("name")
    private String name;

    @SerializedName("stream_icon")
    private String stream_icon;

    @SerializedName("category_id")
    private String category_id;

    @SerializedName("category_name")
    private String category_name;

    public String getStream_id() {
        return stream_id;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
