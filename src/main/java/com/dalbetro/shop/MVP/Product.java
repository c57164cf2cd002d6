/*
 * Describes one product as Gson reads it from JSON, and serves as the list element inside the
 * search, wishlist, listing and recap replies. Only variant and image_data carry @SerializedName;
 * every other field is bound to the JSON key spelled exactly like the field. Several accessors use
 * other names than their fields, for example getSellprice reads harga and getStock reads
 * stok_total, so a field cannot be renamed without changing which key fills it. Prices, quantities
 * and stock all arrive as text, and callers must parse them before doing any arithmetic.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Product {


	private String product_id;
	private String name_item;
	private String img_medium;
	private String category_id;
	private String iteam_id;
	private String color;
	/**
	 * Gson writes a JSON number into this String as its text, so 150000 becomes "150000", and
	 * getSellprice returns that text unchanged.
	 */
	private String harga;
	private String promo;
	private String size;
	private String quantity;
	private String stok_total;
	private String berat;
	private String product_type;
	private String status;
	private String mrp;
	private String currency;
	private String plimit;
	private String orderstatus;
	private String tokosetkurir;
	private String tglkeep;
	private String tglexpkeep;
	private String keterangan;
	/**
	 * Bound to the "variant" key; a missing key keeps the null set here, and an empty JSON array
	 * gives an empty list, so callers must handle both cases.
	 */
	@SerializedName("variant")
	@Expose
	private List<variantlist> variant = null;
	/**
	 * Read from "image_data" as a list of imagelist objects, unlike images below, which holds
	 * plain strings from the "images" key.
	 */
	@SerializedName("image_data")
	@Expose
	private List<imagelist> image_data = null;
	private List<String> images = null;
	/**
	 * Gson skips unknown JSON keys rather than storing them here, so this map starts empty and
	 * grows only through setAdditionalProperty.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Returns the live map, not a copy, so anything a caller puts into it stays in this Product.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getBerat() {
		return berat;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * The description lives in the keterangan field, which is filled from the "keterangan" key.
	 */
	public String getDescription() {
		return keterangan;
	}

	public List<String> getImages() {
		return images;
	}

	public List<imagelist> getImagesProduk() {
		return image_data;
	}

	public String getImg_medium() {
		return img_medium;
	}

	public String getIteam_id() {
		return iteam_id;
	}

	/**
	 * Returns the mrp field, which is kept apart from harga, the price that getSellprice returns.
	 */
	public String getMrpprice() {
		return mrp;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getPlimit() {
		return plimit;
	}

	public String getProductColor() {
		return color;
	}

	public String getProductId() {
		return product_id;
	}

	public String getProductName() {
		return name_item;
	}

	public String getPromo() {
		return promo;
	}

	public String getQuantity() {
		return quantity;
	}

	/**
	 * Returns product_type, "Ready Stock" for a product that can be ordered.
	 */
	public String getProductType() {
		return product_type;
	}

	public String getSellprice() {
		return harga;
	}

	public String getSize() {
		return size;
	}

	public String getStatus() {
		return status;
	}

	public String getStock() {
		return stok_total;
	}

	public String getTglExpKeep() {
		return tglexpkeep;
	}

	public String getTglKeep() {
		return tglkeep;
	}

	public String getTokoSetKurir() {
		return tokosetkurir;
	}

	public List<variantlist> getVariant() {
		return variant;
	}

	/**
	 * Puts into the shared map, so a repeated name replaces its earlier value.
	 */
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setBerat(String berat) {
		this.berat = berat;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDescription(String keterangan) {
		this.keterangan = keterangan;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setImagesProduk(List<imagelist> image_data) {
		this.image_data = image_data;
	}

	public void setImg_medium(String img_medium) {
		this.img_medium = img_medium;
	}

	/**
	 * Writes iteam_id, the same field that getIteam_id reads.
	 */
	public void setItemId(String iteam_id) {
		this.iteam_id = iteam_id;
	}

	public void setMrpprice(String mrp) {
		this.mrp = mrp;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public void setPlimit(String plimit) {
		this.plimit = plimit;
	}

	public void setProductId(String product_id) {
		this.product_id = product_id;
	}

	public void setProductName(String name_item) {
		this.name_item = name_item;
	}

	public void setPromo(String promo) {
		this.promo = promo;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setProductType(String product_type) {
		this.product_type = product_type;
	}

	public void setSellprice(String harga) {
		this.harga = harga;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStock(String stok_total) {
		this.stok_total = stok_total;
	}

	public void setTglExpKeep(String tglexpkeep) {
		this.tglexpkeep = tglexpkeep;
	}

	public void setTglKeep(String tglkeep) {
		this.tglkeep = tglkeep;
	}

	public void setTokosetkurir(String tokosetkurir) {
		this.tokosetkurir = tokosetkurir;
	}

	public void setVariant(List<variantlist> variant) {
		this.variant = variant;
	}

}
