/*
 * Binds four views of KonfirmasiTerimaPesanan to its fields from the given root view. These are
 * two LinearLayout panels and two buttons, and nothing is wired for clicks here.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class KonfirmasiTerimaPesanan_ViewBinding implements Unbinder {
	public KonfirmasiTerimaPesanan_ViewBinding(KonfirmasiTerimaPesanan konfirmasiTerimaPesanan, View view) {
		// Each lookup is required. A missing id, or a view of another type, fails at bind time
		// with the quoted field name in the message.
		konfirmasiTerimaPesanan.lyt_gagal_diterima = Utils.findRequiredViewAsType(view, R.id.lyt_gagal_diterima, "field 'lyt_gagal_diterima'", LinearLayout.class);
		konfirmasiTerimaPesanan.lyt_suskses_diterima = Utils.findRequiredViewAsType(view, R.id.lyt_suskses_diterima, "field 'lyt_suskses_diterima'", LinearLayout.class);
		konfirmasiTerimaPesanan.continueShopping = Utils.findRequiredViewAsType(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
		konfirmasiTerimaPesanan.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", Button.class);
	}

	@Override
	public void unbind() {
	}
}
