/*
 * Shows the cart rows held in MyCartList.latestResponse, sums their price, weight and quantity,
 * and sends cart changes to the server through SecureApiClient. The constructor sums every row
 * once, and onBindViewHolder fills each row, with the last row also showing those sums and the
 * store discount. Ticking a checkbox goes through setItemChecked, which re-sums only the ticked
 * rows from MyCartList's per-position lists into the static totals, calls updateCartItem and
 * rebinds. The delete button and the expiry check in onBindViewHolder both call
 * updateCartQuantity. Several server replies then replace the screen with a new MyCartList or
 * ProductDetail through MainActivity, so state is shared through static fields of MyCartList,
 * SplashScreen and this class.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.network.SecureApiClient;
import app.shop.helpers.DialogHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Fragments.MyCartList;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.MVP.AddToWishlistResponse;
import com.dalbetro.shop.MVP.CartistResponse;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.MVP.RekapResponse;
import com.dalbetro.shop.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartListAdapter extends RecyclerView.Adapter<CartListViewHolder> {


    /**
     * Set only while binding the last row, from subtotalQuantity formatted without decimals.
     */
    String quantityText;
    Calendar calendar=Calendar.getInstance();
    /**
     * One pattern serves three jobs: parsing the server's expiry and keep dates, and formatting
     * currentDateTime. All of them must use this exact layout, or parse throws ParseException.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Captured once, when the adapter is built. The expiry and one-hour checks compare against
     * this instant, not the time of each bind, so it only moves forward when a new adapter is
     * created.
     */
    String currentDateTime=simpleDateFormat.format(calendar.getTime());
    Locale locale=new Locale("in","ID");
    /**
     * Currency formatter for language "in", country "ID". It is used for every price and total
     * shown by this adapter.
     */
    NumberFormat currencyFormat=NumberFormat.getCurrencyInstance(locale);
    Context context;
    /**
     * Keys are adapter positions. Unticking deletes the key rather than storing false, so only
     * true values are ever held here.
     */
    private SparseBooleanArray checkedItems;
    /** Expired rows already sent to updateCartQuantity, so that a rebind sends none of them again. */
    private SparseBooleanArray expiredItems=new SparseBooleanArray();

    /**
     * Sums over all rows, ticked or not. They are filled in the constructor and never recomputed,
     * so later quantity changes show only after a new adapter is built.
     */
    double subtotalPrice,subtotalWeight,subtotalQuantity;

    /**
     * Static, so it is shared by every instance. Both network callbacks write it: true once a
     * reply arrives, false on a transport failure.
     */
    public static boolean requestSucceeded;
    /**
     * Strings for the ticked rows, written by recalculateTotals. setItemChecked clears price and
     * weight to "" first, but not quantity.
     */
    public static String totalQuantity;
    public static String totalPrice;
    public static String totalWeight;

    /**
     * Only the sell price in the discount badge is read from here. Everything else is read from
     * MyCartList.latestResponse, so both lists must hold the same rows in the same order.
     */
    CartistResponse cartResponse;

    /**
     * Sums from MyCartList.latestResponse, not from the passed response. For example, sellprice
     * "15000", quantity "2" and berat "250" add 30000 to price, 500 to weight and 2 to quantity. A
     * bad number or a null list stops the loop partway, keeps the partial sums and shows a toast.
     */
    public CartListAdapter(Context context, CartistResponse cartistResponse){
        this.context = context;
        checkedItems = new SparseBooleanArray();
        cartResponse=cartistResponse;
        LayoutInflater.from(context);
        try {
            for (int i=0; i<MyCartList.latestResponse.getProducts().size();i++){
                subtotalPrice=subtotalPrice+(Double.parseDouble(MyCartList.latestResponse.getProducts().get(i).getSellprice())*Double.parseDouble(MyCartList.latestResponse.getProducts().get(i).getQuantity()));
                subtotalWeight=subtotalWeight+(Double.parseDouble(MyCartList.latestResponse.getProducts().get(i).getBerat())* Double.parseDouble(MyCartList.latestResponse.getProducts().get(i).getQuantity()));
                subtotalQuantity=subtotalQuantity+Double.parseDouble(MyCartList.latestResponse.getProducts().get(i).getQuantity());

            }
        }catch (Exception e){
            Toast.makeText(context,"Data tidak ditemukan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a spinner the user cannot cancel, then posts the row's item id and the signal along
     * with the SplashScreen credentials. Retrofit runs the call asynchronously and delivers the
     * callbacks on the main thread. The signal is MyCartList.randomId when the row is ticked and
     * "nol" when it is unticked.
     */
    private void updateCartItem(final int position,String signal){
        final KProgressHUD loadingProgress=KProgressHUD.create(context);
        loadingProgress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        loadingProgress.setLabel("Mohon tunggu...");
        loadingProgress.setCancellable(false);
        loadingProgress.setAnimationSpeed(2);
        loadingProgress.setDimAmount(0.5f);
        loadingProgress.show();
        // The item id is read from latestResponse when the request is built, so position must
        // still index that list.
        Call<RekapResponse> rekapResponseCall=SecureApiClient.getService().updateRecapStock(SplashScreen.supplierUserId, SplashScreen.token,MyCartList.latestResponse.getProducts().get(position).getIteam_id(),
                signal, SplashScreen.supplierToken, SplashScreen.supplierName);

        rekapResponseCall.enqueue(new Callback<RekapResponse>() {
            @Override
            public void onResponse(Call<RekapResponse> call, Response<RekapResponse> response) {
                loadingProgress.dismiss();
                // Set for any HTTP reply, before its status or body is checked.
                requestSucceeded=true;
                try {
                    // A reply of "1" changes nothing on screen. Every other code shows a dialog,
                    // and most also swap the fragment, e.g. "5" opens a new MyCartList and then
                    // shows the over-stock dialog. A null body throws here and ends in the toast
                    // below.
                    if (!response.body().getSuccess().equalsIgnoreCase("1")){
                        if (response.body().getSuccess().equalsIgnoreCase("0")){
                            ((MainActivity)context).showFragment(new MyCartList(),false);
                            DialogHelper.showAlertDialog(context,"Stok HABIS",response.body().getMessage(),0);
                        }else if (response.body().getSuccess().equalsIgnoreCase("5")){
                            ((MainActivity)context).showFragment(new MyCartList(),false);
                            DialogHelper.showAlertDialog(context,"Melebihi stok",response.body().getMessage(),0);
                        }
                        else if (response.body().getSuccess().equalsIgnoreCase("6")){
                            ((MainActivity)context).showFragment(new MyCartList(),false);
                            DialogHelper.showAlertDialog(context,"Mendeteksi varian yg SAMA",response.body().getMessage(),0);
                        }
                        else if (response.body().getSuccess().equalsIgnoreCase("2")){
                            ((MainActivity)context).showFragment(new MyCartList(),false);
                            DialogHelper.showAlertDialog(context,"Cart Kosong",response.body().getMessage(),0);
                        }
                        else if (response.body().getSuccess().equalsIgnoreCase("3")){
                            ((MainActivity)context).showFragment(new MyCartList(),false);
                            DialogHelper.showAlertDialog(context,"status",response.body().getMessage(),0);
                        }
                        else if (response.body().getSuccess().equalsIgnoreCase("4")){
                            ((MainActivity)context).showFragment(new ProductDetail(),false);
                            // Codes "4" and the literal text "null" open an empty ProductDetail
                            // rather than the cart.
                            DialogHelper.showAlertDialog(context,"Status GAGAL,Coba lagi","gagal update",0);
                        }
                        else if (response.body().getSuccess().equalsIgnoreCase("null")){
                            ((MainActivity)context).showFragment(new ProductDetail(),false);
                            DialogHelper.showAlertDialog(context,"Status","Data tidak ditemukan",0);
                        }
                        else {
                            // Any unlisted code shows a dialog only, with no screen change.
                            DialogHelper.showAlertDialog(context,"Order status Anda","Data tidak ditemukan",0);
                        }
                    }
                }catch (Exception e){
                    // Reached on a null body or null success field.
                    Toast.makeText(context,"jaringan internet terputus, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RekapResponse> call, Throwable t) {
                // Called when no HTTP reply arrives, e.g. there is no connection.
                loadingProgress.dismiss();
                requestSucceeded=false;
                DialogHelper.showAlertDialog(context,"Internet tidak tersedia","silahkan dicoba sesaat lagi ",3);
            }
        });
    }

    /**
     * Sends quantity and size for this row's item. Both the delete button and the expiry check call
     * this with quantity "0". "true" reloads the cart, and "false" shows the login dialog. Any other
     * value shows nothing.
     */
    private void updateCartQuantity(final int position, String quantity, String size){

        final KProgressHUD loadingProgress=KProgressHUD.create(context);
        loadingProgress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        loadingProgress.setLabel("Mohon tunggu...");
        loadingProgress.setCancellable(false);
        loadingProgress.setAnimationSpeed(2);
        loadingProgress.setDimAmount(0.5f);
        loadingProgress.show();

        // Unlike updateCartItem, this call sends the token and appStoreName but no supplier user
        // id.
        Call<AddToWishlistResponse> wishlistResponseCall
                = SecureApiClient.getService().updateCart(SplashScreen.token,
                quantity,size,MyCartList.latestResponse.getProducts().get(position).getIteam_id(),
                SplashScreen.appStoreName);

        wishlistResponseCall.enqueue(new Callback<AddToWishlistResponse>() {
            @Override
            public void onResponse(Call<AddToWishlistResponse> call, Response<AddToWishlistResponse> response)
            {
                loadingProgress.dismiss();
                try {
                    // A non-2xx reply only shows a toast and leaves requestSucceeded as it was.
                    if (response.isSuccessful()){
                        requestSucceeded = true;
                        if (response.body().getSuccess().equalsIgnoreCase("true"))
                        {
                            ((MainActivity)context).showFragment(new MyCartList(), false);
                            DialogHelper.showAlertDialog(context, "Order status Anda", response.body().getMessage(), SweetAlertDialog.SUCCESS_TYPE);
                        }
                        else
                        {
                            // "stockterbatas" and "habis" reload the cart with a plain dialog,
                            // while "notactive" opens ProductDetail instead.
                            if (response.body().getSuccess().equalsIgnoreCase("stockterbatas"))
                            {
                                ((MainActivity)context).showFragment(new MyCartList(), false);
                                DialogHelper.showAlertDialog(context, "Order status Anda", response.body().getMessage(), SweetAlertDialog.NORMAL_TYPE);
                            }
                            else if (response.body().getSuccess().equalsIgnoreCase("habis"))
                            {

                                ((MainActivity)context).showFragment(new MyCartList(), false);
                                DialogHelper.showAlertDialog(context, "Order status Anda", response.body().getMessage(), SweetAlertDialog.NORMAL_TYPE);
                            }
                            else if (response.body().getSuccess().equalsIgnoreCase("notactive"))
                            {
                                ((MainActivity)context).showFragment(new ProductDetail(), false);
                                DialogHelper.showAlertDialog(context, "Order status Anda", response.body().getMessage(), SweetAlertDialog.NORMAL_TYPE);
                            }
                            else if (response.body().getSuccess().equalsIgnoreCase("false"))
                            {
                                DialogHelper.showLoginAlertDialog(context, "Order status Anda",response.body().getMessage(), 0);
                            }

                        }

                    }else {
                        Toast.makeText(context,"Data tidak ditemukan",Toast.LENGTH_LONG).show();
                    }

                }catch (Exception e){
                    // Catches a null body or null success field in a 2xx reply.
                    Toast.makeText(context,"Data tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddToWishlistResponse> call, Throwable t) {
                requestSucceeded = false;
                loadingProgress.dismiss();
                DialogHelper.showAlertDialog(context, "Jaringan Internet tidak tersedia",
                        "silahkan dicoba sesaat lagi " , 3);

            }
        });
    }

    /**
     * Sums quantity, subtotal and weight for the ticked positions, taken from
     * MyCartList.quantities, subtotals and weights. For example, ticked rows 0 and 2 with
     * subtotals 30000 and 12000 give totalPrc 42000, shown formatted in subtotalText. With nothing
     * ticked, the values setItemChecked just cleared stay: "" and "Rp. 0".
     */
    private void recalculateTotals() {



        try {
            // Ticked state is read through MyCartList.cartAdapter rather than this instance's
            // field, so that adapter must be the one on screen.
            SparseBooleanArray mCheckedItems=MyCartList.cartAdapter.getCheckedItems();

            // Totals are only updated while at least one row is checked
            if (mCheckedItems.size()>0){
                double totalQty = 0;
                double totalPrc = 0;
                double totalWght = 0;

                for (int i = 0 ; i < mCheckedItems.size() ; i++) {
                    if (mCheckedItems.valueAt(i)) {
                        // Each list is indexed by adapter position and must have an entry for
                        // every ticked row. A missing one throws before the static totals are
                        // assigned, so they stay "" and a toast shows.
                        totalQty = totalQty + MyCartList.quantities.get(mCheckedItems.keyAt(i));
                        totalPrc=totalPrc+MyCartList.subtotals.get(mCheckedItems.keyAt(i));
                        totalWght=totalWght+MyCartList.weights.get(mCheckedItems.keyAt(i));
                    }
                }
                // "%.0f" rounds to a whole number in the default locale, e.g. 3.0 becomes "3".
                totalQuantity=String.format("%.0f",totalQty);
                // Double text form, e.g. 42000.0 becomes "42000.0".
                totalPrice=String.valueOf(totalPrc);
                totalWeight=String.valueOf(totalWght);
                MyCartList.subtotalText.setText(currencyFormat.format(totalPrc));

            }

        }catch (Exception e){
            Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from latestResponse, so the list must be loaded before the RecyclerView
        // asks for it.
        return MyCartList.latestResponse.getProducts().size();
    }

    @Override
    public long getItemId(int position) {
        // Each position is its own id.
        return position;
    }
    /**
     * Updates the ticked set, resets the shown subtotal, re-sums the ticked rows, tells the
     * server, and rebinds every row. Any exception along the way ends in a single toast.
     */
    public void setItemChecked(int position, boolean isChecked) {
        try {
            String keadaan;
            //Save the state of the selected row
            if (isChecked) {
                checkedItems.put(position, true);
                // Cleared before re-summing, so that if the last ticked row is unticked the screen
                // shows "Rp. 0" rather than the old sum.
                totalPrice = "";
                totalWeight = "";
                MyCartList.subtotalText.setText("Rp. 0");
                recalculateTotals();
                keadaan=MyCartList.randomId;
            } else {
                checkedItems.delete(position);
                totalPrice = "";
                totalWeight = "";
                MyCartList.subtotalText.setText("Rp. 0");
                recalculateTotals();
                keadaan="nol";
            }
            // Send the new state to the server and redraw the list

            updateCartItem(position,keadaan);
            // Rebinds every row. This reruns the expiry check for each one; an expired row already
            // sent to updateCartQuantity is not sent again.
            notifyDataSetChanged();
        }catch (Exception e){
            Toast.makeText(context,"Data tidak ditemukan", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the row text, runs the expiry check, sets delete visibility by the one-hour rule,
     * loads the image and discount badge, then attaches listeners. Each step has its own try, so a
     * failure in one still runs the next. Views are recycled, which is why most steps set
     * visibility both ways.
     */
    @Override
    public void onBindViewHolder(final CartListViewHolder holder, final int position) {

        try {
            // Only the last position carries the cart summary. Every other row hides it, so a
            // recycled view does not keep it.
            if (position== MyCartList.latestResponse.getProducts().size()-1){
                holder.totalAmount.setVisibility(View.VISIBLE);

                quantityText=String.format("%.0f",subtotalQuantity);
                holder.textViews.get(0).setText("Harga total( Qty produk: "+ quantityText+" pcs)");
                holder.textViews.get(1).setText(currencyFormat.format(subtotalPrice));
                // Converts grams to kilograms as Double text, e.g. 1500 becomes "1.5 Kg".
                String total=String.valueOf(subtotalWeight/1000);
                holder.textViews.get(2).setText(total+" Kg");

                // A storeDiscount of "0" means no deduction. Any other value is parsed as an amount
                // and subtracted from subtotalPrice.
                if (MyCartList.storeDiscount.equalsIgnoreCase("0")){
                    // Zero is formatted as currency, and the total equals subtotalPrice.
                    holder.textViews.get(3).setText(currencyFormat.format((long)0));
                    //Total Amount
                    holder.textViews.get(4).setText(currencyFormat.format(subtotalPrice));
                }else {
                    // For example, storeDiscount "5000" with subtotalPrice 42000 shows "- " plus
                    // 5000 formatted, and a total of 37000. Text that is not a number throws here
                    // and ends in the toast below.
                    double diskon=Double.parseDouble(MyCartList.storeDiscount);
                    holder.textViews.get(5).setText("Diskon");
                    holder.textViews.get(3).setText("- "+currencyFormat.format(diskon));
                    holder.textViews.get(4).setText(currencyFormat.format(subtotalPrice-diskon));
                }
            }
            else
                holder.totalAmount.setVisibility(View.GONE);
          
            holder.productName.setText(MyCartList.latestResponse.getProducts().get(position).getProductName());
            // A parse failure here jumps to the catch, so quantity, size, weight and date keep
            // whatever a recycled view last showed.
            double dblPrice=Double.parseDouble(MyCartList.latestResponse.getProducts().get(position).getSellprice());
            holder.price.setText(currencyFormat.format(dblPrice));

            holder.quantity.setText("Qty: "+MyCartList.latestResponse.getProducts().get(position).getQuantity());
            holder.size.setText("Varian: "+MyCartList.latestResponse.getProducts().get(position).getSize());
            holder.weight.setText("Berat (gram): "+MyCartList.latestResponse.getProducts().get(position).getBerat());
            holder.expDate.setText(MyCartList.latestResponse.getProducts().get(position).getTglExpKeep());

        }catch (Exception e){
            Toast.makeText(context,"system mendeteksi kesalahan data", Toast.LENGTH_SHORT).show();
        }
        //CANCEL order IF products EXPIRED
        try {
            // A row whose keep-expiry is earlier than currentDateTime is sent to updateCartQuantity
            // with key "0", the same path as the delete button.
            String cartExp= MyCartList.latestResponse.getProducts().get(position).getTglExpKeep();
            // A date not in yyyy-MM-dd HH:mm:ss throws ParseException and only shows a toast.
            Date dateCartExp = simpleDateFormat.parse(cartExp);
            Date dateCurrent = simpleDateFormat.parse(currentDateTime);

            // The row counts as expired only when its date is strictly before currentDateTime: one
            // second earlier sends it, an equal time does not.
            if(dateCartExp.compareTo(dateCurrent)<0 && !expiredItems.get(position)){
                // Marked before the request is sent, so a failed request is not retried by this
                // adapter instance.
                expiredItems.put(position,true);
                String key="0";
                updateCartQuantity(position,key,MyCartList.latestResponse.getProducts().get(position).getSize());
            }
        }
        catch (ParseException e2){
            Toast.makeText(context,"system mendeteksi kesalahan data", Toast.LENGTH_SHORT).show();
        }

        //Hide the delete controls once an hour has passed since the product was kept
        try {
            String strProductCheckoutExp = MyCartList.latestResponse.getProducts().get(position).getTglKeep();
            Date productCheckoutExpDtae = simpleDateFormat.parse(strProductCheckoutExp);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(productCheckoutExpDtae);
            // Adds 60 minutes to the keep time. For example, kept at 10:15:00 gives a deadline of
            // 11:15:00.
            calendar.add(Calendar.HOUR, 1);
            String ProductCheckoutExpString = simpleDateFormat.format(calendar.getTime());
            // Formatting and re-parsing with the same pattern cuts the deadline to whole seconds,
            // the same precision as currentDateTime.
            Date convertProductCheckOutExpDate=simpleDateFormat.parse(ProductCheckoutExpString);
            Date dateCurrent=simpleDateFormat.parse(currentDateTime);

            //comparation product checkout time with current time
            if (convertProductCheckOutExpDate.compareTo(dateCurrent)<0){
                // For example, with a deadline of 11:15:00 and currentDateTime 11:20:00 the
                // controls hide. At exactly 11:15:00 compareTo returns 0, so they stay visible.
                holder.deleteButton.setVisibility(View.GONE);
                holder.deleteText.setVisibility(View.GONE);
            }else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteText.setVisibility(View.VISIBLE);
            }

        }catch (ParseException ex){
            Toast.makeText(context,"system mendeteksi kesalahan data", Toast.LENGTH_SHORT).show();
        }


        //picture section
        try{
            // Shows the default image until loading finishes, and crops the picture to 100 by 100
            // pixels.
            RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.defaultimage).override(100,100).centerCrop();

            RequestBuilder<Drawable> glideRequester= Glide.with(context)
                    .load(MyCartList.latestResponse.getProducts().get(position).getImg_medium()).apply(requestOptions);
            // The thumbnail loads the same URL without these options.
            glideRequester.thumbnail(Glide.with(context).load(MyCartList.latestResponse.getProducts().get(position).getImg_medium()));
            glideRequester.into(holder.productImage);
        }catch (Exception ignored){}

        //method untuk menghitung discount
        try {
            /*
             * [(MRP Price - Sell Price)/MRP Price]*100 = Percentage*/
            if (!MyCartList.latestResponse.getProducts().get(position).getSize().equalsIgnoreCase("")){
                // Overwrites the size text set above with a "Varian : " label, and shows the view
                // only when size is non-empty.
                holder.size.setText("Varian : "+MyCartList.latestResponse.getProducts().get(position).getSize());
                holder.size.setVisibility(View.VISIBLE);
            } else {
                holder.size.setVisibility(View.GONE);
            }

            // An empty colour hides the view. Nothing in this method shows it again.
            if (MyCartList.latestResponse.getProducts().get(position).getProductColor().equalsIgnoreCase("")){
                holder.color.setVisibility(View.GONE);
            }

            // Both prices go through Integer.parseInt, so a value such as "15000.00" throws and
            // skips the badge and the struck-through price. The sell price comes from
            // cartResponse, not latestResponse.
            int MRPPrice = Integer.parseInt(MyCartList.latestResponse.getProducts().get(position).getMrpprice());
            int sellPrice = Integer.parseInt(cartResponse.getProducts().get(position).getSellprice());

            // For example, MRP 20000 and sell 15000 give 25.0, shown as "25% Off". A difference of
            // 0.4% rounds to 0 and shows no badge.
            double discount =((double) (MRPPrice - sellPrice))/((double) MRPPrice) * 100;

            if ((int) Math.round(discount)>0) {
                holder.discountPercentage.setVisibility(View.VISIBLE);
                holder.discountPercentage.setText( (int) Math.round(discount)+"% Off");
            }

            double mrpPrice=Double.parseDouble(MyCartList.latestResponse.getProducts().get(position).getMrpprice());
            holder.actualPrice.setText(currencyFormat.format(mrpPrice));
            // ORs in the strike-through flag and keeps the view's existing paint flags.
            holder.actualPrice.setPaintFlags(holder.actualPrice.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);

        }catch (Exception e){}
        //end Method of discount calculating

        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ProductDetail reads the static productList by the "position" argument, so it is
                // refilled with the cart rows first.
                ProductDetail.productList.clear();
                ProductDetail.productList.addAll(MyCartList.latestResponse.getProducts());

                Fragment fragment = new ProductDetail();
                Bundle args = new Bundle();
                args.putInt("position", position);
                fragment.setArguments(args);

                ((MainActivity)context).showFragment(fragment,true);
            }
        });

        // Same navigation as tapping the name.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDetail.productList.clear();
                ProductDetail.productList.addAll(MyCartList.latestResponse.getProducts());

                Fragment fragment = new ProductDetail();
                Bundle args = new Bundle();
                args.putInt("position", position);
                fragment.setArguments(args);

                ((MainActivity)context).showFragment(fragment,true);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quantity of "0" goes through the same path as the expiry check.
                String signal="0";
                updateCartQuantity(position,signal,MyCartList.latestResponse.getProducts().get(position).getSize());
            }
        });

        // A position with no key reads as false, so a recycled checkbox is reset.
        holder.checkBox.setChecked(checkedItems.get(position));

        // Flips the stored state, not the checkbox's own state, so the two cannot drift apart.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Toggle the checked state of this row
                setItemChecked(position, !checkedItems.get(position));
            }
        });
    }

    @Override
    public CartListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's layout_ attributes from the XML are not
        // applied.
        View v= LayoutInflater.from(context).inflate(R.layout.cart_list_items,null);
        return new CartListViewHolder(context,v,MyCartList.latestResponse.getProducts());
    }

    /**
     * Returns the live array, not a copy, so callers see later changes and their own changes reach
     * this adapter.
     */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

}
