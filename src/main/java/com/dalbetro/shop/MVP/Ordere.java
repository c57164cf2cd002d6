/*
 * One order as parsed by Gson: id, dates, total, payment, sender, address, shipping and courier
 * fields, all text, plus the ordered Product rows. Nothing is parsed or checked here, so numeric
 * and date fields stay raw text. Any key missing from the JSON leaves its field null.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ordere {

    @SerializedName("orderid")
    @Expose
    private String orderid;
    /**
     * date and tglexp are kept as raw text and are not parsed here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Integer text: TagihanPembayaran parses it with Integer.parseInt.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("tglexp")
    @Expose
    private String tglexp;
    /**
     * paymenstatus and paymenref follow the server's spelling; the SerializedName values must
     * match it exactly for Gson to fill them.
     */
    @SerializedName("paymenstatus")
    @Expose
    private String paymenstatus;
    @SerializedName("paymenref")
    @Expose
    private String paymenref;
    @SerializedName("paymentmode")
    @Expose
    private String paymentmode;
    @SerializedName("pengirim")
    @Expose
    private String pengirim;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * ongkir arrives as text like the total, and callers convert it if they need a number.
     */
    @SerializedName("ongkir")
    @Expose
    private String ongkir;
    @SerializedName("nores")
    @Expose
    private String nores;
    @SerializedName("kurir")
    @Expose
    private String kurir;
    /**
     * Null when the key is absent; callers read element 0 without a check.
     */
    @SerializedName("ordredproduct")
    @Expose
    private List<Product> ordredproduct = null;

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getKurir() {
        return kurir;
    }

    public String getNores() {
        return nores;
    }

    public String getOngkir() {
        return ongkir;
    }

    public String getOrderid() {
        return orderid;
    }

    public List<Product> getOrdredproduct() {
        return ordredproduct;
    }

    public String getPaymenref() {
        return paymenref;
    }

    public String getPaymenstatus() {
        return paymenstatus;
    }

    public String getPaymentmode() {
        return paymentmode;
    }

    public String getPengirim() {
        return pengirim;
    }

    public String getTglexp() {
        return tglexp;
    }

    public String getTotal() {
        return total;
    }

}
