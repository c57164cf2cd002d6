/*
 * One notification row as parsed by Gson: date, title, message text, category, an unread flag, and
 * order and product fields. Every field is a String and is null when its key is absent, so callers
 * check before using the order or product values.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notifikasi {

    /**
     * Keys mix cases (pesan_Tgl, pesan_Masuk, status_BelumDibaca); Gson matches keys exactly, so
     * these SerializedName values must keep their spelling.
     */
    @SerializedName("pesan_Tgl")
    @Expose
    private String pesan_Tgl;
    @SerializedName("judul")
    @Expose
    private String judul;
    @SerializedName("pesan_Masuk")
    @Expose
    private String pesan_Masuk;
    @SerializedName("kategori")
    @Expose
    private String kategori;
    /**
     * The unread flag is text; its values are not checked here.
     */
    @SerializedName("status_BelumDibaca")
    @Expose
    private String status_BelumDibaca;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("productname")
    @Expose
    private String productname;
    @SerializedName("productid")
    @Expose
    private String productid;
    @SerializedName("productimage")
    @Expose
    private String productimage;

    public String getJudul() {
        return judul;
    }

    public String getKategori() {
        return kategori;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPesan_Masuk() {
        return pesan_Masuk;
    }

    public String getPesan_Tgl() {
        return pesan_Tgl;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductimage() {
        return productimage;
    }

    public String getProductname() {
        return productname;
    }

    public String getStatus_BelumDibaca() {
        return status_BelumDibaca;
    }

}
