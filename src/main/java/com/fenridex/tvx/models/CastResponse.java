/*
 * Holds a numeric id with its list of CastModel entries, and toString prints both for logging.
 */
package com.fenridex.tvx.models;

import java.util.List;

public class CastResponse {
    public int id;
public List<CastModel> cast;
    public int getId() {
        return id;
    }

    public List<CastModel> getCast() {
        return cast;
    }

    @Override
    public String toString() {
        return "CastResponse{" +
                "id=" + id +
                ", cast=" + cast +
                '}';
    }
}
