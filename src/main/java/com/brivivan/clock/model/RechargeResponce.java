/*
 * The reply to a recharge appeal, holding only the Info message.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeResponce {

    @SerializedName("Info")
    @Expose
    private String Info;

    public String getInfo() {
        return Info;
    }

}
