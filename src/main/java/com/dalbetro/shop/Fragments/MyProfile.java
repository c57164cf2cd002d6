/*
 * Shows the signed-in user's profile form and saves edits back to the server through Retrofit.
 * onCreateView binds the views and calls showProfile. showProfile picks the login, no-internet or
 * loading path from MainActivity.userId and the network state. loadProfile fills the eight fields
 * by list index, and the submit button sends them back in a different argument order through
 * updateProfile. The session lives in statics (SplashScreen.token, SplashScreen.appStoreName,
 * MainActivity.userId), which logout clears together with the preferences.
 */
package com.dalbetro.shop.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.network.SecureApiClient;
import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.shop.helpers.PreferenceHelper;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.MVP.UserProfileResponse;
import com.dalbetro.shop.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's name, phone and address, which checkout reads back as the own address. Without a
 * session it offers login and sign-up, without network a retry. state, city and locality are kept
 * as the server sends them ("id:name"), so a save returns them unchanged.
 */
public class MyProfile extends Fragment {
    /**
     * Inflated layout, kept so onCreateView can return it after ButterKnife has bound the fields
     * below.
     */
    View rootView;

    /**
     * A TextView, not an EditText, so the email is only shown and updateProfile never sends it.
     */
    @BindView(R.id.emailcust)
    TextView emailcust;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.signup)
    Button signup;
    /**
     * Made visible by showProfile when there is no network and by a failed profile load; the
     * tryAgain click hides it again once the network is back.
     */
    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;
    /**
     * Shown when the server answers "verify", either on load or after a save.
     */
    @BindView(R.id.verifyEmailLayout)
    LinearLayout verifyEmailLayout;
    /**
     * 0 full name, 1 mobile, 2 city, 3 area, 4 building, 5 pincode, 6 state, 7 landmark.
     */
    @BindViews({R.id.fullNameEdt, R.id.mobEditText, R.id.cityEditText, R.id.areaEditText, R.id.buildingEditText,
            R.id.pincodeEditText, R.id.stateEditText, R.id.landmarkEditText})
    List<EditText> editTexts;

    /**
     * Binding must happen before showProfile, because every branch of showProfile touches bound
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ButterKnife.bind(this, rootView);
        showProfile();
        return rootView;
    }

    /**
     * Runs each time the fragment becomes visible, so the drawer lock, bottom bar and title are
     * set again after returning from another screen; the cast requires the host to be
     * MainActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.titleView.setText("Profil Saya");
    }

    /**
     * An empty userId shows the login layout; otherwise the profile is loaded, or the no-internet
     * layout is shown.
     */
    private void showProfile() {
        if (MainActivity.userId.equalsIgnoreCase("")) {
            loginLayout.setVisibility(View.VISIBLE);
        } else if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            // Only reached with a non-empty userId and a network, so the request always carries a
            // user id.
            loadProfile();
        } else {
            // Nothing retries on its own; the tryAgain click reruns showProfile.
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-cancellable HUD blocks input until a callback dismisses it. An HTTP success either
     * shows the verify layout or fills the form, an HTTP error shows a toast, and a transport
     * failure shows the no-internet layout.
     */
    private void loadProfile() {
        final KProgressHUD hud = KProgressHUD.create(requireActivity());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // Token and store name come from SplashScreen statics, so they must be set before this
        // fragment loads.
        Call<UserProfileResponse> call = SecureApiClient.getService().getUserProfile(SplashScreen.token,
                MainActivity.userId, SplashScreen.appStoreName);
        call.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // Dismissed first in each callback so the spinner never outlives the request.
                hud.dismiss();
                if (response.isSuccessful()) {
                    UserProfileResponse profile = response.body();
                    // The literal comes first, so a null success is simply not "verify" and does
                    // not throw.
                    if ("verify".equalsIgnoreCase(profile.getSuccess())) {
                        verifyEmailLayout.setVisibility(View.VISIBLE);
                        // Returning here leaves the form unfilled and profileLayout hidden.
                        return;
                    }
                    emailcust.setText(profile.getEmail());
                    editTexts.get(0).setText(profile.getName());
                    editTexts.get(1).setText(profile.getMobile());
                    editTexts.get(2).setText(profile.getCity());
                    editTexts.get(3).setText(profile.getLocality());
                    editTexts.get(4).setText(profile.getFlat());
                    editTexts.get(5).setText(profile.getPincode());
                    editTexts.get(6).setText(profile.getState());
                    editTexts.get(7).setText(profile.getLandmark());
                    // The form becomes visible only after all eight fields are filled.
                    profileLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                hud.dismiss();
                // A transport failure is treated as no network, which brings up the retry layout.
                internetNotAvailable.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads and trims the fields at click time. Arguments go in the order name, city (2), state
     * (6), pincode (5), area (3), building (4), gender, mobile (1), landmark (7), so the list
     * indexes must match the editTexts mapping. A reply of "verify" swaps the form for the verify
     * prompt.
     */
    private void updateProfile() {
        final KProgressHUD hud = KProgressHUD.create(requireActivity());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // The form has no gender field, so gender is sent empty. regId is the push token that
        // MyFirebaseInstanceIDService saved in the preferences PreferenceHelper reads.
        Call<SignUpResponse> call = SecureApiClient.getService().updateProfile(SplashScreen.token,
                MainActivity.userId,
                editTexts.get(0).getText().toString().trim(),
                editTexts.get(2).getText().toString().trim(),
                editTexts.get(6).getText().toString().trim(),
                editTexts.get(5).getText().toString().trim(),
                editTexts.get(3).getText().toString().trim(),
                editTexts.get(4).getText().toString().trim(),
                "",
                editTexts.get(1).getText().toString().trim(),
                editTexts.get(7).getText().toString().trim(),
                SplashScreen.appStoreName,
                PreferenceHelper.getString(requireActivity(), "regId"),
                requireActivity().getPackageName());
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                hud.dismiss();
                if (response.isSuccessful()) {
                    // The server's message is shown for every HTTP success, including the verify
                    // case.
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // An account whose email is not confirmed yet gets the verify prompt.
                    if (response.body().getSuccess().equalsIgnoreCase("verify")) {
                        // The form is hidden so only the verify prompt stays on screen.
                        profileLayout.setVisibility(View.GONE);
                        verifyEmailLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                hud.dismiss();
                // Unlike loadProfile, a failed save keeps the form visible and only shows a toast.
                Toast.makeText(getActivity(), "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One handler serves six ids; signup and txtSignUp share one case and open the same screen.
     */
    @OnClick({R.id.submitBtn, R.id.logout, R.id.signup, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                updateProfile();
                break;
            case R.id.logout:
                // MainActivity keeps the session in statics too; starting it anew as a guest also
                // hides the seller's upload item.
                PreferenceHelper.clear(requireActivity());
                MainActivity.userId = "";
                MainActivity.userEmail = "";
                Toast.makeText(getActivity(), "Anda telah keluar", Toast.LENGTH_SHORT).show();
                // MainActivity is opened before finishAffinity closes this task's activities, so
                // Back cannot return to the signed-in screens.
                DialogHelper.openActivity(requireActivity(), MainActivity.class);
                requireActivity().finishAffinity();
                break;
            case R.id.signup:
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;
        }
    }

    /**
     * Checks the network again: if it is available, the retry layout is hidden and showProfile
     * decides anew; if not, the layout stays up.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            internetNotAvailable.setVisibility(View.GONE);
            showProfile();
        } else {
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }
}
