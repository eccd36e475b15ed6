package com.fenridex.tvx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A series of the playlist server's get_series list; category_name is filled by the local
 * store.
 */
public class SeriesModel implements Serializable {

    @SerializedName("series_id")
    private String series_id;

    @SerializedName("name")
    private String name;

    /**
     * The server calls the picture cover; getStream_icon hands it out under the movie's name so
     * screens can treat movies and series alike.
     */
    @SerializedName("cover")
    private String cover;

    @SerializedName("category_id")
    private String category_id;

    /**
     * Filled by Database.saveStreams from the matching category id, as for movies.
     */
    @SerializedName("category_name")
    private String category_name;


    public String getSeries_id() {
        return series_id;
    }

    public String getName() {
        return name;
    }

    /**
     * The cover, shown where movies show their stream icon.
     */
    public String getStream_icon() {
        return cover;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
