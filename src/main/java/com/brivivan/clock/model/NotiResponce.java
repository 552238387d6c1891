/*
 * Wraps the Notificationlists array of a reply. The setter lets FragmentNotification put the whole
 * parsed list into each wrapper it builds, one wrapper per note.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotiResponce {

    @SerializedName("Notificationlists")
    @Expose
    private List<Notificationlist> Notificationlists;

    public List<Notificationlist> getNotificationlists() {
        return Notificationlists;
    }

    public void setNotificationlists(List<Notificationlist> Notificationlists) {
        this.Notificationlists = Notificationlists;
    }

}
