/*
 * Wraps a wishlist reply with success, message and the list of Product entries found under the
 * "product" key.
 */
package com.dalbetro.shop.MVP;

import java.util.List;

public class WishlistResponse {

	private String success;
	private String message;
	/**
	 * Bound to the singular key "product" even though its accessors are getProducts and
	 * setProducts; a missing key leaves null.
	 */
	private List<Product> product = null;

	public String getMessage() {
		return message;
	}

	public List<Product> getProducts() {
		return product;
	}

	public String getSuccess() {
		return success;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setProducts(List<Product> product) {
		this.product = product;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
