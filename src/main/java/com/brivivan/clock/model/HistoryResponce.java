/*
 * Wraps the WdAppealLists array of the history reply as WdAppealList rows; the list stays null
 * when the reply lacks that key.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponce {

    @SerializedName("WdAppealLists")
    @Expose
    private List<WdAppealList> WdAppealLists;

    public List<WdAppealList> getWdAppealLists() {
        return WdAppealLists;
    }

    public void setWdAppealLists(List<WdAppealList> WdAppealLists) {
        this.WdAppealLists = WdAppealLists;
    }

}
