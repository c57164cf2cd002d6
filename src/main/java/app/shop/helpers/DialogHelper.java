/*
 * Static helpers that run the shop's checkout and cart-badge network calls and show the dialogs
 * around them, plus a few screen and input utilities. The three order methods follow one pattern:
 * show a blocking progress HUD, send an order request built from static checkout state held by
 * SplashScreen, MainActivity, MyCartList and ChoosePaymentMethod, then dismiss the HUD and branch
 * on the reply's success string, opening OrderConfirmed on "true" and otherwise showing a warning
 * whose button returns to MainActivity. The three badge methods ask the server for the cart count
 * with the same token, user id and store name, and write it into a static badge view on
 * MainActivity or ProductDetail. All of that static state is read at call time, so it must be
 * filled before any of these methods runs. The remaining methods open activities, show a plain or
 * a login-prompt alert, and validate an email field.
 */
package app.shop.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Fragments.ChoosePaymentMethod;
import com.dalbetro.shop.Fragments.MyCartList;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.MVP.CartistResponse;
import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.PaymentIntegrationMethods.OrderConfirmed;
import com.dalbetro.shop.R;

import app.network.SecureApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state of its own; every member is static and reads or writes fields owned by the
 * activities and fragments it imports.
 */
public class DialogHelper {

    /**
     * Open an activity
     *
     * @param context Activity context
     * @param activity Activity to open
     */
    public static void openActivity(Context context, Class activity) {
        // The intent names only the target class, with no extras or flags, so the new screen
        // starts in the caller's task. The order flows below pair this with finishAffinity, so the
        // newly opened screen is the one left standing.
        Intent intent = new Intent(context, activity);
        // No launch flags are set, so unless the target's manifest launch mode says otherwise,
        // each call stacks a new instance even if one of that class is already open.
        context.startActivity(intent);
    }

    /**
     * Show an alert dialog to inform something
     *
     * @param context Activity context
     * @param title The title of the dialog
     * @param message The body of the dialog
     * @param alertType The type of the alert. eg: Success, Warning, Error
     */
    public static void showAlertDialog(final Context context, String title, String message,
                                       int alertType) {
        // alertType goes straight to SweetAlertDialog, so it must be one of that library's type
        // constants, such as SweetAlertDialog.WARNING_TYPE.
        SweetAlertDialog pDialog = new SweetAlertDialog(context, alertType);
        pDialog.setTitleText(title);

        // message must not be null, since length() is called on it; an empty string leaves the
        // body unset, so only the title shows.
        if (message.length() > 0) {
            pDialog.setContentText(message);
        }

        pDialog.show();
        // The button is looked up after show() because a dialog builds its views when it is first
        // shown; before that, findViewById finds nothing and the color call would have no view to
        // act on.
        Button btn = pDialog.findViewById(R.id.confirm_button);
        // Recolors the confirm button with the app's primary color, replacing the library's own
        // button color.
        btn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Submits the current cart as an order without courier, tax or bank fields, then reacts to the
     * server's reply. The cart id comes from MyCartList.latestResponse, which must be non-null
     * when this runs. The context must be an Activity, because every reply path that leaves the
     * screen casts it to Activity for finishAffinity. The method returns as soon as the request is
     * queued; the outcome is handled later in the callback.
     */
    public static void placeOrder(final Context context, final String paymentRef, final String paymentMode,
                                  String randomId) {

        // The HUD is created for each call and held as a final local so both callbacks can reach
        // it and dismiss it.
        final KProgressHUD hud = KProgressHUD.create(context);
        // setCancellable(false) means the user cannot close the HUD, so it stays up until
        // onResponse or onFailure dismisses it; setDimAmount(0.5f) darkens the screen behind it by
        // half.
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // "BelumLunas" is a fixed status sent with every order placed here. paymentRef and
        // paymentMode are passed through unchanged.
        Call<SignUpResponse> call = SecureApiClient.getService().addCodOrder(
                SplashScreen.token,
                MainActivity.userId,
                MyCartList.latestResponse.getCartid(),
                ChoosePaymentMethod.checkoutAddress,
                ChoosePaymentMethod.recipientPhone,
                paymentRef,
                "BelumLunas",
                ChoosePaymentMethod.grandTotalText,
                paymentMode,
                MyCartList.randomId,
                ChoosePaymentMethod.discountText,
                SplashScreen.appStoreName
        );
        // enqueue sends the request off the main thread, and Retrofit on Android delivers both
        // callbacks back on the main thread, which is why they can show dialogs and start
        // activities directly.
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // Dismissed before any branching, so the HUD is gone whatever the reply says,
                // including on the toast-only path.
                hud.dismiss();
                // When response.isSuccessful() is false only a toast appears, and the user stays on the
                // current screen.
                if (response.isSuccessful()) {

                    // The success field holds a status word, not a boolean. It is compared with
                    // equalsIgnoreCase, so "TRUE" and "true" take the same branch; branches are
                    // tried in order, and the final else takes any other value, including an empty
                    // string. A successful reply must carry a body with a non-null success value
                    // for these comparisons to run.
                    if (response.body().getSuccess().equalsIgnoreCase("stockterbatas")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        // Only this branch shows the server's own message text; the other warning
                        // branches show fixed text.
                        pDialog.setContentText(response.body().getMessage().toString());
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        // The listener is attached after show(); that still works, because it is
                        // only read when the button is tapped.
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Opening MainActivity first and then calling finishAffinity
                                // leaves the fresh MainActivity as the remaining screen and
                                // removes the checkout screens from the back stack. The cast
                                // throws ClassCastException if context is not an Activity.
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("habis")) {
                        // Same flow as the branch above, but with a fixed out-of-stock message in
                        // place of the server's text.
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

                        pDialog.setContentText("Maaf, stock telah habis! Transaksi dibatalkan");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        // On "true" the order was accepted: OrderConfirmed is started and
                        // finishAffinity clears the checkout screens beneath it, so pressing back
                        // on the confirmation screen cannot return to payment.
                        Intent intent = new Intent(context, OrderConfirmed.class);
                        context.startActivity(intent);
                        //quit this activity
                        ((Activity) context).finishAffinity();
                    } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                        //jika data kosong
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        // The "false" status gets a fixed message about an empty cart or an
                        // unverified email, then the same return to MainActivity.
                        pDialog.setContentText("Cart anda kosong atau Anda belum melakukan verify email  !");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("emailerror")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        // The message tells the user the transaction succeeded and only the
                        // notification email failed; even so, this path ends at MainActivity, not
                        // at OrderConfirmed.
                        pDialog.setContentText("transaksi sukses, hanya notifikasi email gagal dikirim, mohon cek history transaksi  !");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else {
                        // Any status not matched above lands here; the text points the user to
                        // transaction history or the cart before the button returns them to
                        // MainActivity.
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText("Ada kendala Jaringan, Silahkan di Check transaksi History / My-Cart  !");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    }
                } else {
                    //Jika response data tidak ada
                    Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Retrofit calls onFailure for transport errors such as no connection or a
                // timeout, and also when the reply cannot be converted; the HUD is dismissed
                // first, as in onResponse.
                hud.dismiss();
                SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                pDialog.setContentText("Jaringan internet tidak tersedia, silahkan dicoba sesaat lagi");
                // The button carries the same label as the status branches and leads to the same
                // place.
                pDialog.setConfirmText("Kembali ke Menu Utama");
                pDialog.show();

                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // A failed request also ends at MainActivity with the checkout screens
                        // finished, so the user leaves checkout instead of staying on it to retry.
                        DialogHelper.openActivity(context, MainActivity.class);
                        ((Activity) context).finishAffinity();
                        //quit this activity
                    }
                });
            }
        });
    }

    /**
     * Like placeOrder, but also sends courier, coupon discount, shipping, unique code and tax text
     * from ChoosePaymentMethod, and bankName, the bank the user picked, as a parameter. The same
     * preconditions on MyCartList.latestResponse and an Activity context apply.
     */
    public static void placeOrderWithPayment(final Context context, final String paymentRef, final String paymentMode,
                                             String randomId, String bankName) {

        // Same non-cancellable HUD as placeOrder; it is dismissed at the start of both callbacks.
        final KProgressHUD hud = KProgressHUD.create(context);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // Values are passed by position, so swapping two arguments of the same type still
        // compiles. The order must match addOrderWithTax's parameters.
        Call<SignUpResponse> call = SecureApiClient.getService().addOrderWithTax(
                SplashScreen.token,
                MainActivity.userId,
                MyCartList.latestResponse.getCartid(),
                ChoosePaymentMethod.checkoutAddress,
                ChoosePaymentMethod.recipientPhone,
                ChoosePaymentMethod.selectedCourier,
                ChoosePaymentMethod.courierName,
                paymentRef,
                "BelumLunas",
                ChoosePaymentMethod.grandTotalText,
                paymentMode,
                MyCartList.randomId,
                ChoosePaymentMethod.discountText,
                ChoosePaymentMethod.shippingDiscountText,
                ChoosePaymentMethod.courierCostText,
                SplashScreen.appStoreName,
                ChoosePaymentMethod.uniqueCodeText,
                bankName,
                ChoosePaymentMethod.taxText
        );
        // Callbacks arrive on the main thread, as in placeOrder.
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                hud.dismiss();
                // When the HTTP status is not successful, only a toast appears after the HUD is
                // gone, and the user stays on the current screen.
                if (response.isSuccessful()) {

                    // Status handling matches placeOrder branch for branch, except the final else
                    // and onFailure, which use different text and a "coba lagi" button.
                    if (response.body().getSuccess().equalsIgnoreCase("stockterbatas")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText(response.body().getMessage().toString());
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("habis")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

                        pDialog.setContentText("Maaf, stock telah habis! Transaksi dibatalkan");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        Intent intent = new Intent(context, OrderConfirmed.class);
                        context.startActivity(intent);
                        //quit this activity
                        ((Activity) context).finishAffinity();
                    } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                        //jika data kosong
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText("Cart anda kosong atau Anda belum melakukan verify email  !");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("emailerror")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText("transaksi sukses, hanya notifikasi email gagal dikirim, mohon cek history transaksi  !");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else {
                        // An unmatched status shows a fixed not-found message here instead of
                        // placeOrder's network hint. The "coba lagi" button still opens
                        // MainActivity and finishes the task's other screens, as every other
                        // non-"true" branch does.
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText("Data tidak ditemukan");
                        pDialog.setConfirmText("coba lagi");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    }
                } else {
                    //Jika response data tidak ada
                    Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                hud.dismiss();
                // Matches placeOrder's failure path apart from shorter text and the "coba lagi"
                // label; confirming still returns to MainActivity.
                SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                pDialog.setContentText("Jaringan internet tidak tersedia");
                pDialog.setConfirmText("coba lagi");
                pDialog.show();

                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        DialogHelper.openActivity(context, MainActivity.class);
                        ((Activity) context).finishAffinity();
                        //quit this activity
                    }
                });
            }
        });
    }

    /**
     * Updates MainActivity's cart badge from the server count. Does nothing unless enabled is
     * true and userId, token and appStoreName are all non-empty. None of them may be null, since
     * equalsIgnoreCase is called on each.
     */
    public static void refreshCartBadge(final Context context, boolean enabled) {
        // With enabled false the method returns at once: no request is made and the progress bar
        // is not touched.
        if(enabled) {
            if(!MainActivity.userId.equalsIgnoreCase("")
                    && !SplashScreen.token.equalsIgnoreCase("")
                    && !SplashScreen.appStoreName.equalsIgnoreCase("")) {
                // The shared progress bar is shown before the request and hidden in onResponse and
                // in onFailure, so it is not left spinning once either callback has run.
                MainActivity.progressBar.setVisibility(View.VISIBLE);

                // getBadgeCart takes the same token, user id and store name the order calls use,
                // and returns a CartistResponse holding a success word and the cart count as a
                // string.
                Call<CartistResponse> call = SecureApiClient.getService().getBadgeCart(
                        SplashScreen.token,
                        MainActivity.userId,
                        SplashScreen.appStoreName
                );
                call.enqueue(new Callback<CartistResponse>() {
                    @Override
                    public void onResponse(Call<CartistResponse> call, Response<CartistResponse> response) {
                        // Hidden first, so the spinner goes away on every onResponse, successful
                        // or not, before any step that could throw.
                        MainActivity.progressBar.setVisibility(View.GONE);
                        // The try covers parsing and every view update, so any exception here, for
                        // example a NumberFormatException from a non-numeric count, ends with the
                        // badge hidden instead of escaping the callback.
                        try {
                            if (response.isSuccessful()) {

                                CartistResponse cartistResponse = response.body();

                                // Only "true" and "kosong" change the badge; any other success
                                // word leaves it as it was.
                                if (cartistResponse.getSuccess().equalsIgnoreCase("true")) {

                                    // The count arrives as a string and is parsed here;
                                    // Integer.valueOf throws on text such as "" or "12a", which
                                    // sends control to the catch.
                                    int count = Integer.valueOf(cartistResponse.getBadge_mycart());

                                    // Worked example: "7" parses to 7 and the badge shows "7";
                                    // "150" parses to 150 and the badge shows "99+"; "0" or "-3"
                                    // hides the badge.
                                    if (count > 0) {
                                        if (count > 0 && count < 100) {
                                            // The server's string is displayed, not the parsed
                                            // int, so a count sent as "07" parses to 7 but shows
                                            // "07".
                                            MainActivity.cartCountView.setText(cartistResponse.getBadge_mycart());
                                            MainActivity.cartCountView.setVisibility(View.VISIBLE);
                                        } else if (count >= 100) {
                                            // Counts of 100 or more are all shown as the text
                                            // "99+".
                                            MainActivity.cartCountView.setText("99+");
                                            MainActivity.cartCountView.setVisibility(View.VISIBLE);
                                        } else {
                                            MainActivity.cartCountView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        MainActivity.cartCountView.setVisibility(View.GONE);
                                    }
                                } else if (cartistResponse.getSuccess().equalsIgnoreCase("kosong")) {
                                    // "kosong" resets the text to "0" as well as hiding the view,
                                    // so the view no longer holds the previous count.
                                    MainActivity.cartCountView.setText("0");
                                    MainActivity.cartCountView.setVisibility(View.GONE);
                                }
                            } else {
                                //Jika response data tidak ada
                                Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // hide cart count
                            MainActivity.cartCountView.setVisibility(View.GONE);
                            MainActivity.progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CartistResponse> call, Throwable t) {
                        // On a transport failure only the progress bar is hidden; the badge keeps
                        // its previous value and no message is shown.
                        MainActivity.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Validate Email Field.
     *
     * @param emailField The email field
     * @param context Activity context
     * @return {@code true} if email field value is valid, {@code false} otherwise
     */
    public static boolean validateEmailField(EditText emailField, Context context) {
        String email = emailField.getText()
                .toString()
                .trim();

        // A valid value returns true at once and leaves any error already set on the field
        // untouched.
        if (!email.isEmpty() && isValidEmail(email)) {
            return true;
        }

        // On failure the field shows the err_msg_email string and takes focus, so the user lands
        // on the field to correct it; the caller only gets false.
        emailField.setError(context.getString(R.string.err_msg_email));
        emailField.requestFocus();

        return false;
    }

    /**
     * Check if string parameter is a valid email address.
     *
     * @param email Email address
     *
     * @return {@code true} if email parameter is valid, {@code false} otherwise
     */
    private static boolean isValidEmail(String email) {
        // TextUtils.isEmpty treats null as empty too, so null returns false before the matcher is
        // built; otherwise matches() requires the whole string to fit Android's EMAIL_ADDRESS
        // pattern, with no extra characters before or after.
        return !TextUtils.isEmpty(email)
                && android.util.Patterns.EMAIL_ADDRESS.matcher(email)
                .matches();
    }

    /**
     * Show an alert dialog offering login (cancel button) or sign up (confirm button)
     */
    public static void showLoginAlertDialog(final Context context, String title, String message,
                                            int alertType) {
        // alertType and the empty-message rule work as in showAlertDialog.
        SweetAlertDialog pDialog = new SweetAlertDialog(context, alertType);
        pDialog.setTitleText(title);

        // Both buttons lead somewhere: cancel is relabeled "Login" and opens Login, and confirm
        // opens SignUp.
        pDialog.setCancelText("Login");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Only a new activity is started; the current screen is not finished, so pressing
                // back returns to it.
                DialogHelper.openActivity(context, Login.class);
            }
        });

        pDialog.setConfirmText("Signup");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                DialogHelper.openActivity(context, SignUp.class);
            }
        });

        // The content can be set after the listeners; what matters is that show() comes before the
        // button lookups.
        if (message.length() > 0) {
            pDialog.setContentText(message);
        }

        pDialog.show();

        // Both buttons are looked up after show(), as in showAlertDialog, and given the same
        // primary color, so Login and Signup look alike.
        Button confBtn = pDialog.findViewById(R.id.confirm_button);
        confBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        Button cancelBtn = pDialog.findViewById(R.id.cancel_button);
        cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Dropship version of placeOrderWithPayment: the same fields plus
     * ChoosePaymentMethod.senderInfo, sent to addDropshipOrderWithTax. Replies are handled as in
     * placeOrderWithPayment, except on transport failure, where the user is sent back to the
     * payment step instead of a fresh MainActivity. MyCartList.latestResponse must be non-null,
     * and the context must be a MainActivity for the failure path's cast.
     */
    public static void placeDropshipOrder(final Context context, final String paymentRef, final String paymentMode,
                            String randomId, String bankName) {

        final KProgressHUD hud = KProgressHUD.create(context);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // senderInfo sits between recipientPhone and selectedCourier. The order must match
        // addDropshipOrderWithTax's parameters.
        Call<SignUpResponse> call = SecureApiClient.getService().addDropshipOrderWithTax(
                SplashScreen.token,
                MainActivity.userId,
                MyCartList.latestResponse.getCartid(),
                ChoosePaymentMethod.checkoutAddress,
                ChoosePaymentMethod.recipientPhone,
                ChoosePaymentMethod.senderInfo,
                ChoosePaymentMethod.selectedCourier,
                ChoosePaymentMethod.courierName,
                paymentRef,
                "BelumLunas",
                ChoosePaymentMethod.grandTotalText,
                paymentMode,
                MyCartList.randomId,
                ChoosePaymentMethod.discountText,
                ChoosePaymentMethod.shippingDiscountText,
                ChoosePaymentMethod.courierCostText,
                SplashScreen.appStoreName,
                ChoosePaymentMethod.uniqueCodeText,
                bankName,
                ChoosePaymentMethod.taxText
        );
        // The HUD is dismissed first in both callbacks, as in the other order methods.
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                hud.dismiss();
                if (response.isSuccessful()) {

                    // Statuses are handled exactly as in placeOrderWithPayment, including the
                    // fixed not-found text and "coba lagi" button for unmatched values.
                    if (response.body().getSuccess().equalsIgnoreCase("stockterbatas")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText(response.body().getMessage().toString());
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("habis")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

                        pDialog.setContentText("Maaf, stock telah habis! Transaksi dibatalkan");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        Intent intent = new Intent(context, OrderConfirmed.class);
                        context.startActivity(intent);
                        //quit this activity
                        ((Activity) context).finishAffinity();
                    } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                        //jika data kosong
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText("Cart anda kosong atau Anda belum melakukan verify email  !");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else if (response.body().getSuccess().equalsIgnoreCase("emailerror")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText("transaksi sukses, hanya notifikasi email gagal dikirim, mohon cek history transaksi  !");
                        pDialog.setConfirmText("Kembali ke Menu Utama");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    } else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setContentText("Data tidak ditemukan");
                        pDialog.setConfirmText("coba lagi");
                        pDialog.show();

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DialogHelper.openActivity(context, MainActivity.class);
                                ((Activity) context).finishAffinity();
                                //quit this activity
                            }
                        });
                    }
                } else {
                    //Jika response data tidak ada
                    Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Unlike the other order methods, this failure dialog neither opens MainActivity
                // nor finishes any screen, so the checkout stays in place for another attempt.
                hud.dismiss();
                SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                pDialog.setContentText("Jaringan internet tidak tersedia");
                pDialog.setConfirmText("coba lagi");
                pDialog.show();

                // Confirming shows a fresh ChoosePaymentMethod through MainActivity.showFragment,
                // passing true as the second argument; the cast throws ClassCastException if
                // context is any activity other than MainActivity.
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        ((MainActivity) context).showFragment(new ChoosePaymentMethod(), true);
                    }
                });
            }
        });
    }

    /**
     * Same request and count rules as refreshCartBadge, written into MainActivity.cartCount2View
     * instead. No progress bar is shown, and onFailure is empty, so a failed request leaves this
     * badge unchanged. The same non-null rule holds for userId, token and appStoreName, and
     * cartCount2View must already be set when the reply arrives.
     */
    public static void refreshHeaderCartBadge(Context context, boolean enabled) {

        if(enabled) {
            if(!MainActivity.userId.equalsIgnoreCase("")
                    && !SplashScreen.token.equalsIgnoreCase("")
                    && !SplashScreen.appStoreName.equalsIgnoreCase("")) {

                Call<CartistResponse> call = SecureApiClient.getService().getBadgeCart(
                        SplashScreen.token,
                        MainActivity.userId,
                        SplashScreen.appStoreName
                );
                call.enqueue(new Callback<CartistResponse>() {
                    @Override
                    public void onResponse(Call<CartistResponse> call, Response<CartistResponse> response) {
                        // As in refreshCartBadge, the try turns a non-numeric count or any other
                        // error while updating into a hidden badge.
                        try {
                            if (response.isSuccessful()) {

                                CartistResponse cartistResponse = response.body();

                                if (cartistResponse.getSuccess().equalsIgnoreCase("true")) {

                                    int count = Integer.valueOf(cartistResponse.getBadge_mycart());

                                    if (count > 0) {
                                        if (count > 0 && count < 100) {
                                            // Worked example: a badge of "42" shows "42", "100"
                                            // shows "99+", and "0" hides the view.
                                            MainActivity.cartCount2View.setText(cartistResponse.getBadge_mycart());
                                            MainActivity.cartCount2View.setVisibility(View.VISIBLE);
                                        } else if (count >= 100) {
                                            MainActivity.cartCount2View.setText("99+");
                                            MainActivity.cartCount2View.setVisibility(View.VISIBLE);
                                        } else {
                                            MainActivity.cartCount2View.setVisibility(View.GONE);
                                        }
                                    } else {
                                        MainActivity.cartCount2View.setVisibility(View.GONE);
                                    }
                                } else if (cartistResponse.getSuccess().equalsIgnoreCase("kosong")) {
                                    MainActivity.cartCount2View.setText("0");
                                    MainActivity.cartCount2View.setVisibility(View.GONE);
                                }
                            } else {
                                //Jika response data tidak ada
                                Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // hide cart count
                            MainActivity.cartCount2View.setVisibility(View.GONE);
                        }
                    }

                    // Left empty, so a transport failure brings no toast and no badge change.
                    @Override
                    public void onFailure(Call<CartistResponse> call, Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * Same badge logic again, aimed at ProductDetail.cartCountView, the static badge on the
     * product screen. It does not touch MainActivity's progress bar. The non-null rule for userId,
     * token and appStoreName still applies, and ProductDetail.cartCountView must be non-null when
     * the reply arrives.
     */
    public static void refreshProductCartBadge(Context context, boolean enabled) {
        if(enabled) {
            if(!MainActivity.userId.equalsIgnoreCase("")
                    && !SplashScreen.token.equalsIgnoreCase("")
                    && !SplashScreen.appStoreName.equalsIgnoreCase("")) {

                Call<CartistResponse> call = SecureApiClient.getService().getBadgeCart(
                        SplashScreen.token,
                        MainActivity.userId,
                        SplashScreen.appStoreName
                );
                call.enqueue(new Callback<CartistResponse>() {
                    @Override
                    public void onResponse(Call<CartistResponse> call, Response<CartistResponse> response) {
                        try {
                            if (response.isSuccessful()) {

                                CartistResponse cartistResponse = response.body();

                                if (cartistResponse.getSuccess().equalsIgnoreCase("true")) {

                                    // Parsing follows refreshCartBadge: "3" shows "3", "250" shows
                                    // "99+", "0" hides the badge, and text that is not a number
                                    // ends in the catch.
                                    int count = Integer.valueOf(cartistResponse.getBadge_mycart());

                                    if (count > 0) {
                                        if (count > 0 && count < 100) {
                                            ProductDetail.cartCountView.setText(cartistResponse.getBadge_mycart());
                                            ProductDetail.cartCountView.setVisibility(View.VISIBLE);
                                        } else if (count >= 100) {
                                            ProductDetail.cartCountView.setText("99+");
                                            ProductDetail.cartCountView.setVisibility(View.VISIBLE);
                                        } else {
                                            ProductDetail.cartCountView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ProductDetail.cartCountView.setVisibility(View.GONE);
                                    }
                                } else if (cartistResponse.getSuccess().equalsIgnoreCase("kosong")) {
                                    ProductDetail.cartCountView.setText("0");
                                    ProductDetail.cartCountView.setVisibility(View.GONE);
                                }
                            } else {
                                //Jika response data tidak ada
                                Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // hide cart count
                            ProductDetail.cartCountView.setVisibility(View.GONE);
                        }
                    }

                    // Empty, like refreshHeaderCartBadge's, so the product badge keeps its last
                    // state when the request fails.
                    @Override
                    public void onFailure(Call<CartistResponse> call, Throwable t) {
                    }
                });
            }
        }
    }
}
