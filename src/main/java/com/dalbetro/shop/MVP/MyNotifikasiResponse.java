/*
 * Gson reply holding a text success flag and a list of Notifikasi under the key notifikasi, null
 * rather than empty when the key is absent.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyNotifikasiResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("notifikasi")
    @Expose
    private List<Notifikasi> notifikasi = null;

    public List<Notifikasi> getNotifikasi() {
        return notifikasi;
    }

    public String getSuccess() {
        return success;
    }

}
