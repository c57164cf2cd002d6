/*
 * Registration screen: it validates username, email, password and confirmation, then posts them to
 * the remote API and retries on network failure. On a successful reply it stores the email and the
 * returned user id in preferences and replaces the task with MainActivity; the sign-in link and
 * back button go to Login instead. ButterKnife fills the fields, so editTexts holds username,
 * email, password and confirmation at indexes 0 to 3, and every lookup below depends on that
 * order.
 */
package com.dalbetro.shop.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.SecureApiClient;
import app.shop.helpers.DialogHelper;
import app.shop.helpers.PreferenceHelper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class SignUp extends AppCompatActivity {


    @BindView(R.id.loginLinearLayout)
    LinearLayout loginLinearLayout;

    @BindViews({R.id.username, R.id.email, R.id.password, R.id.confirmPassword})
    List<EditText> editTexts;

    /**
     * Counts the requests made for the current submission; sendSignUpRequest raises it and
     * onFailure resets it once it passes 3.
     */
    int retryCount = 0;

    /**
     * Trims before checking, so input made only of spaces counts as empty; on failure the field
     * shows an error and takes focus.
     */
    private boolean validateNotEmpty(EditText text) {

        if (text.getText().toString().trim().length() > 0) {
            return true;
        } else {
            text.setError("Mohon ini diisi");
            text.requestFocus();
            return false;
        }

    }

    private boolean validatePassword(EditText text) {
        // More than 5 trimmed characters means at least 6: abc12 has 5 and gets the minimum-length
        // message, while an empty field gets the required-field message.
        if (text.getText().toString().trim().length() > 5) {
            return true;
        } else {
            if (text.getText().toString().trim().length() > 0) {
                text.setError("Password minimal 6 karakter");
            } else {
                text.setError("Mohon ini diisi");
            }
            text.requestFocus();
            return false;
        }
    }

    /**
     * Each call shows its own modal progress dialog and the callback dismisses it, so a retry
     * replaces the dialog instead of stacking a second one.
     */
    private void sendSignUpRequest() {
        retryCount++;
        final SweetAlertDialog progressDialog = new SweetAlertDialog(SignUp.this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        progressDialog.setTitleText("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Sends the token, then username, email and password (each trimmed), the literal "email",
        // and the store name; the token and store name are read from SplashScreen statics.
        Call<SignUpResponse> call = SecureApiClient.getService().registerSupplier(SplashScreen.token, editTexts.get(0).getText().toString().trim(), editTexts.get(1).getText().toString().trim(), editTexts.get(2).getText().toString().trim(), "email", SplashScreen.appStoreName);
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(SignUp.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // An HTTP success alone is not enough: the body's success text must equal
                    // true, ignoring case, otherwise only the server message is shown and the user
                    // stays here.
                    if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        PreferenceHelper.saveString(SignUp.this, "email", editTexts.get(1).getText().toString().trim());
                        PreferenceHelper.saveString(SignUp.this, "userId", "" + response.body().getUserid());

                        Intent sendIntent = new Intent(SignUp.this, MainActivity.class);
                        sendIntent.putExtra("from", "signUp");
                        startActivity(sendIntent);
                        // finishAffinity closes this activity and those below it in the task, so
                        // pressing back in MainActivity does not return to sign-up.
                        finishAffinity();
                    }
                } else {
                    // Covers non-2xx replies; transport errors reach onFailure instead.
                    Toast.makeText(SignUp.this.getApplicationContext(),
                            "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Retries the request a few times before giving up.
                if (retryCount > 3){
                    // Starting from zero, the attempts raise the count to 1, 2, 3 and 4; failures
                    // at 1 to 3 retry and the failure at 4 gives up, so one submission makes at
                    // most four requests.
                    retryCount = 0;
                    progressDialog.dismiss();
                    Toast.makeText(SignUp.this.getApplication(), "Jaringan internet tidak tersedia  ",
                            Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        // The old dialog is closed first because the retry shows a new one.
                        progressDialog.dismiss();
                        sendSignUpRequest();
                    }catch (Exception ex){
                        progressDialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Tapping the background layout passes it here, and that view's window token is used to
     * dismiss the soft keyboard.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(SignUp.this);
        loginLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
            }
        });

    }


    @OnClick({R.id.txtSignIn, R.id.signUp, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSignIn:
                // The sign-in link and the back button both open Login and clear the task.
                DialogHelper.openActivity(this, Login.class);
                finishAffinity();
                break;
            case R.id.signUp:
                // The && chain stops at the first invalid field, so only that field is marked and
                // focused; the confirmation must pass the same length rule before the match check.
                if (validateNotEmpty(editTexts.get(0)) && DialogHelper.validateEmailField(editTexts.get(1), this) && validatePassword(editTexts.get(2)) && validatePassword(editTexts.get(3))) {
                    // Both values are compared after trimming, so trailing spaces do not cause a
                    // mismatch.
                    if (editTexts.get(2).getText().toString().trim().equals(editTexts.get(3).getText().toString().trim())) {
                        sendSignUpRequest();
                    } else {
                        Toast.makeText(this, "Password and konfirmasi Password harus sama, ulanglagi", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.back:
                DialogHelper.openActivity(this, Login.class);
                finishAffinity();
                break;
        }
    }


}
