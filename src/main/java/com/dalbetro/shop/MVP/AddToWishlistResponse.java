/*
 * Gson reply of two text fields, success and message, each left null when its key is missing from
 * the JSON.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToWishlistResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

}
