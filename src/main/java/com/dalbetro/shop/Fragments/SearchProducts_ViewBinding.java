/*
 * Wires the search-products screen's views into a SearchProducts fragment. The constructor finds
 * each view by its layout id in the inflated source, casts it to the declared widget type and
 * stores it in the matching target field. It then routes taps on the try-again view to the
 * fragment's no-argument onClick.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class SearchProducts_ViewBinding implements Unbinder {
    public SearchProducts_ViewBinding(final SearchProducts target, View source) {
        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so the layout and the fragment fields must stay in step.
        target.searchProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchProductsRecyclerView, "field 'searchProductsRecyclerView'", RecyclerView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.defaultMessage = Utils.findRequiredViewAsType(source, R.id.defaultMessage, "field 'defaultMessage'", TextView.class);
        target.searchimage = Utils.findRequiredViewAsType(source, R.id.searchimage, "field 'searchimage'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    public void unbind() {
    }
}
