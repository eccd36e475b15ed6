package com.fenridex.tvx.models;

import java.io.Serializable;

import annotations.JsonField;

/**
 * A live channel of the playlist server's get_live_streams list.
 */
public class EPGChannel implements Serializable {

    @JsonField("stream_id")
    private String stream_id;

    @JsonField("num")
    private String num;

    @JsonField("name")
    private String name;

    @JsonField("stream_icon")
    private String stream_icon;

    @JsonField("category_id")
    private String category_id;

    @JsonField("category_name")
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
