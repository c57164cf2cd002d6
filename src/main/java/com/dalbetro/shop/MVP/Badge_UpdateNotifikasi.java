/*
 * Gson reply carrying a text success flag and seven badge counts, each bound to its own JSON key
 * and kept as text. Callers parse the counts themselves.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Badge_UpdateNotifikasi {

    /**
     * success is text, not a boolean, so callers compare it as a string.
     */
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Every badge is integer text; "0" hides the badge.
     */
    @SerializedName("badge_Updatepesanan")
    @Expose
    private String badge_Updatepesanan;
    @SerializedName("badge_Promo")
    @Expose
    private String badge_Promo;
    @SerializedName("badge_belumlunas")
    @Expose
    private String badge_belumlunas;
    @SerializedName("badge_lunas")
    @Expose
    private String badge_lunas;
    @SerializedName("badge_dikirim")
    @Expose
    private String badge_dikirim;
    @SerializedName("badge_complete")
    @Expose
    private String badge_complete;
    @SerializedName("badge_cancel")
    @Expose
    private String badge_cancel;

    public String getBadge_Promo() {
        return badge_Promo;
    }

    public String getBadge_Updatepesanan() {
        return badge_Updatepesanan;
    }

    public String getBadge_belumlunas() {
        return badge_belumlunas;
    }

    public String getBadge_cancel() {
        return badge_cancel;
    }

    public String getBadge_complete() {
        return badge_complete;
    }

    public String getBadge_dikirim() {
        return badge_dikirim;
    }

    public String getBadge_lunas() {
        return badge_lunas;
    }

    public String getSuccess() {
        return success;
    }

}
