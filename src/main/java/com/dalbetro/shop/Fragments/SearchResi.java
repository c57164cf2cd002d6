/*
 * Lets a logged-in user look up a shipment by waybill number and courier, and shows its tracking
 * history as text. onCreateView builds the courier spinner and hides the lookup form behind a
 * login prompt when no user id is set. It also rewires the host activity's cart and message icons.
 * The search button calls trackShipment, which shows a blocking spinner and sends an asynchronous
 * request; on success it stores the list in the static searchResults and appends it to the history
 * view. Network failures retry through retryCount until the offline layout replaces the form, and
 * the try-again button swaps the two back once a network is available.
 */
package com.dalbetro.shop.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.RjResiRespon;
import com.dalbetro.shop.R;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class SearchResi 
extends Fragment {
    @BindView(R.id.dialog_button)
    Button dialog_button;
    @BindView(R.id.dialog_input)
    EditText dialog_input;
    /**
     * Holds the courier code read from the spinner, which is sent as the courier argument of the
     * waybill request; only the spinner listener sets it.
     */
    String selectedCourier;
    /**
     * Not bound by ButterKnife; onCreateView finds it by id.
     */
    Spinner courierSpinner;
    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.verifyEmailLayout)
    LinearLayout verifyEmailLayout;
    @BindView(R.id.cekresilayout)
    LinearLayout cekresilayout;
    @BindView(R.id.historiresi)
    TextView textViewlacak;
    View rootView;
    /**
     * Static, so the latest results are shared by every instance and outlive the view; each
     * successful response overwrites them.
     */
    public static List<RjResiRespon> searchResults;
    /**
     * Counts trackShipment calls since the offline layout was last shown; a successful response
     * leaves it unchanged.
     */
    int retryCount = 0;

    /**
     * Asks PackageManager for the package info: a NameNotFoundException means the package is not
     * installed, and any returned info means it is.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = this.requireActivity().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Appends one line per result, the date and the text joined by " >> " and followed by a blank
     * line; the caller clears the view first. If searchResults is null, as with an empty response
     * body, the loop throws and the catch replaces the text with the not-found hint.
     */
    private void showSearchResults() {
        try {
            for (int i = 0; i < SearchResi.searchResults.size(); i++) {
                this.textViewlacak.append(SearchResi.searchResults.get(i).getTglmanifest() + " >> " + SearchResi.searchResults.get(i).getManifest());
                this.textViewlacak.append("\n");
                this.textViewlacak.append("\n");
            }
        }
        catch (Exception e) {
            this.textViewlacak.setText("Data tidak diketemukan, periksa Jasa Ekpedisi atau nomer Resi dan silahkan dicoba kembali ");
        }
    }

    private void showInternetUnavailable() {
        // Resetting the count gives a later search a fresh set of retries.
        this.retryCount = 0;
        // The offline layout and the lookup layout are never shown together.
        this.internetNotAvailable.setVisibility(View.VISIBLE);
        this.cekresilayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden only when a root view exists, because its window token identifies
        // the window whose soft keyboard is closed.
        if (this.rootView != null) {
            ((InputMethodManager)this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity)this.requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.titleView.setText("Search Resi");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.resi_search, container, false);
        // Binding fills the annotated fields, and the findViewById calls below assign the same
        // views again. The spinner is found only here.
        ButterKnife.bind(this, this.rootView);
        Button button = this.rootView.findViewById(R.id.dialog_button);
        this.dialog_input = this.rootView.findViewById(R.id.dialog_input);
        this.textViewlacak = this.rootView.findViewById(R.id.historiresi);
        this.courierSpinner = this.rootView.findViewById(R.id.daftarkurir);
        // These strings are passed unchanged as the courier argument of getWaybill.
        String[] couriers = new String[]{"jne", "jnt", "lion", "tiki", "pos"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.requireActivity(), android.R.layout.simple_spinner_item, couriers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.courierSpinner.setAdapter(adapter);
        // An empty MainActivity.userId means no one is logged in; in that case the form is hidden
        // and the login prompt shown instead.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            this.cekresilayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this.getActivity(), "Silahkan Login terlebih dahulu", Toast.LENGTH_SHORT).show();
            this.cekresilayout.setVisibility(View.GONE);
            this.loginLayout.setVisibility(View.VISIBLE);
        }
        // The header icons are static views of the activity, so each screen sets their visibility
        // and click handlers anew. The cart badge is refreshed only for a logged-in user.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            MainActivity.cartIcon2.setVisibility(View.VISIBLE);
            MainActivity.cartCount2View.setVisibility(View.VISIBLE);
            DialogHelper.refreshHeaderCartBadge(this.requireActivity(), true);
            MainActivity.messageIcon.setVisibility(View.VISIBLE);
        } else {
            MainActivity.cartCount2View.setVisibility(View.GONE);
        }
        MainActivity.searchIcon.setVisibility(View.GONE);
        MainActivity.cartIcon2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                SearchResi.this.openFragment(new MyCartList(), true);
            }
        });
        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (SearchResi.this.isPackageInstalled("com.whatsapp")) {
                    // The number comes from the first slider entry with "+" and spaces stripped,
                    // so "+62 812 3456" becomes "628123456". With no entry or no number, the tap
                    // does nothing.
                    String phone = SplashScreen.sliderList.isEmpty() || SplashScreen.sliderList.get(0).getNohp() == null ? null : SplashScreen.sliderList.get(0).getNohp().replace("+", "").replace(" ", "");
                    if (phone != null) {
                        // The intent is limited to the WhatsApp package. It carries the prefilled
                        // text both in the URI and as EXTRA_TEXT, plus a jid extra built from the
                        // number.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phone + "&text=Kak, mau tanya.. "));
                        intent.setType("text/plain");
                        intent.putExtra("jid", phone + "@s.whatsapp.net");
                        intent.putExtra(Intent.EXTRA_TEXT, "Kak, mau tanya.. ");
                        intent.setPackage("com.whatsapp");
                        SearchResi.this.startActivity(intent);
                    }
                } else {
                    Toast.makeText(SearchResi.this.requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
                }
            }

        });
        this.dialog_input.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equalsIgnoreCase("") | "".equalsIgnoreCase(SearchResi.this.selectedCourier)) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.courierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Reads the item at getSelectedItemPosition rather than the position argument,
                    // then shows the chosen courier in a toast.
                    SearchResi.this.selectedCourier = SearchResi.this.courierSpinner.getItemAtPosition(SearchResi.this.courierSpinner.getSelectedItemPosition()).toString();
                    Toast.makeText(SearchResi.this.getActivity(), "Ekpedisi: " + SearchResi.this.selectedCourier, Toast.LENGTH_SHORT).show();
                }
                catch (Exception e) {
                    Toast.makeText(SearchResi.this.getContext(), "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        return this.rootView;
    }

    /**
     * Replaces whatever fills frameLayout with the given fragment. addToBackStack is unboxed, so
     * it must not be null; when it is true, back returns to this screen.
     */
    public void openFragment(Fragment fragment, Boolean addToBackStack) {
        FragmentTransaction transaction = this.requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        if (addToBackStack.booleanValue()) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void trackShipment(String resiNumber, String courier) {
        // Counted before the request so that onFailure can compare the total number of attempts.
        ++this.retryCount;
        final KProgressHUD progressHud = KProgressHUD.create(this.requireActivity());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Mohon tunggu...");
        // Not cancellable, so the user waits until onFailure or onResponse dismisses it.
        progressHud.setCancellable(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5F);
        progressHud.show();
        // enqueue runs the request off the main thread and delivers both callbacks on the main
        // thread; the token from SplashScreen is passed as the first argument.
        SecureApiClient.getService().getWaybill(SplashScreen.token, resiNumber, courier).enqueue(new Callback<List<RjResiRespon>>(){

            @Override
            public void onFailure(Call<List<RjResiRespon>> call, Throwable throwable) {
                progressHud.dismiss();
                // Retry until more than 3 attempts have been made, then show the offline layout
                if (SearchResi.this.retryCount > 3) {
                    SearchResi.this.showInternetUnavailable();
                    return;
                }
                try {
                    // A retry rereads the input and courier now on screen, not the values of the
                    // failed call. With retryCount starting at 0, the calls count 1, 2, 3 and 4,
                    // and the fourth failure, since 4 > 3, shows the offline layout.
                    SearchResi.this.trackShipment(SearchResi.this.dialog_input.getText().toString(), SearchResi.this.selectedCourier);
                    return;
                }
                catch (Exception e) {
                    // If starting the retry throws, for example from requireActivity once the
                    // fragment is detached, the offline layout is shown without resetting
                    // retryCount.
                    progressHud.dismiss();
                    SearchResi.this.internetNotAvailable.setVisibility(View.VISIBLE);
                    SearchResi.this.cekresilayout.setVisibility(View.GONE);
                    return;
                }
            }

            @Override
            public void onResponse(Call<List<RjResiRespon>> call, Response<List<RjResiRespon>> response) {
                progressHud.dismiss();
                // A non-2xx status ends here with a toast, and the history view stays empty
                // because the button cleared it.
                if (!response.isSuccessful()) {
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    SearchResi.searchResults = response.body();
                    SearchResi.this.showSearchResults();
                    return;
                }
                catch (Exception e) {
                    Toast.makeText(rootView.getContext(), "Data tidak diketemukan, periksa Jasa Ekpedisi atau nomer Resi dan silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        });
    }

    @OnClick({R.id.dialog_button, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; only the ids listed in @OnClick are routed here
        // by the binding.
        switch (view.getId()) {
            case R.id.dialog_button:
                this.textViewlacak.setText("");
                // Both sides of & are evaluated. The request runs only when a waybill number is
                // typed and the courier is not the empty string.
                if (!this.dialog_input.getText().toString().equalsIgnoreCase("") & !"".equalsIgnoreCase(this.selectedCourier)) {
                    this.trackShipment(this.dialog_input.getText().toString(), this.selectedCourier);
                    return;
                }
                Toast.makeText(this.getActivity(), "Nomor Resi Mohon diisi & Expedisi pilih sesuai dg Nores", Toast.LENGTH_SHORT).show();
                return;
            case R.id.loginNow:
                // Login, sign-up and verification open as separate activities through
                // DialogHelper.
                DialogHelper.openActivity(this.getActivity(), Login.class);
                return;
            case R.id.txtSignUp:
                DialogHelper.openActivity(this.getActivity(), SignUp.class);
                return;
            case R.id.verfiyNow:
                DialogHelper.openActivity(this.getActivity(), AccountVerification.class);
                return;
            default:
                return;
        }
    }

    @OnClick(R.id.tryAgain)
    public void onClick() {
        // Only toggles the layouts and does not repeat the lookup, so the user must press the
        // search button again.
        if (NetworkUtils.isNetworkAvailable(this.requireActivity())) {
            this.internetNotAvailable.setVisibility(View.GONE);
            this.cekresilayout.setVisibility(View.VISIBLE);
            return;
        }
        this.internetNotAvailable.setVisibility(View.VISIBLE);
        this.cekresilayout.setVisibility(View.GONE);
    }

}
