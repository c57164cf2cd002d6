/*
 * Wraps a reply holding a message, a status and a list of Pajak entries under the "pajak" key.
 */
package com.dalbetro.shop.MVP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Setup_collectPajakRespon {

	private String message;
	/**
	 * Left null when the reply has no "pajak" key; the accessors are named getData_pajak and
	 * setData_pajak, but the key comes from the annotation.
	 */
	@SerializedName("pajak")
	@Expose
	private List<Pajak> pajak = null;
	private String status;

	public List<Pajak> getData_pajak() {
		return pajak;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setData_pajak(List<Pajak> pajak) {
		this.pajak = pajak;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
