/*
 * Holds one reply record pairing an id with a propinsi name, plus a success field and a
 * caller-filled map.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Semuaprop {

	private String success;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("propinsi")
	@Expose
	private String propinsi;
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * Reads the field bound to the "id" key; the getter name does not affect which key is read.
	 */
	public String getIdprop() {
		return id;
	}

	public String getPropinsi() {
		return propinsi;
	}

	public String getSuccess() {
		return success;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setIdprop(String id) {
		this.id = id;
	}

	public void setPropinsi(String propinsi) {
		this.propinsi = propinsi;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
