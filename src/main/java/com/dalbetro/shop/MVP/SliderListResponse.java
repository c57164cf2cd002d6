/*
 * One list entry with two text fields, image and nohp, bound by their JSON keys.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderListResponse {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("nohp")
    @Expose
    private String nohp;

    public String getImage() {
        return image;
    }

    public String getNohp() {
        return nohp;
    }

}
