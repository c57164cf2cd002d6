/*
 * Wraps a product search reply: a status string and the list under the "product" key, each element
 * decoded as a Product.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductRespon {

	private String status;
	@SerializedName("product")
	@Expose
	private List<Product> product = null;
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * Returns null when the reply has no "product" key, and an empty list when the array is empty.
	 */
	public List<Product> getDaftarproduct() {
		return product;
	}

	public String getStatus() {
		return status;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setDaftarproduct(List<Product> product) {
		this.product = product;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
