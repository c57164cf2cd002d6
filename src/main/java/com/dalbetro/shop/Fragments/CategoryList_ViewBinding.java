/*
 * Binds CategoryList's empty layout, grid and continue button from the inflated view. The button's
 * clicks go through a debouncing listener to the fragment's onClick(View).
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class CategoryList_ViewBinding implements Unbinder {
    public CategoryList_ViewBinding(final CategoryList fragment, View source) {
        fragment.noProductAddedLayout = Utils.findRequiredViewAsType(source, R.id.noProductAddedLayout, "field 'noProductAddedLayout'", LinearLayout.class);
        View view;
        // The id is contShopping while the field is continueShopping; the view is fetched once and
        // serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.contShopping, "field 'continueShopping' and method 'onClick'");
        fragment.continueShopping = Utils.castView(view, R.id.contShopping, "field 'continueShopping'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        fragment.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    }

    public void unbind() {
    }
}
