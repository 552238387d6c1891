/*
 * Wraps the Childs array of a reply as ChildTree rows; the list stays null when the reply has no
 * Childs key.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupResponce {

    @SerializedName("Childs")
    @Expose
    private List<ChildTree> Childs;

    public List<ChildTree> getChilds() {
        return Childs;
    }

    public void setChilds(List<ChildTree> Childs) {
        this.Childs = Childs;
    }

}
