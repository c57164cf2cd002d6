/*
 * Gson reply with a text success flag and the list of Ordere under the key orderes, null when that
 * key is missing.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrdersResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("orderes")
    @Expose
    private List<Ordere> orderes = null;

    public List<Ordere> getOrderes() {
        return orderes;
    }

    public String getSuccess() {
        return success;
    }

}
