/*
 * Wraps a list of catch-up EPG listings. The constructor starts the list empty, so the getter
 * returns non-null unless setEpg_listings is passed null.
 */
package com.fenridex.tvx.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatchUpEpgResponse implements Serializable {
    public List<CatchUpEpg> epg_listings;

    public CatchUpEpgResponse(){
        epg_listings=new ArrayList<>();
    }

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }

    public void setEpg_listings(List<CatchUpEpg> epg_listings) {
        this.epg_listings = epg_listings;
    }

    @Override
    public String toString() {
        return "CatchUpEpgResponse{" +
                "epg_listings=" + epg_listings +
                '}';
    }
}
