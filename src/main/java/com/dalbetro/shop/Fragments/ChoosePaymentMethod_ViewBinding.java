/*
 * Fills the view fields of ChoosePaymentMethod from its inflated layout and wires its buttons to
 * the fragment's click handlers. Three clickable views, addNewAddress, fillAddress and
 * makePayment, pass the tapped view to onClick(View); the tryAgain view calls the no-argument
 * onClick. Three groups of views are gathered into lists: fourteen text views, eight inputs in
 * editTexts and two in editTextspengirim. Each lookup raises an error naming its field when the id
 * is missing from the layout.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class ChoosePaymentMethod_ViewBinding implements Unbinder {
    public ChoosePaymentMethod_ViewBinding(final ChoosePaymentMethod fragment, View source) {
        fragment.addNewAddressLayout = Utils.findRequiredViewAsType(source, R.id.addNewAddressLayout, "field 'addNewAddressLayout'", LinearLayout.class);
        fragment.addressCheckBox = Utils.findRequiredViewAsType(source, R.id.addressCheckBox, "field 'addressCheckBox'", CheckBox.class);
        View view;
        // addNewAddress is kept as a TextView field and also receives clicks, so the found view is
        // cast once and then given the listener.
        view = Utils.findRequiredView(source, R.id.addNewAddress, "field 'addNewAddress' and method 'onClick'");
        fragment.addNewAddress = Utils.castView(view, R.id.addNewAddress, "field 'addNewAddress'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        fragment.addressCheckBoxDropship = Utils.findRequiredViewAsType(source, R.id.addressCheckBoxDropship, "field 'addressCheckBoxDropship'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.fillAddress, "field 'fillAddress' and method 'onClick'");
        fragment.fillAddress = Utils.castView(view, R.id.fillAddress, "field 'fillAddress'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        fragment.addressDropship = Utils.findRequiredViewAsType(source, R.id.addressDropship, "field 'addressDropship'", TextView.class);
        fragment.paymentMethodsGroup = Utils.findRequiredViewAsType(source, R.id.paymentMethodsGroup, "field 'paymentMethodsGroup'", RadioGroup.class);
        fragment.namabank = Utils.findRequiredViewAsType(source, R.id.namabank, "field 'namabank'", RadioGroup.class);
        // makePayment shares onClick(View) with the two address views, so any difference in
        // handling rests on the view id.
        view = Utils.findRequiredView(source, R.id.makePayment, "field 'makePayment' and method 'onClick'");
        fragment.makePayment = Utils.castView(view, R.id.makePayment, "field 'makePayment'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.choosePaymentLayout = Utils.findRequiredViewAsType(source, R.id.choosePaymentLayout, "field 'choosePaymentLayout'", LinearLayout.class);
        fragment.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        // tryAgain has no field; its listener calls the no-argument onClick instead of passing the
        // view.
        view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick();
            }

        });
        // listFilteringNull keeps argument order, so index 0 is txtPrice, 1 is price and 13 is
        // pajak. Every entry comes from a required lookup that fails rather than return null, so
        // all fourteen are present and none is filtered out.
        fragment.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.price, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.delivery, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tax, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.amountPayable, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txtTax, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.pricediskon, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.diskonongkir, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txtDelivery, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txtdiskontoko, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.biayaadmin, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.kodeunik, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txtpajak, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.pajak, "field 'textViews'", TextView.class));
        // Eight inputs in fixed order, from fullNameEdt at index 0 to landmarkEditText at index 7;
        // reordering these arguments changes which view each index reaches.
        fragment.editTexts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fullNameEdt, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mobEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.areaEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.buildingEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.pincodeEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.stateEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.landmarkEditText, "field 'editTexts'", EditText.class));
        // A separate two-entry list: index 0 is fullNameseller and index 1 is mobEditseller.
        fragment.editTextspengirim = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fullNameseller, "field 'editTextspengirim'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mobEditseller, "field 'editTextspengirim'", EditText.class));
    }

    /**
     * unbind does nothing, so the fields and listeners set in the constructor stay in place after
     * it is called.
     */
    @Override
    public void unbind() {
    }
}
