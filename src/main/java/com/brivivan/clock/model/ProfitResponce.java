/*
 * The three earnings figures of a reply, read from EnAll, EnCrntBal and EnUsed. They are kept as
 * strings exactly as sent, and no arithmetic is done on them here.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfitResponce {

    @SerializedName("EnAll")
    @Expose
    private String EnAll;

    public String getEnAll() {
        return EnAll;
    }

    @SerializedName("EnCrntBal")
    @Expose
    private String EnCrntBal;

    public String getEnCrntBal() {
        return EnCrntBal;
    }

    @SerializedName("EnUsed")
    @Expose
    private String EnUsed;

    public String getEnUsed() {
        return EnUsed;
    }

}
