/*
 * One note of the notifications reply, read by Gson from Note.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notificationlist {

    @SerializedName("Note")
    @Expose
    private String Note;

    public String getNote() {
        return Note;
    }

}
