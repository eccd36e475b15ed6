package com.fenridex.tvx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A category of live channels, movies or series, as the playlist server lists it.
 */
public class CategoryModel implements Serializable {

    /**
     * Gson fills both fields from these server keys; the constructor serves categories built in
     * code, as the test does.
     */
    @SerializedName("category_id")
    private String id;

    @SerializedName("category_name")
    private String name;

    public CategoryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
