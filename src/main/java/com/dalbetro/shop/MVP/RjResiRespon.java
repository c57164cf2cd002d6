/*
 * Holds a reply about a resi, with trace data, manifest, receiver, status and manifest date kept
 * as strings. Gson fills each field from the key spelled like it, and any missing key leaves that
 * field null.
 */
package com.dalbetro.shop.MVP;

import java.util.HashMap;
import java.util.Map;

public class RjResiRespon {

	/**
	 * Gson converts a JSON number or boolean under this key into its text, but a nested object or
	 * array here fails the parse.
	 */
	private String tracedata;
	private String manifest;
	private String penerima;
	private String success;
	private String statusresi;
	private String tglmanifest;
	/**
	 * Gson does not put unread keys in this map, so it holds only what setAdditionalProperty adds;
	 * the getter returns it without copying.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * Reads manifest from the key "manifest".
	 */
	public String getManifest() {
		return manifest;
	}

	public String getPenerima() {
		return penerima;
	}

	public String getStatusresi() {
		return statusresi;
	}

	public String getSuccess() {
		return success;
	}

	public String getTglmanifest() {
		return tglmanifest;
	}

	public String getTracedata() {
		return tracedata;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setManifest(String manifest) {
		this.manifest = manifest;
	}

	public void setPenerima(String penerima) {
		this.penerima = penerima;
	}

	public void setStatusresi(String statusresi) {
		this.statusresi = statusresi;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setTglmanifest(String tglmanifest) {
		this.tglmanifest = tglmanifest;
	}

	public void setTracedata(String tracedata) {
		this.tracedata = tracedata;
	}

}
