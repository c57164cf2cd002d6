/*
 * Holds one reply record with an id, an origin read from "kecamatan", a destination, a tarif,
 * detail and jasa, all as text. Only id and kec_asal have @SerializedName; the rest are bound to
 * keys spelled like their fields.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RjOngkirRespon {

	@SerializedName("id")
	@Expose
	private String id;
	/**
	 * This field is filled from the JSON key "kecamatan", not "kec_asal", so a reply that carries
	 * "kec_asal" leaves it null.
	 */
	@SerializedName("kecamatan")
	@Expose
	private String kec_asal;
	private String success;
	private String kec_tujuan;
	/**
	 * Held as text; Gson turns a JSON number such as 9000 into "9000", and callers must parse it
	 * before any arithmetic.
	 */
	private String tarif;
	private String detail;
	private String jasa;
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getDetail() {
		return detail;
	}

	/**
	 * Returns the value read from the "id" key; the getter name differs from the field name, but
	 * the field name is what sets the key.
	 */
	public String getIdOngkir() {
		return id;
	}

	public String getJasa() {
		return jasa;
	}

	public String getKec_asal() {
		return kec_asal;
	}

	public String getKec_tujuan() {
		return kec_tujuan;
	}

	public String getSuccess() {
		return success;
	}

	public String getTarif() {
		return tarif;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setIdOngkir(String id) {
		this.id = id;
	}

	public void setJasa(String jasa) {
		this.jasa = jasa;
	}

	public void setKec_asal(String kec_asal) {
		this.kec_asal = kec_asal;
	}

	public void setKec_tujuan(String kec_tujuan) {
		this.kec_tujuan = kec_tujuan;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setTarif(String tarif) {
		this.tarif = tarif;
	}

}
