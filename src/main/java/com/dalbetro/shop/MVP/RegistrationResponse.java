/*
 * Carries a registration reply with its message and success text, and offers a map for extra
 * values that callers set themselves.
 */
package com.dalbetro.shop.MVP;

import java.util.HashMap;
import java.util.Map;

public class RegistrationResponse {

    /**
     * The fields start with capital letters, and Gson matches keys case by case, so only the JSON
     * keys "Message" and "Success" fill them; "message" would leave them null.
     */
    private String Message;
    private String Success;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        this.Success = success;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
