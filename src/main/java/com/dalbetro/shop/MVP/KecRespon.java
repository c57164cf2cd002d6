/*
 * One list entry with an id and a name, both text; Gson matches the key idKec with its exact case.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KecRespon {

    @SerializedName("idKec")
    @Expose
    private String idKec;
    @SerializedName("kecamatan")
    @Expose
    private String kecamatan;

    public String getIdKec() {
        return idKec;
    }

    public String getKecamatan() {
        return kecamatan;
    }

}
