package com.fenridex.tvx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A movie of the playlist server's get_vod_streams list; category_name is filled by the local
 * store.
 */
public class MovieModel implements Serializable {

    @SerializedName("stream_id")
    private String stream_id;

    @SerializedName("name")
    private String name;

    @SerializedName("stream_icon")
    private String stream_icon;

    @SerializedName("category_id")
    private String category_id;

    /**
     * Database.saveStreams fills this column with the name of the category whose id matches, in
     * place of any value the server sent.
     */
    @SerializedName("category_name")
    private String category_name;


    /**
     * Read only through getExtension, so the default always applies.
     */
    @SerializedName("container_extension")
    private String extension;

    @SerializedName("url")
    private String url;

    public String getStream_id() {
        return stream_id;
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

    /**
     * The file extension of the stream; "mp4" when the server names none.
     */
    public String getExtension() {
        // An empty value counts as missing too: both null and "" give "mp4".
        return extension == null || extension.isEmpty() ? "mp4" : extension;
    }

    public String getUrl() {
        return url;
    }
}
