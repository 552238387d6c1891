/*
 * The reply to a referral update: a Flag string and an Info message. AppTest treats Flag 0 as
 * accepted and Flag 1 as refused.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferalResponce {

    @SerializedName("Flag")
    @Expose
    private String Flag;

    public String getFlag() {
        return Flag;
    }

    @SerializedName("Info")
    @Expose
    private String Info;

    public String getInfo() {
        return Info;
    }

}
