/*
 * Holds one result of the TaskResult call as six string values that Gson fills from the JSON keys
 * named in each @SerializedName, paired as a total and a left count per kind. Each field has a
 * plain getter and setter, and nothing here checks or links the values.
 */
package com.brivivan.clock.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskResponce {

    @SerializedName("VwTot")
    @Expose
    private String VwTot;

    public String getVwTot() {
        return VwTot;
    }

    public void setVwTot(String VwTot) {
        this.VwTot = VwTot;
    }

    @SerializedName("VwLeft")
    @Expose
    private String VwLeft;

    public String getVwLeft() {
        return VwLeft;
    }

    public void setVwLeft(String VwLeft) {
        this.VwLeft = VwLeft;
    }

    @SerializedName("ClikTot")
    @Expose
    private String ClikTot;

    public String getClikTot() {
        return ClikTot;
    }

    public void setClikTot(String ClikTot) {
        this.ClikTot = ClikTot;
    }

    @SerializedName("ClikLeft")
    @Expose
    private String ClikLeft;

    public String getClikLeft() {
        return ClikLeft;
    }

    public void setClikLeft(String ClikLeft) {
        this.ClikLeft = ClikLeft;
    }

    @SerializedName("InstllTot")
    @Expose
    private String InstllTot;

    public String getInstllTot() {
        return InstllTot;
    }

    public void setInstllTot(String InstllTot) {
        this.InstllTot = InstllTot;
    }

    @SerializedName("InstllLeft")
    @Expose
    private String InstllLeft;

    public String getInstllLeft() {
        return InstllLeft;
    }

    public void setInstllLeft(String InstllLeft) {
        this.InstllLeft = InstllLeft;
    }

}
