/*
 * The base request body: mUsr and Alter, set through setters and read only by Gson when the body
 * is serialised. The group, history and profit requests reuse it unchanged.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskRequest {

    @SerializedName("mUsr")
    @Expose
    private String mUsr;

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }

    @SerializedName("Alter")
    @Expose
    private String Alter;

    public void setAlter(String Alter) {
        this.Alter = Alter;
    }

}
