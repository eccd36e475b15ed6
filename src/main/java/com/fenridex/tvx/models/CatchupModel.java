/*
 * Groups a list of catch-up EPG events under a name and a day-of-week label. setEpgEvents stores
 * the given list reference, and getEpgEvents returns null until it is called.
 */
package com.fenridex.tvx.models;

import java.io.Serializable;
import java.util.List;

public class CatchupModel implements Serializable {
    private String name,dayofweek;
    private List<CatchUpEpg> epgEvents;

    public String getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CatchUpEpg> getEpgEvents() {
        return epgEvents;
    }

    public void setEpgEvents(List<CatchUpEpg> epgEvents) {
        this.epgEvents = epgEvents;
    }
}
