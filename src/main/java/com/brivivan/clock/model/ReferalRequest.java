/*
 * A TaskRequest that also carries mUsrReferal, the code being submitted; it has a setter for it
 * but no getter.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferalRequest extends TaskRequest {

    @SerializedName("mUsrReferal")
    @Expose
    private String mUsrReferal;

    public void setmUsrReferal(String mUsrReferal) {
        this.mUsrReferal = mUsrReferal;
    }

}
