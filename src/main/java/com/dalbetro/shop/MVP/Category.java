package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Bound to the key "product", as in SearchProductRespon. Null, not empty, when the key is
     * absent.
     */
    @SerializedName("product")
    @Expose
    private List<Product> product = null;

    public List<Product> getDaftarproduct() {
        return product;
    }

    public String getStatus() {
        return status;
    }

}
