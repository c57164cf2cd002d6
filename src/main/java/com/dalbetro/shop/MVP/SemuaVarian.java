/*
 * Holds one reply record with kategori, ukuran and warna as single strings plus a success flag.
 * Gson fills each field from the key of the same name, and the class does no parsing of its own.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class SemuaVarian {

	private String success;
	@SerializedName("kategori")
	@Expose
	private String kategori;
	@SerializedName("ukuran")
	@Expose
	private String ukuran;
	@SerializedName("warna")
	@Expose
	private String warna;
	/**
	 * Empty at construction and filled only by setAdditionalProperty, never from leftover JSON
	 * keys.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getKategori() {
		return kategori;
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

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setKategori(String kategori) {
		this.kategori = kategori;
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

}
