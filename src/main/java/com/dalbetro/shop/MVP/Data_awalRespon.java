/*
 * Gson reply with a status, a message and a set of store settings, every field kept as a String.
 * Flags such as skip_login and the numeric settings arrive as text, so each caller compares or
 * parses them. A key missing from the JSON leaves its field null.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data_awalRespon {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A text flag, compared by callers rather than read as a boolean.
     */
    @SerializedName("skip_login")
    @Expose
    private String skip_login;
    @SerializedName("supplier_name")
    @Expose
    private String supplier_name;
    @SerializedName("tok_sup")
    @Expose
    private String tok_sup;
    /**
     * potongan_supplier, settingPromodiskon and ambil_margin are integer text; the product
     * adapters parse them with Integer.valueOf.
     */
    @SerializedName("potongan_supplier")
    @Expose
    private String potongan_supplier;
    @SerializedName("settingPromodiskon")
    @Expose
    private String settingPromodiskon;
    @SerializedName("ambil_margin")
    @Expose
    private String ambil_margin;
    @SerializedName("user_id_kesupplier")
    @Expose
    private String user_id_kesupplier;
    /**
     * The field name starts with capitals, but Gson binds it through the SerializedName, so
     * renaming the field would not change the key.
     */
    @SerializedName("AZ_my_tokn")
    @Expose
    private String AZ_my_tokn;
    @SerializedName("nama_app_toko")
    @Expose
    private String nama_app_toko;
    @SerializedName("set_pajak")
    @Expose
    private String set_pajak;

    public String getAZ_my_tokn() {
        return AZ_my_tokn;
    }

    public String getAmbil_margin() {
        return ambil_margin;
    }

    public String getMessage() {
        return message;
    }

    public String getNama_app_toko() {
        return nama_app_toko;
    }

    public String getPotongan_supplier() {
        return potongan_supplier;
    }

    public String getSet_pajak() {
        return set_pajak;
    }

    public String getSettingPromodiskon() {
        return settingPromodiskon;
    }

    public String getSkip_login() {
        return skip_login;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getTok_sup() {
        return tok_sup;
    }

    public String getUser_id_kesupplier() {
        return user_id_kesupplier;
    }

}
