/*
 * One list entry with an id and a name, both text, bound to the keys idkab and kabupaten.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KabRespon {

    @SerializedName("idkab")
    @Expose
    private String idkab;
    @SerializedName("kabupaten")
    @Expose
    private String kabupaten;

    public String getIdkab() {
        return idkab;
    }

    public String getKabupaten() {
        return kabupaten;
    }

}
