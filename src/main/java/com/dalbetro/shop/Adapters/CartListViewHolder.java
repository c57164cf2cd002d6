/*
 * Holds the views of one cart row so an adapter can fill them. ButterKnife.bind in the constructor
 * fills the annotated textViews list and totalAmount through CartListViewHolder_ViewBinding. The
 * remaining fields are then looked up by hand with findViewById on the same itemView.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import java.util.List;

public class CartListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The id order sets the list indices: txtPrice is index 0 and expdate is index 6, so code that
     * indexes textViews depends on this order.
     */
    @BindViews({R.id.txtPrice, R.id.price, R.id.delivery, R.id.tax, R.id.amountPayable, R.id.txtTax, R.id.expdate})
    List<TextView> textViews;
    @BindView(R.id.totalAmount)
    LinearLayout totalAmount;
    ImageView productImage, deleteButton;
    TextView productName, size, weight, color, price, quantity, deleteText, actualPrice, discountPercentage, expDate;
    CheckBox checkBox;

    public CartListViewHolder(Context context, View itemView, List<Product> products) {
        super(itemView);
        // Must run before anything reads textViews or totalAmount, and it throws if itemView lacks
        // one of the required ids.
        ButterKnife.bind(this, itemView);


        productImage = itemView.findViewById(R.id.productImage1);
        deleteButton = itemView.findViewById(R.id.delete);
        productName = itemView.findViewById(R.id.productName1);
        size = itemView.findViewById(R.id.size);
        weight = itemView.findViewById(R.id.berat);
        color = itemView.findViewById(R.id.color);
        price = itemView.findViewById(R.id.price1);
        quantity = itemView.findViewById(R.id.quantity);
        deleteText = itemView.findViewById(R.id.txthapus);
        actualPrice = itemView.findViewById(R.id.actualPrice1);
        discountPercentage = itemView.findViewById(R.id.discountPercentage1);
        CardView cardView = itemView.findViewById(R.id.cardView1);
        // expdate is also entry 6 of textViews, so expDate and that list entry refer to the same
        // view.
        expDate = itemView.findViewById(R.id.expdate);
        checkBox = itemView.findViewById(R.id.cb);


    }
}
