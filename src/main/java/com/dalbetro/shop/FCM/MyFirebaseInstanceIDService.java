/*
 * When Firebase issues a new instance-ID token, the service stores it in the app's private
 * preferences under "regId". It then sends the token together with SplashScreen.token to the
 * server through SecureApiClient, and broadcasts it in-process as a "registrationComplete" intent
 * carrying it as the "token" extra. The server call is queued asynchronously and both of its
 * callbacks are empty, so the broadcast does not wait for it and a failed registration goes
 * unnoticed.
 */
package com.dalbetro.shop.FCM;

import android.content.Intent;
import android.content.SharedPreferences;

import app.network.SecureApiClient;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.RegistrationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    /**
     * Stores the refreshed token, sends it to the server and broadcasts it locally.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        saveRegistrationId(refreshedToken);

        registerToken(refreshedToken);

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void saveRegistrationId(final String id) {
        // The preferences file is named after the package and opened in private mode.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("regId", id);
        // apply writes to disk in the background, unlike commit.
        editor.apply();
    }

    private void registerToken(String token) {
        // SplashScreen.token is read when the call is built, so its current value is sent.
        Call<RegistrationResponse> call = SecureApiClient.getService().addPushRegistration(SplashScreen.token, token);
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
            }
            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
            }
        });
    }

}
