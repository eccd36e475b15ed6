package com.fenridex.tvx.models;

import java.io.Serializable;

import annotations.JsonField;

/**
 * A category of live channels, movies or series, as the playlist server lists it.
 */
public class CategoryModel implements Serializable {

    @JsonField("category_id")
    private String id;

    @JsonField("category_name")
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
