/*
 * Read by MyProfile: success decides between the verify prompt and the form. Name, mobile, city,
 * locality, flat, pincode, state and landmark fill the eight form fields, and email goes to a text
 * view that is only shown. Every field is a String and is null when its key is missing.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {

    /** "true", or "verify" while the user has not confirmed the mail. */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * MyProfile puts flat into the building field (index 4) and sends it back in the same place.
     */
    @SerializedName("flat")
    @Expose
    private String flat;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * Kept as text, so leading zeros survive and MyProfile shows it as it was sent.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * state, city and locality are "id:name" text; callers split them on ":".
     */
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Shown in the area field (index 3) and returned unchanged in the "id:name" form.
     */
    @SerializedName("locality")
    @Expose
    private String locality;

    public String getCity() {
        return city;
    }

    public String getSuccess() {
        return success;
    }

    public String getEmail() {
        return email;
    }

    public String getFlat() {
        return flat;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

}
