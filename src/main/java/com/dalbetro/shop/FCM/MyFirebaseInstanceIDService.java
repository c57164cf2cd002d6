package com.dalbetro.shop.FCM;

import android.content.Intent;
import android.content.SharedPreferences;

import app.network.SecureApiClient;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.RegistrationResponse;

import f.b_2;
import f.d_2;
import f.l;

/**
 * Handles token refreshes: keeps the new token locally, sends it to the server and announces it
 * inside the app.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    /**
     * Stores the refreshed token, sends it to the server and broadcasts it locally.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().a();

        // Saved under "regId" in preferences named after the package before the server call, so it
        // is kept even when registration fails.
        saveRegistrationId(refreshedToken);

        registerToken(refreshedToken);

        // Local broadcast with action "registrationComplete" and the token in the "token" extra.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);

        b.n.a.a_2.a(this).a(registrationComplete);
    }

    private void saveRegistrationId(final String id) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("regId", id);
        editor.apply();
    }

    private void registerToken(String token) {
        // Sends SplashScreen.token alongside the new token. Both callbacks are empty, so success
        // and failure are not acted on.
        b_2<RegistrationResponse> call = SecureApiClient.getService().registerDevice(SplashScreen.token, token);
        call.a(new d_2<RegistrationResponse>() {
            @Override
            public void a(b_2<RegistrationResponse> call, l<RegistrationResponse> response) {
            }
            @Override
            public void a(b_2<RegistrationResponse> call, Throwable t) {
            }
        });
    }

}
