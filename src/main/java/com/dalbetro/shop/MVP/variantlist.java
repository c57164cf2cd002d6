/*
 * Holds one variant entry inside Product's variant list, with its id, name, stock and available
 * values kept as text. The shorter accessor names getId and getName read id_variant and
 * variant_name, which Gson fills from the keys with those exact names.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class variantlist {


	@SerializedName("id_variant")
	@Expose
	private String id_variant;
	@SerializedName("variant_name")
	@Expose
	private String variant_name;
	/**
	 * Held as text; a JSON number such as 5 becomes "5", and callers must parse it before
	 * comparing it to an order amount.
	 */
	@SerializedName("stock")
	@Expose
	private String stock;
	@SerializedName("available")
	@Expose
	private String available;
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getAvailable() {
		return available;
	}

	/**
	 * Returns id_variant, which Gson fills from the "id_variant" key; a plain "id" key in the JSON
	 * would not reach this field.
	 */
	public String getId() {
		return id_variant;
	}

	public String getName() {
		return variant_name;
	}

	public String getStock() {
		return stock;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public void setId(String id_variant) {
		this.id_variant = id_variant;
	}

	public void setName(String variant_name) {
		this.variant_name = variant_name;
	}


	public void setStock(String stock) {
		this.stock = stock;
	}

}
