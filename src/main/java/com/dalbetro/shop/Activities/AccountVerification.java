/*
 * Shows the stored email and asks the server to send the verification mail again. onCreate fills
 * the email view from the "email" preference and routes both buttons to onClick, which either
 * calls resendVerificationMail or finishes the screen. The resend request carries
 * SplashScreen.token, the stored email and SplashScreen.appStoreName. It runs behind a
 * non-cancellable HUD that each callback dismisses before it shows a toast.
 */
package com.dalbetro.shop.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.SecureApiClient;
import app.shop.helpers.PreferenceHelper;

import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the user to confirm the mail sent to the saved email and resends that mail. Opened by the
 * screens whose server answer says the email is not verified yet.
 */
public class AccountVerification extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verification);

        TextView emailView = findViewById(R.id.emailVerifikasi);
        // Login stores this key after a successful sign-in. If it was never saved, the view shows
        // "", so the text is blank.
        emailView.setText(PreferenceHelper.getString(this, "email"));

        findViewById(R.id.resendMail).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two views wired in onCreate reach this listener. Any other id would do nothing.
        switch (view.getId()) {
            case R.id.resendMail:
                resendVerificationMail();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void resendVerificationMail() {
        final KProgressHUD hud = KProgressHUD.create(AccountVerification.this);
        // With setCancellable(false) the user cannot close the HUD, so the two callbacks below are
        // the only place it is dismissed.
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // The email is read from preferences again when the request is sent, not from the text
        // view.
        Call<SignUpResponse> call = SecureApiClient.getService().resendVerificationMail(SplashScreen.token,
                PreferenceHelper.getString(this, "email"), SplashScreen.appStoreName);
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                hud.dismiss();
                // A 2xx answer shows the server's own message whatever its success flag says. Any
                // other status shows a fixed not-found toast.
                if (response.isSuccessful()) {
                    Toast.makeText(AccountVerification.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AccountVerification.this, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                hud.dismiss();
                // This runs when no HTTP response arrived, for example on a network error.
                Toast.makeText(AccountVerification.this, "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
