package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.d_2;

import com.dalbetro.shop.R;

/**
 * Assigns CategoryList's fields from source. contShopping is both a field and the only click
 * target, forwarding its view to onClick(View).
 */
public class CategoryList_ViewBinding implements Unbinder {
    public CategoryList_ViewBinding(final CategoryList fragment, View source) {
        fragment.noProductAddedLayout = d_2.b(source, R.id.noProductAddedLayout, "field 'noProductAddedLayout'", LinearLayout.class);
        View view;
        view = d_2.a(source, R.id.contShopping, "field 'continueShopping' and method 'onClick'");
        fragment.continueShopping = d_2.a(view, R.id.contShopping, "field 'continueShopping'", Button.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v){
                fragment.onClick(v);
            }

        });
        fragment.categoryRecyclerView = d_2.b(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    }
}
