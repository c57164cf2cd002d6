/*
 * Holds one product record decoded by Gson from a JSON object, with the reply's success and
 * message carried next to the item fields. Each field is filled from the JSON key named in its
 * @SerializedName, and the getters and setters only read and replace fields, with no checks or
 * conversion.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {

	@SerializedName("success")
	@Expose
	private String success;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("product_id")
	@Expose
	private String product_id;
	/**
	 * Integer rather than String, so Gson accepts a JSON number or a quoted one such as "50000",
	 * but a value with a nonzero fraction or beyond int range fails the whole parse; an absent key
	 * leaves null.
	 */
	@SerializedName("sellprice")
	@Expose
	private Integer sellprice;
	@SerializedName("ukuran")
	@Expose
	private String ukuran;
	@SerializedName("warna")
	@Expose
	private String warna;
	@SerializedName("stok")
	@Expose
	private Integer stok;

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public String getProduct_id() {
		return product_id;
	}

	public Integer getSellprice() {
		return sellprice;
	}

	public Integer getStok() {
		return stok;
	}

	public String getSuccess() {
		return success;
	}

	public String getUkuran() {
		return ukuran;
	}

	public String getWarna() {
		return warna;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setSellprice(Integer sellprice) {
		this.sellprice = sellprice;
	}

	public void setStok(Integer stok) {
		this.stok = stok;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setUkuran(String ukuran) {
		this.ukuran = ukuran;
	}

	public void setWarna(String warna) {
		this.warna = warna;
	}

	@Override
	public String toString() {
		// Leaves out success and message and quotes only name and product_id; null fields print as
		// null, e.g. Post{name='Kaos', product_id='7', sellprice=50000, ukuran=L, warna=Merah,
		// stok=null}.
		return "Post{" +
				"name='" + name + '\'' +
				", product_id='" + product_id + '\'' +
				", sellprice=" + sellprice +
				", ukuran=" + ukuran +
				", warna=" + warna +
				", stok=" + stok +
				'}';
	}
}
