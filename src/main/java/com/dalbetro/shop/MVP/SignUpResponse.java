/*
 * Holds a sign-up reply: success, message, email, customer name and a numeric user id, each read
 * from the key named in its annotation. The getters and setters store values as given and do not
 * validate them.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("namaemail")
    @Expose
    private String namaemail;
    @SerializedName("namacust")
    @Expose
    private String namacust;
    /**
     * Integer, so Gson accepts 42 or "42" here, but text that is not an integer fails the whole
     * parse; a missing key leaves null, and unboxing that null throws.
     */
    @SerializedName("userid")
    @Expose
    private Integer userid;

    public String getMessage() {
        return message;
    }

    public String getNamacust() {
        return namacust;
    }

    public String getNamaemail() {
        return namaemail;
    }

    public String getSuccess() {
        return success;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNamacust(String namacust) {
        this.namacust = namacust;
    }

    public void setNamaemail(String namaemail) {
        this.namaemail = namaemail;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

}
