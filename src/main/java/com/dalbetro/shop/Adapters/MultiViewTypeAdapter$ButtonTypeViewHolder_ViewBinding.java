/*
 * Assigns the type label and btn of a ButtonTypeViewHolder from an item_button_type row when that
 * holder's constructor calls ButterKnife.bind, and unbind leaves both fields set.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MultiViewTypeAdapter$ButtonTypeViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MultiViewTypeAdapter$ButtonTypeViewHolder_ViewBinding(MultiViewTypeAdapter.ButtonTypeViewHolder buttonTypeViewHolder, View view) {
        // Either lookup throws if the layout lacks the id or holds another view type.
        buttonTypeViewHolder.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
        buttonTypeViewHolder.btn = Utils.findRequiredViewAsType(view, R.id.btn, "field 'btn'", Button.class);
    }

    public void unbind() {
    }
}
