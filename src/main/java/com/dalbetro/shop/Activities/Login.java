/*
 * Signs a customer in, or sends the reset-password mail, through the store's API. onClick checks
 * the email with DialogHelper before either request, and sign-in also needs a non-empty password.
 * sendLoginRequest sends the token, credentials, push token and package name. On a "true" answer
 * it writes the session keys through PreferenceHelper and clears the task down to a new
 * MainActivity. Both request methods show a non-cancellable HUD that each callback dismisses
 * first, and then they report the outcome in a toast.
 */
package com.dalbetro.shop.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.SecureApiClient;
import app.shop.helpers.DialogHelper;
import app.shop.helpers.PreferenceHelper;

import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen, opened by SplashScreen when no session is stored and by the login prompts of
 * the other screens. It also sends the forgot-password mail and leads to SignUp.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both fields are set in onCreate and read only when a button is clicked.
     */
    EditText emailEditText;
    EditText passwordEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailEditText = findViewById(R.id.email);
        passwordEditText = findViewById(R.id.password);

        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.forgotPassword).setOnClickListener(this);
        findViewById(R.id.txtSignUp).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                if (DialogHelper.validateEmailField(emailEditText, this)) {
                    // Only emptiness is checked. The password is sent untrimmed, unlike the email.
                    if (passwordEditText.getText().toString().length() > 0) {
                        sendLoginRequest();
                    } else {
                        passwordEditText.setError("Mohon ini diisi");
                        passwordEditText.requestFocus();
                    }
                }
                break;
            case R.id.forgotPassword:
                // Forgot-password needs only a valid email. The password field is not read.
                if (DialogHelper.validateEmailField(emailEditText, this)) {
                    sendForgotPasswordRequest();
                }
                break;
            case R.id.txtSignUp:
                // Only this screen closes: a MainActivity below it (login prompt of a fragment)
                // stays for the system Back of SignUp.
                DialogHelper.openActivity(this, SignUp.class);
                finish();
                break;
        }
    }

    /**
     * Sends the sign-in request. On success it replaces the activity stack with MainActivity; on
     * any other outcome the user stays on this screen with a toast.
     */
    private void sendLoginRequest() {
        final KProgressHUD hud = KProgressHUD.create(Login.this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // The email is trimmed once and kept final, so the callback saves exactly the email that
        // was sent to the server.
        final String email = emailEditText.getText().toString().trim();
        // regId is the push token MyFirebaseInstanceIDService saved in the preferences named after
        // the package, the same file PreferenceHelper reads; "" until a token has arrived.
        Call<SignUpResponse> call = SecureApiClient.getService().loginSupplier(SplashScreen.token, email,
                passwordEditText.getText().toString(), "email", SplashScreen.appStoreName,
                PreferenceHelper.getString(Login.this, "regId"), getPackageName());
        // On Android, Retrofit delivers both callbacks on the main thread, so they can touch views
        // and show toasts directly.
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                hud.dismiss();
                if (response.isSuccessful()) {
                    // A 2xx answer can still refuse the sign-in. The success flag, compared
                    // ignoring case, decides; on a refusal nothing is saved and the server's
                    // message is shown.
                    if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        // The keys MainActivity, SplashScreen, WelcomeActivity and MyCartList
                        // read the session from.
                        PreferenceHelper.saveString(Login.this, "email", email);
                        // Concatenating with "" turns the id into a string, whatever its type; for
                        // example, 42 becomes "42".
                        PreferenceHelper.saveString(Login.this, "userId", "" + response.body().getUserid());
                        PreferenceHelper.saveString(Login.this, "namacust", response.body().getNamacust());
                        PreferenceHelper.saveString(Login.this, "namaemail", response.body().getNamaemail());
                        // The store name is saved along with the user. PreferenceHelper.clear
                        // leaves this key in place on logout.
                        PreferenceHelper.saveString(Login.this, "nama_app_toko", SplashScreen.appStoreName);

                        Intent intent = new Intent(Login.this, MainActivity.class);
                        startActivity(intent);
                        // Back from MainActivity does not return to the login screen.
                        finishAffinity();
                    } else {
                        Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx status gives a generic not-found toast, and no session is stored.
                    Toast.makeText(Login.this, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                hud.dismiss();
                Toast.makeText(Login.this, "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to mail a password reset for the typed email. The user stays on this screen
     * whatever the answer.
     */
    private void sendForgotPasswordRequest() {
        final KProgressHUD hud = KProgressHUD.create(Login.this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // The same trimmed email is sent. The server's message is shown for any 2xx answer,
        // without checking its success flag.
        Call<SignUpResponse> call = SecureApiClient.getService().forgotPassword(SplashScreen.token,
                emailEditText.getText().toString().trim(), SplashScreen.appStoreName);
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                hud.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Login.this, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                hud.dismiss();
                // A network failure leaves the form as it is, so the user can tap again.
                Toast.makeText(Login.this, "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
