/*
 * One withdrawal appeal of the history reply, read from IsGiven, ReqstAmt, No and Date, all kept
 * as strings. AppTest expects IsGiven "true" to show as Success, "false" as Pending, and the
 * amount to show with a Rs suffix.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WdAppealList {

    @SerializedName("IsGiven")
    @Expose
    private String IsGiven;

    public String getIsGiven() {
        return IsGiven;
    }

    @SerializedName("ReqstAmt")
    @Expose
    private String ReqstAmt;

    public String getReqstAmt() {
        return ReqstAmt;
    }

    @SerializedName("No")
    @Expose
    private String No;

    public String getNo() {
        return No;
    }

    @SerializedName("Date")
    @Expose
    private String Date;

    public String getDate() {
        return Date;
    }

}
