/*
 * Gson reply for the cart: a text success flag, the cart rows, the cart id, the row count, and a
 * set of text values for tax, shipping and five separate adm keys. No value is parsed here; every
 * number arrives as text for the callers to convert.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartistResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Cart rows under the key "products", as in RekapistResponse. Null when the key is absent.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = null;
    @SerializedName("cartid")
    @Expose
    private String cartid;
    /**
     * Number of cart rows as integer text (read with Integer.valueOf).
     */
    @SerializedName("badge_mycart")
    @Expose
    private String badge_mycart;
    /**
     * admjne, admjnt, admtiki, admlion and admpos are five separate values, each bound to its own
     * key and returned raw.
     */
    @SerializedName("admjne")
    @Expose
    private String admjne;
    @SerializedName("admjnt")
    @Expose
    private String admjnt;
    @SerializedName("admtiki")
    @Expose
    private String admtiki;
    @SerializedName("admlion")
    @Expose
    private String admlion;
    @SerializedName("admpos")
    @Expose
    private String admpos;
    /**
     * tax and pajak are two distinct keys and are kept apart.
     */
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("pajak")
    @Expose
    private String pajak;
    @SerializedName("shipping")
    @Expose
    private String shipping;
    @SerializedName("tokosetkurir")
    @Expose
    private String tokosetkurir;

    public String getAdmjne() {
        return admjne;
    }

    public String getAdmjnt() {
        return admjnt;
    }

    public String getAdmlion() {
        return admlion;
    }

    public String getAdmpos() {
        return admpos;
    }

    public String getAdmtiki() {
        return admtiki;
    }

    public String getBadge_mycart() {
        return badge_mycart;
    }

    public String getCartid() {
        return cartid;
    }

    public String getPajak() {
        return pajak;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getShipping() {
        return shipping;
    }

    public String getSuccess() {
        return success;
    }

    public String getTax() {
        return tax;
    }

    /**
     * The getter's capitals differ from the key; Gson binds by the SerializedName value
     * tokosetkurir, not by the getter's name.
     */
    public String getTokoSetKurir() {
        return tokosetkurir;
    }

}
