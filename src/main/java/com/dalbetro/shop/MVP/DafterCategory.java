/*
 * Pairs a category name with a nested Category object that Gson builds from the categorys key,
 * holding that category's products.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DafterCategory {

    @SerializedName("category_name")
    @Expose
    private String category_name;
    @SerializedName("categorys")
    @Expose
    private Category categorys;

    public String getCategory_name() {
        return category_name;
    }

    public Category getCategorys() {
        return categorys;
    }

}
