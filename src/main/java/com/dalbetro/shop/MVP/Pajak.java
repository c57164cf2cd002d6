package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The accessors keep the lower-case names the callers use (getharga_min, getharga_max,
 * getbeapajak).
 */
public class Pajak {

    /**
     * The band limits and the fee are integer text; callers parse them with Integer.valueOf.
     */
    @SerializedName("harga_min")
    @Expose
    private String harga_min;
    @SerializedName("harga_max")
    @Expose
    private String harga_max;
    @SerializedName("beapajak")
    @Expose
    private String beapajak;

    public String getbeapajak() {
        return beapajak;
    }

    public String getharga_max() {
        return harga_max;
    }

    public String getharga_min() {
        return harga_min;
    }

}
