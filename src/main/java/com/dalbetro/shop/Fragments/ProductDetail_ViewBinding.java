/*
 * Binds the ProductDetail screen's views to fields on the given target, hooks seven click sources
 * to its onClick handlers, and reads the app name string, all inside the constructor. Every view
 * lookup is required, so a layout missing any id, or holding a view of another type, makes the
 * constructor throw; fields assigned before the failing lookup stay set. Beyond single fields, it
 * builds numbered groups of progress bars, images and image layouts, plus one ordered list of
 * eight text views.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbetro.shop.R;

public class ProductDetail_ViewBinding implements Unbinder {
    public ProductDetail_ViewBinding(final ProductDetail target, View source) {
        View view;
        // Each findRequiredViewAsType call both finds the view by id and checks its class,
        // throwing with the quoted field name in the message if either fails.
        target.dotsRecyclerView = Utils.findRequiredViewAsType(source, R.id.dotsRecyclerView, "field 'dotsRecyclerView'", RecyclerView.class);
        target.sizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.sizeRecyclerView, "field 'sizeRecyclerView'", RecyclerView.class);
        target.colorRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorRecyclerView, "field 'colorRecyclerView'", RecyclerView.class);
        target.productDescWebView = Utils.findRequiredViewAsType(source, R.id.productDescWebView, "field 'productDescWebView'", WebView.class);
        target.sizeCardView = Utils.findRequiredViewAsType(source, R.id.sizeCardView, "field 'sizeCardView'", CardView.class);
        target.colorCardView = Utils.findRequiredViewAsType(source, R.id.colorCardView, "field 'colorCardView'", CardView.class);
        target.bottomCardView = Utils.findRequiredViewAsType(source, R.id.bottomCardView, "field 'bottomCardView'", CardView.class);
        // Fourteen progress bars are bound one by one to numbered fields; numbers 1 to 14 match
        // the resource ids one to one.
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
        target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
        target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progressBar5, "field 'progressBar5'", ProgressBar.class);
        target.progressBar6 = Utils.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
        target.progressBar7 = Utils.findRequiredViewAsType(source, R.id.progressBar7, "field 'progressBar7'", ProgressBar.class);
        target.progressBar8 = Utils.findRequiredViewAsType(source, R.id.progressBar8, "field 'progressBar8'", ProgressBar.class);
        target.progressBar9 = Utils.findRequiredViewAsType(source, R.id.progressBar9, "field 'progressBar9'", ProgressBar.class);
        target.progressBar10 = Utils.findRequiredViewAsType(source, R.id.progressBar10, "field 'progressBar10'", ProgressBar.class);
        target.progressBar11 = Utils.findRequiredViewAsType(source, R.id.progressBar11, "field 'progressBar11'", ProgressBar.class);
        target.progressBar12 = Utils.findRequiredViewAsType(source, R.id.progressBar12, "field 'progressBar12'", ProgressBar.class);
        target.progressBar13 = Utils.findRequiredViewAsType(source, R.id.progressBar13, "field 'progressBar13'", ProgressBar.class);
        target.progressBar14 = Utils.findRequiredViewAsType(source, R.id.progressBar14, "field 'progressBar14'", ProgressBar.class);
        // The cart icon is both a field and a click source, so the view is found once, cast for
        // the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.cart, "field 'cart' and method 'onClick'");
        target.cart = Utils.castView(view, R.id.cart, "field 'cart'", ImageView.class);
        // The debouncing listener ignores a click that arrives before the previous debounced
        // click's re-enable step has run on the main thread, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The wa icon follows the same pattern as cart: one lookup serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.wa, "field 'wa' and method 'onClick'");
        target.wa = Utils.castView(view, R.id.wa, "field 'wa'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mainappbar = Utils.findRequiredViewAsType(source, R.id.mainappbar, "field 'mainappbar'", AppBarLayout.class);
        target.noImageAdded = Utils.findRequiredViewAsType(source, R.id.noImageAdded, "field 'noImageAdded'", ImageView.class);
        // Twelve image views map to fields img1 to img12, with field number equal to id number.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
        target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
        target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
        target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
        target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
        target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", ImageView.class);
        target.img10 = Utils.findRequiredViewAsType(source, R.id.img10, "field 'img10'", ImageView.class);
        target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
        target.img12 = Utils.findRequiredViewAsType(source, R.id.img12, "field 'img12'", ImageView.class);
        target.lytdiskon = Utils.findRequiredViewAsType(source, R.id.lytdiskon, "field 'lytdiskon'", RelativeLayout.class);
        target.discountPercentageLayout = Utils.findRequiredViewAsType(source, R.id.discountPercentageLayout, "field 'discountPercentageLayout'", RelativeLayout.class);
        target.lytpromo = Utils.findRequiredViewAsType(source, R.id.lytpromo, "field 'lytpromo'", RelativeLayout.class);
        target.lytbestseller = Utils.findRequiredViewAsType(source, R.id.lytbestseller, "field 'lytbestseller'", RelativeLayout.class);
        // This field's name differs from its id: layoutshareimg is bound from addToShareLayout.
        target.layoutshareimg = Utils.findRequiredViewAsType(source, R.id.addToShareLayout, "field 'layoutshareimg'", RelativeLayout.class);
        // The twelve image layouts use lettered ids mapped in order to numbered fields: Layoutimga
        // goes to layoutimg1, Layoutimgb to layoutimg2, up to Layoutimgl to layoutimg12. Keep this
        // pairing when adding or reordering entries.
        target.layoutimg1 = Utils.findRequiredViewAsType(source, R.id.Layoutimga, "field 'layoutimg1'", RelativeLayout.class);
        target.layoutimg2 = Utils.findRequiredViewAsType(source, R.id.Layoutimgb, "field 'layoutimg2'", RelativeLayout.class);
        target.layoutimg3 = Utils.findRequiredViewAsType(source, R.id.Layoutimgc, "field 'layoutimg3'", RelativeLayout.class);
        target.layoutimg4 = Utils.findRequiredViewAsType(source, R.id.Layoutimgd, "field 'layoutimg4'", RelativeLayout.class);
        target.layoutimg5 = Utils.findRequiredViewAsType(source, R.id.Layoutimge, "field 'layoutimg5'", RelativeLayout.class);
        target.layoutimg6 = Utils.findRequiredViewAsType(source, R.id.Layoutimgf, "field 'layoutimg6'", RelativeLayout.class);
        target.layoutimg7 = Utils.findRequiredViewAsType(source, R.id.Layoutimgg, "field 'layoutimg7'", RelativeLayout.class);
        target.layoutimg8 = Utils.findRequiredViewAsType(source, R.id.Layoutimgh, "field 'layoutimg8'", RelativeLayout.class);
        target.layoutimg9 = Utils.findRequiredViewAsType(source, R.id.Layoutimgi, "field 'layoutimg9'", RelativeLayout.class);
        target.layoutimg10 = Utils.findRequiredViewAsType(source, R.id.Layoutimgj, "field 'layoutimg10'", RelativeLayout.class);
        target.layoutimg11 = Utils.findRequiredViewAsType(source, R.id.Layoutimgk, "field 'layoutimg11'", RelativeLayout.class);
        target.layoutimg12 = Utils.findRequiredViewAsType(source, R.id.Layoutimgl, "field 'layoutimg12'", RelativeLayout.class);
        target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.produkdetaillayout = Utils.findRequiredViewAsType(source, R.id.produkdetaillayout, "field 'produkdetaillayout'", LinearLayout.class);
        // These views are not kept in fields and only forward clicks; the clicked view is passed
        // so the shared handler can tell them apart, including from cart and wa.
        Utils.findRequiredView(source, R.id.addToShare, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.addToCart, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on the cart count view go to the same View handler as the cart icon, each with
        // its own view.
        Utils.findRequiredView(source, R.id.cartCount, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick overload instead of the View one used by the other
                // click sources, so the retry path receives no view.
                target.onClick();
            }
        });
        // The eight text views go in this fixed order: productName, price, actualPrice,
        // discountPercentage, quantity, status, berat, quantitykeep, so index 0 is productName and
        // index 7 is quantitykeep. listFilteringNull drops nulls, but a required lookup throws
        // instead of returning null, so the list always holds all eight.
        target.textViews = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.productName, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.price, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.actualPrice, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.discountPercentage, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quantity, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.status, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.berat, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quantitykeep, "field 'textViews'", TextView.class)});
        // The app name is read from string resources through the root view's context when binding
        // runs, and later calls see that stored value.
        target.app_name = source.getContext().getResources().getString(R.string.app_name);
    }

    public void unbind() {
    }
}
