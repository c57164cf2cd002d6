/*
 * Read by TermsAndConditions, which renders terms only when success equals "true" in any case.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * HTML text of the terms page.
     */
    @SerializedName("terms")
    @Expose
    private String terms;

    public String getSuccess() {
        return success;
    }

    public String getTerms() {
        return terms;
    }

}
