/*
 * Holds a cart recap reply as Gson decodes it. The reply carries a list of Product entries plus
 * cart, user, weight, payment and several adm fields, all kept as text. No field is annotated, so
 * each one is filled from the JSON key spelled like the field, and a missing key leaves that field
 * null. The class only stores values and computes nothing; any totals or fees a caller needs must
 * be parsed from these strings.
 */
package com.dalbetro.shop.MVP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RekapistResponse {

	private String success;
	private String id;
	/**
	 * Stays null when the reply has no "products" key, so callers must check it before iterating.
	 * Each element is decoded with the same key rules as Product.
	 */
	private List<Product> products = null;
	private String rekapberat;
	private String rekapbayar;
	/**
	 * These five fields hold separate values under their own keys ("admpos", "admjne" and so on),
	 * and each has its own getter; nothing here picks one or adds them up.
	 */
	private String admpos;
	private String admjne;
	private String admjnt;
	private String admtiki;
	private String admlion;
	private String cartid;
	private String userid;
	private String useremail;
	private String stock;
	private String tax;
	private String berat;
	/**
	 * Bound to the lowercase key "tglexpkeep", even though the getter and setter are spelled
	 * getTglExpKeep and setTglExpKeep.
	 */
	private String tglexpkeep;
	private String tokosetkurir;
	private String shipping;
	/**
	 * Gson ignores unknown keys, so this map stays empty unless setAdditionalProperty is called;
	 * getAdditionalProperties hands out the live map itself.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getAdmjne() {
		return admjne;
	}

	public String getAdmjnt() {
		return admjnt;
	}

	public String getAdmlion() {
		return admlion;
	}

	public String getAdmpos() {
		return admpos;
	}

	public String getAdmtiki() {
		return admtiki;
	}

	public String getBerat() {
		return berat;
	}

	public String getCartid() {
		return cartid;
	}

	public String getId() {
		return id;
	}

	public List<Product> getProducts() {
		return products;
	}

	public String getRekapbayar() {
		return rekapbayar;
	}

	public String getRekapberat() {
		return rekapberat;
	}

	public String getShipping() {
		return shipping;
	}

	public String getStock() {
		return stock;
	}

	public String getSuccess() {
		return success;
	}

	public String getTax() {
		return tax;
	}

	public String getTglExpKeep() {
		return tglexpkeep;
	}

	public String getTokoSetKurir() {
		return tokosetkurir;
	}

	public String getUseremail() {
		return useremail;
	}

	public String getUserid() {
		return userid;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setAdmjne(String admjne) {
		this.admjne = admjne;
	}

	public void setAdmjnt(String admjnt) {
		this.admjnt = admjnt;
	}

	public void setAdmlion(String admlion) {
		this.admlion = admlion;
	}

	public void setAdmpos(String admpos) {
		this.admpos = admpos;
	}

	public void setAdmtiki(String admtiki) {
		this.admtiki = admtiki;
	}

	public void setBerat(String berat) {
		this.berat = berat;
	}

	public void setCartid(String cartid) {
		this.cartid = cartid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public void setRekapbayar(String rekapbayar) {
		this.rekapbayar = rekapbayar;
	}

	public void setRekapberat(String rekapberat) {
		this.rekapberat = rekapberat;
	}

	public void setShipping(String shipping) {
		this.shipping = shipping;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public void setTglExpKeep(String tglexpkeep) {
		this.tglexpkeep = tglexpkeep;
	}

	public void setTokosetkurir(String tokosetkurir) {
		this.tokosetkurir = tokosetkurir;
	}

	public void setUseremail(String useremail) {
		this.useremail = useremail;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
