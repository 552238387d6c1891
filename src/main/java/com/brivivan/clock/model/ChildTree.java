/*
 * One row of the group list as Gson reads it from a reply: SigninId, mUsrName and Child, all kept
 * as strings and exposed only through getters.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildTree {

    @SerializedName("SigninId")
    @Expose
    private String SigninId;

    public String getSigninId() {
        return SigninId;
    }

    @SerializedName("mUsrName")
    @Expose
    private String mUsrName;

    public String getmUsrName() {
        return mUsrName;
    }

    @SerializedName("Child")
    @Expose
    private String Child;

    public String getChild() {
        return Child;
    }

}
