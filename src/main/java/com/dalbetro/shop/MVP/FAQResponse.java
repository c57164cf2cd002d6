/*
 * Gson reply for the FAQ page: a text success flag and the page HTML, both null when their keys
 * are absent.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * HTML text of the FAQ page.
     */
    @SerializedName("faq")
    @Expose
    private String faq;

    public String getFaq() {
        return faq;
    }

    public String getSuccess() {
        return success;
    }

}
