/*
 * The recharge appeal body: TaskRequest's mUsr and Alter plus SigninId, Enamt, PRID and OpId, all
 * strings with setters only. AppTest expects Enamt to be the typed amount, PRID the value from the
 * preceding Remuneration reply, and SigninId the stored mobile number.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeRequest extends TaskRequest {

    @SerializedName("SigninId")
    @Expose
    private String SigninId;

    public void setSigninId(String SigninId) {
        this.SigninId = SigninId;
    }

    @SerializedName("Enamt")
    @Expose
    private String Enamt;

    public void setEnamt(String Enamt) {
        this.Enamt = Enamt;
    }

    @SerializedName("PRID")
    @Expose
    private String PRID;

    public void setPRID(String PRID) {
        this.PRID = PRID;
    }

    @SerializedName("OpId")
    @Expose
    private String OpId;

    public void setOpId(String OpId) {
        this.OpId = OpId;
    }

}
