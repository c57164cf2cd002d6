/*
 * Wraps a paged product listing: the Product entries under "product", with status and the totals
 * for products and pages kept as text. Gson fills each field from the key spelled like it.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class get_list_product_respon {

	/**
	 * Both totals are strings; Gson writes a JSON number such as 120 here as "120", and callers
	 * must parse it before any page math.
	 */
	private String total_product;
	private String total_page;
	private String status;
	/**
	 * Null when the key is absent and empty when the array is empty; callers iterating over it
	 * must handle both cases.
	 */
	@SerializedName("product")
	@Expose
	private List<Product> product = null;
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public List<Product> getProducts() {
		return product;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal_page() {
		return total_page;
	}

	public String getTotal_product() {
		return total_product;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setProducts(List<Product> product) {
		this.product = product;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal_page(String total_page) {
		this.total_page = total_page;
	}

	public void setTotal_product(String total_product) {
		this.total_product = total_product;
	}

}
