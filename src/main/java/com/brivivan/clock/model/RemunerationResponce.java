/*
 * The reply that the recharge screen loads, with Flag, Info, PRID and RechargeAmt as strings. In
 * AppTest, Flag 0 comes with a PRID and an amount that fill the form. Flag 1 comes with only an
 * Info message, which the screen shows in place of the amount.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemunerationResponce {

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

    @SerializedName("PRID")
    @Expose
    private String PRID;

    public String getPRID() {
        return PRID;
    }

    @SerializedName("RechargeAmt")
    @Expose
    private String RechargeAmt;

    public String getRechargeAmt() {
        return RechargeAmt;
    }

}
