/*
 * Holds one image entry inside Product's image_data list: a foto value, a full url and a thumbnail
 * url, each read from its annotated key.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class imagelist {

	@SerializedName("foto")
	@Expose
	private String foto;
	@SerializedName("url")
	@Expose
	private String url;
	@SerializedName("url_thumb")
	@Expose
	private String url_thumb;
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getFoto() {
		return foto;
	}

	/**
	 * The getter is spelled in uppercase, but Gson reads the lowercase key "url" given in the
	 * annotation, so renaming this method does not change the mapping.
	 */
	public String getURL() {
		return url;
	}

	public String getURL_thumb() {
		return url_thumb;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void setURL_thumb(String url_thumb) {
		this.url_thumb = url_thumb;
	}

}
