/*
 * Lets a logged-in user choose an origin and a destination down to kecamatan level in searchable
 * dialogs, enter a weight, and fetch shipping costs, which are drawn as a colour-banded table.
 * Each picker builds a dialog with a fresh adapter over a shared names list and starts a Retrofit
 * fetch. The callback fills that list with "id: name" entries. An item click stores the id in a
 * selected* field and writes the name into the input. The dialog, list view, search box and
 * adapters are single fields that each new picker overwrites. Submit checks all seven inputs,
 * hides the form and sends both kecamatan ids.
 */
package com.dalbetro.shop.Fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.KabRespon;
import com.dalbetro.shop.MVP.KecRespon;
import com.dalbetro.shop.MVP.RjOngkirRespon;
import com.dalbetro.shop.MVP.Semuaprop;
import com.dalbetro.shop.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs MainActivity as its host: onStart casts to it, and onCreateView writes to its static
 * title, icon and badge views, so those must exist before this fragment creates its view.
 */
public class Ongkir extends Fragment {

    /**
     * Inflated in onCreateView and used there for the findViewById lookups of the six picker
     * inputs and the table views.
     */
    View rootView;
    /**
     * The index order is part of the logic: 0 to 2 are the origin province, kabupaten and
     * kecamatan, 3 to 5 are the same for the destination, and 6 is the weight. The click guards,
     * the pickers and submit all address fields by these indices. The six named EditText fields
     * below look up the same ids in rootView, so both names refer to the same widgets.
     */
    @BindViews({R.id.stateEditText, R.id.cityEditText, R.id.areaEditText, R.id.stateEditText2, R.id.cityEditText2, R.id.areaEditText2, R.id.cekberat})
    List<EditText> editTexts;
    /**
     * Shown instead of the form when MainActivity.userId is empty; its loginNow and txtSignUp
     * buttons are handled by onClick(View).
     */
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    /**
     * Holds the picker inputs and submit; it is hidden while logged out and whenever the offline
     * panel is shown.
     */
    @BindView(R.id.ongkirLayout)
    LinearLayout ongkirLayout;
    /**
     * Hidden during a shipping request and shown again by showForm when the request ends in an
     * error.
     */
    @BindView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Hidden together with tujuankotalayout and submitBtn while a shipping request runs; showForm
     * restores all three.
     */
    @BindView(R.id.asalkotalayout)
    LinearLayout asalkotalayout;
    @BindView(R.id.tujuankotalayout)
    LinearLayout tujuankotalayout;

    @BindView(R.id.verifyEmailLayout)
    LinearLayout verifyEmailLayout;
    /**
     * Offline panel; fetchOngkir's failure path and showNoInternet show it, and the tryAgain
     * handler hides it again once a network is available.
     */
    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;
    /**
     * Rebuilt by every picker method, so it describes only the most recent dialog.
     */
    private AlertDialog.Builder dialogBuilder;
    private EditText originPropinsiEdit;
    private EditText originKabupatenEdit;
    private EditText originKecamatanEdit;
    private EditText destPropinsiEdit;
    private EditText destKabupatenEdit;
    private EditText destKecamatanEdit;
    /**
     * The most recently shown picker; each item listener dismisses it through this field.
     */
    private AlertDialog dialog;
    /**
     * Search box of the current picker; its watcher filters the adapter field that matches the
     * picker kind.
     */
    private EditText searchEdit;
    /**
     * Shared list view: fetch callbacks call setAdapter on whatever list this field points to when
     * the response arrives, and item listeners read the clicked text from it.
     */
    private ListView listView;
    /**
     * These hold the last response bodies; the populate methods read them right after the fetch
     * callbacks assign them.
     */
    List<Semuaprop> propinsiList;
    List<KabRespon> kabupatenList;
    List<KecRespon> kecamatanList;
    /**
     * Each names list is the backing list handed to the matching ArrayAdapter; pickers clear it
     * when they open and the populate methods append "id: name" entries to it.
     */
    List<String> propinsiNames=new ArrayList<>();
    List<String> kabupatenNames=new ArrayList<>();
    List<String> kecamatanNames=new ArrayList<>();
    /**
     * Last shipping response, read by showOngkirTable; a null body makes its size() call throw,
     * and fetchOngkir's catch turns that into the retry message.
     */
    List<RjOngkirRespon> ongkirResults;
    /**
     * These ids are set by the item clicks in the pickers. Origin and destination each keep their
     * own province, kabupaten and kecamatan ids.
     */
    private String selectedPropinsiId;
    private String selectedKabupatenId;
    private String selectedDestPropinsiId;
    private String selectedDestKabupatenId;
    /**
     * Only the two kecamatan ids reach the shipping request, as its origin and destination
     * arguments; the province and kabupaten ids only scope the next picker's fetch.
     */
    private String selectedOriginKecamatanId;
    private String selectedDestKecamatanId;
    /**
     * Replaced by each picker of the matching kind, so a search watcher filters the adapter of the
     * latest picker of that kind.
     */
    ArrayAdapter<String> propinsiAdapter,kabupatenAdapter,kecamatanAdapter;
    /**
     * Colon-separated courier codes, set in onCreateView and passed unchanged to getShippingCost.
     */
    String courierCodes;
    /**
     * Shows the origin summary after a successful request, or the retry message when the response
     * cannot be drawn.
     */
    @BindView(R.id.result)
    TextView result;
    /**
     * Wraps the results table; showOngkirTable makes it visible and every picker click hides it.
     */
    @BindView(R.id.resultlayout)
    LinearLayout resultlayout;
    /**
     * Cleared and refilled by showOngkirTable on each successful request.
     */
    private TableLayout tableLayout;
    /**
     * Starts as the XML row and is then reassigned to each row that showOngkirTable creates, so
     * removeAllViews at the next draw empties the last row built.
     */
    private TableRow tableRow;
    /**
     * Destination summary, shown next to result after a successful request.
     */
    @BindView(R.id.result2)
    TextView result2;
    /**
     * Counts fetchPropinsi calls for the retry limit. Only showNoInternet resets it; a success
     * does not, so it counts every call since the offline panel was last shown.
     */
    int retryCount=0;


    /**
     * Fragments are recreated through a public no-argument constructor, so this one must stay.
     */
    public Ongkir() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a hint to the runtime to collect garbage; the view teardown does not depend on it.
        Runtime.getRuntime().gc();

    }

    /**
     * Answers by lookup: getPackageInfo throws NameNotFoundException when the package is absent,
     * and the catch turns that into false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = requireActivity().getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * The cast to MainActivity throws ClassCastException if any other activity hosts this
     * fragment; the drawer stays locked closed while this screen is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Refreshes the cart count each time the fragment starts, so items added on other screens
        // show up on return.
        DialogHelper.refreshCartBadge(getActivity(),true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ongkir, container, false);
        // Binding must come before any use of the annotated fields below, such as ongkirLayout and
        // loginLayout.
        ButterKnife.bind(this,rootView);
        MainActivity.titleView.setText("Cek Ongkir");

        // An empty userId is the logged-out case: the header cart count is hidden, and the cart
        // and message icons are left as they were.
        if(!MainActivity.userId.equalsIgnoreCase("")){
            MainActivity.cartIcon2.setVisibility(View.VISIBLE);
            MainActivity.cartCount2View.setVisibility(View.VISIBLE);
            DialogHelper.refreshHeaderCartBadge(requireActivity(),true);
            MainActivity.messageIcon.setVisibility(View.VISIBLE);
        }else{
            MainActivity.cartCount2View.setVisibility(View.GONE);
        }

        // The header search icon is hidden while this screen shows.
        MainActivity.searchIcon.setVisibility(View.GONE);
        // The header icons are static views on MainActivity, so these listeners replace whatever a
        // previous screen set on them.
        MainActivity.cartIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Added to the back stack so that back returns to this screen.
                replaceFragment(new MyCartList(), true);


            }
        });

        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is pinned to the messaging app's package, so it is built only when
                // that package is present; otherwise a toast is shown.
                if (isPackageInstalled("com.whatsapp")) {
                    // Reads the contact number from the first slider entry and strips plus signs
                    // and spaces; for example "+12 345 678" becomes "12345678", the digit-only
                    // form that the link and the jid use.
                    String phoneNumber = SplashScreen.sliderList.get(0).getNohp().replace("+","").replace(" ","");
                    // Prefilled greeting, placed both in the link text and in EXTRA_TEXT.
                    String message = "Kak, mau tanya.. ";

                    if (phoneNumber != null) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + message));
                        sendIntent.setType("text/plain");
                        // The "jid" extra is the number followed by the app's user suffix, which
                        // addresses the chat directly.
                        sendIntent.putExtra("jid", phoneNumber + "@s.whatsapp.net");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                        // setPackage restricts resolution to this one app, so no chooser is shown.
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    }
                } else {
                    Toast.makeText(requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();

                }
            }
        });
        // These resolve the same ids as editTexts 0 to 5 and give named handles to the same
        // widgets.
        originPropinsiEdit = rootView.findViewById(R.id.stateEditText);
        originKabupatenEdit = rootView.findViewById(R.id.cityEditText);
        originKecamatanEdit = rootView.findViewById(R.id.areaEditText);
        destPropinsiEdit = rootView.findViewById(R.id.stateEditText2);
        destKabupatenEdit = rootView.findViewById(R.id.cityEditText2);
        destKecamatanEdit = rootView.findViewById(R.id.areaEditText2);

        // Seven codes joined by ':'; showOngkirTable draws one section per courier, in this order.
        courierCodes="jne:jnt:lion:tiki:pos:wahana:ninja";

        // Every picker click hides the previous results, because a changed location means the
        // shown tariffs no longer match the inputs.
        originPropinsiEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOriginPropinsiDialog(originPropinsiEdit);
                result.setVisibility(View.GONE);
                result2.setVisibility(View.GONE);
                resultlayout.setVisibility(View.GONE);
            }
        });

        originKabupatenEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kabupaten picker needs a province first; if the province field is empty or
                // blank, the click does nothing and shows no message.
                String str_propinsi = editTexts.get(0).getText().toString().trim();
                if (!"".equalsIgnoreCase(str_propinsi)) {
                    showOriginKabupatenDialog(originKabupatenEdit);
                    result.setVisibility(View.GONE);
                    result2.setVisibility(View.GONE);
                    resultlayout.setVisibility(View.GONE);
                }
            }
        });

        originKecamatanEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard one level down: the kecamatan picker opens only once the origin
                // kabupaten field has text.
                String str_kabupaten = editTexts.get(1).getText().toString().trim();
                if (!"".equalsIgnoreCase(str_kabupaten)) {
                    showOriginKecamatanDialog(originKecamatanEdit);
                    result.setVisibility(View.GONE);
                    result2.setVisibility(View.GONE);
                    resultlayout.setVisibility(View.GONE);
                }
            }
        });

        // The destination pickers mirror the origin ones, using editTexts 3 to 5 and the
        // selectedDest* ids.
        destPropinsiEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDestPropinsiDialog(destPropinsiEdit);
                result.setVisibility(View.GONE);
                result2.setVisibility(View.GONE);
                resultlayout.setVisibility(View.GONE);
            }
        });

        destKabupatenEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the destination province field at index 3, not the origin one at index 0.
                String str_propinsi = editTexts.get(3).getText().toString().trim();
                if (!"".equalsIgnoreCase(str_propinsi)) {
                    showDestKabupatenDialog(destKabupatenEdit);
                    result.setVisibility(View.GONE);
                    result2.setVisibility(View.GONE);
                    resultlayout.setVisibility(View.GONE);
                }
            }
        });

        destKecamatanEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards on the destination kabupaten field at index 4.
                String str_kabupaten = editTexts.get(4).getText().toString().trim();
                if (!"".equalsIgnoreCase(str_kabupaten)) {
                    showDestKecamatanDialog(destKecamatanEdit);
                    result.setVisibility(View.GONE);
                    result2.setVisibility(View.GONE);
                    resultlayout.setVisibility(View.GONE);
                }
            }
        });


        // Logged-out users see a toast and the login panel instead of the form; the pickers are
        // still wired but hidden.
        if(!MainActivity.userId.equalsIgnoreCase("")){
            ongkirLayout.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(getActivity(),"Silahkan Login terlebih dahulu",Toast.LENGTH_SHORT).show();
            ongkirLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);

        }

        // Table views from the layout; showOngkirTable empties and refills them.
        tableRow = rootView.findViewById(R.id.tablerow2);
        tableLayout = rootView.findViewById(R.id.tablel2);
        // Centres the rows within the table layout.
        tableLayout.setGravity(Gravity.CENTER);




        return rootView;
    }
    /**
     * Returns true for any text that is non-empty after trimming; otherwise it marks the field
     * with an error, moves focus to it and shows a toast. Submit chains the calls with &&, so only
     * the first empty field is marked: if field 2 is empty, fields 3 to 6 are not checked.
     */
    private boolean isFieldFilled(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text.length() > 0) {
            return true;
        } else {
            editText.setError("Mohon ini diisi");
            editText.requestFocus();
            Toast.makeText(getActivity(), "Mohon dilengkapi data", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * Opens the origin kabupaten picker for the province chosen in showOriginPropinsiDialog. The
     * parameter has the same name as the field, and both point to the cityEditText widget, so the
     * listener's writes through either touch one view.
     */
    public void showOriginKabupatenDialog(EditText originKabupatenEdit) {
        LayoutInflater factory = LayoutInflater.from(requireActivity());
        final View view = factory.inflate(R.layout.custom_dialog_search, null);

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Daftar Kabupaten:");
        dialogBuilder.setMessage("Pilih kabupaten");
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);

        // show() builds the dialog, displays it and returns it; keeping it in the field lets the
        // item listener dismiss it.
        dialog = dialogBuilder.show();

        searchEdit = view.findViewById(R.id.searchItem);
        // The watcher filters the kabupatenAdapter field, which is assigned a few lines below,
        // before any text can be typed.
        searchEdit.addTextChangedListener(new KabupatenSearchWatcher(searchEdit));

        // Typed text is upper-cased; ArrayAdapter's default filter lower-cases both the query and
        // the items, so this changes only how the query looks.
        searchEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        listView = view.findViewById(R.id.listItem);
        // Clearing before the adapter is built drops entries from a previous opening; otherwise
        // the new fetch would append behind them.
        kabupatenNames.clear();
        // ArrayAdapter's default filter matches an item whose text, or any space-separated word in
        // it, starts with the query. Typing a name therefore matches even though each item begins
        // with its id.
        kabupatenAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, kabupatenNames);
        listView.setAdapter(kabupatenAdapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Dismissed first; the selection is then read from listView, which still holds
                // this dialog's list.
                dialog.dismiss();

                // items are shown as "id: name"
                String item = String.valueOf(listView.getItemAtPosition(position));
                // For "12: ABC" the split gives id "12" and name " ABC", which keeps the space
                // that follows the colon.
                String[] parts = item.split(":");
                String kabupaten = parts[1];
                // Kept for fetchKecamatan, which uses it when the origin kecamatan picker opens.
                selectedKabupatenId = parts[0];

                // editTexts.get(1) and the parameter are the same widget, so the name is simply
                // set twice.
                editTexts.get(1).setText(kabupaten);
                originKabupatenEdit.setText(kabupaten);


            }
        });

        // Opening this picker empties the kecamatan list and the origin kecamatan field, so submit
        // fails until a kecamatan is picked again, even if the same kabupaten is chosen.
        kecamatanNames.clear();
        editTexts.get(2).setText("");

        // This uses selectedPropinsiId, which only the origin province picker writes.
        fetchKabupaten(selectedPropinsiId);
    }

    /**
     * Swaps the fragment in R.id.frameLayout; with allowBackStack true the transaction is
     * recorded, so back undoes it. commit() is asynchronous, so the swap happens after this method
     * returns.
     */
    public void replaceFragment(Fragment fragment, Boolean allowBackStack){
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.frameLayout, fragment);
        if (allowBackStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Requests shipping costs for two kecamatan ids, a weight string and the courier codes. A
     * non-cancellable progress HUD blocks the screen until one of the callbacks dismisses it.
     * Success draws the table and the summaries; every error path brings the form back through
     * showForm.
     */
    public void fetchOngkir(String originCityCode, String destinationCityCode, String weight, String courierCodes) {

        KProgressHUD hud = KProgressHUD.create(requireActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(.5f)
                .show();
        // The auth token from SplashScreen's static field is sent with the request.
        Call<List<RjOngkirRespon>> api = SecureApiClient.getService().getShippingCost(SplashScreen.token,originCityCode, destinationCityCode, weight, courierCodes);

        // enqueue runs the call off the main thread and, on Android, delivers both callbacks on
        // the main thread, so they can touch views directly.
        api.enqueue(new Callback<List<RjOngkirRespon>>() {
            @Override
            public void onResponse(Call<List<RjOngkirRespon>> call, Response<List<RjOngkirRespon>> response) {
                // Dismissed before any branch, so the HUD does not outlive the request.
                hud.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // A null body passes here and makes showOngkirTable's size() call throw,
                        // which lands in the catch below.
                        ongkirResults = response.body();




                        // The summaries are written after the table, so they appear only when
                        // drawing did not throw.
                        showOngkirTable();

                        result.setVisibility(View.VISIBLE);
                        result2.setVisibility(View.VISIBLE);
                        // Origin summary format: the kecamatan followed by "[kabupaten -province
                        // ]", read from the input texts rather than from the ids.
                        result.setText("Kecamatan Asal: " + originKecamatanEdit.getText().toString() + " [" + originKabupatenEdit.getText().toString() + " -" + originPropinsiEdit.getText().toString() + " ]");
                        result2.setText("Kecamatan Tujuan: " + destKecamatanEdit.getText().toString() + " [" + destKabupatenEdit.getText().toString() + " -" + destPropinsiEdit.getText().toString() + " ]");

                    } catch (Exception ex) {
                        // Any exception from drawing or reading the results shows the retry
                        // message in result and brings the form back.
                        result.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "Data kurir tidak dapat ditemukan, coba kembali", Toast.LENGTH_SHORT).show();
                        result.setText("Data kurir tidak dapat ditemukan, coba kembali");
                        showForm();
                    }


                } else {
                    // Non-2xx status: only a toast and the restored form; no result text is set.
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    showForm();
                }
            }

            // Transport failure: the form is restored, but the whole ongkirLayout is hidden behind
            // the offline panel until tryAgain finds a network.
            @Override
            public void onFailure(Call<List<RjOngkirRespon>> call, Throwable t) {
                hud.dismiss();
                showForm();
                internetNotAvailable.setVisibility(View.VISIBLE);
                ongkirLayout.setVisibility(View.GONE);
            }
        });


    }

    /** Shows the inputs and submit again after a failed check, so the user can correct them or retry. */
    private void showForm() {
        asalkotalayout.setVisibility(View.VISIBLE);
        tujuankotalayout.setVisibility(View.VISIBLE);
        submitBtn.setVisibility(View.VISIBLE);
    }
    /**
     * Destination version of showOriginKabupatenDialog: it uses selectedDestPropinsiId for the
     * fetch and editTexts 4 and 5. Its listener writes through Ongkir.this because the parameter
     * shadows the field; both are the cityEditText2 widget.
     */
    public void showDestKabupatenDialog(EditText destKabupatenEdit) {
        LayoutInflater factory = LayoutInflater.from(requireActivity());
        final View view = factory.inflate(R.layout.custom_dialog_search, null);

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Daftar Kabupaten:");
        dialogBuilder.setMessage("Pilih kabupaten");
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);

        dialog = dialogBuilder.show();

        searchEdit = view.findViewById(R.id.searchItem);
        searchEdit.addTextChangedListener(new KabupatenSearchWatcher(searchEdit));

        searchEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        listView = view.findViewById(R.id.listItem);
        kabupatenNames.clear();
        kabupatenAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, kabupatenNames);
        listView.setAdapter(kabupatenAdapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                dialog.dismiss();

                String item = String.valueOf(listView.getItemAtPosition(position));
                String[] parts = item.split(":");
                String kabupaten = parts[1];
                // Kept for fetchKecamatan, which uses it when the destination kecamatan picker
                // opens.
                selectedDestKabupatenId = parts[0];

                editTexts.get(4).setText(kabupaten);
                Ongkir.this.destKabupatenEdit.setText(kabupaten);


            }
        });

        // Opening this picker empties the destination kecamatan field, so a kecamatan has to be
        // picked again before submit.
        kecamatanNames.clear();
        editTexts.get(5).setText("");

        // The destination's own province pick decides this list.
        fetchKabupaten(selectedDestPropinsiId);
    }
    /**
     * Loads the kabupaten of one province. On success the body goes to kabupatenList, and
     * populateKabupatenList appends entries to the open picker's list. On an error status or a
     * failure only a toast is shown, and the picker stays empty.
     */
    public void fetchKabupaten(String propinsiId) {
        KProgressHUD hud = KProgressHUD.create(requireActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(.5f)
                .show();
        // propinsiId is the id split from the picked province item, e.g. "12" from "12: ABC".
        Call<List<KabRespon>> api = SecureApiClient.getService().getRegencies(SplashScreen.token,propinsiId);

        api.enqueue(new Callback<List<KabRespon>>() {
            @Override
            public void onResponse(Call<List<KabRespon>> call, Response<List<KabRespon>> response) {
                hud.dismiss();
                if (response.isSuccessful()) {
                    // Assigned before populateKabupatenList, which reads this field.
                    kabupatenList =response.body();

                    populateKabupatenList();
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<KabRespon>> call, Throwable t) {
                hud.dismiss();
                Toast.makeText(getActivity(), "internet tidak tersedia, dicoba sesaat lagi", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads all provinces for the open picker and, on a transport failure, calls itself again.
     * retryCount goes up before each request, so starting from 0 the calls run at 1, 2, 3 and 4.
     * The fourth failure sees 4 > 3 and shows the offline panel, which makes four requests in all.
     */
    public void fetchPropinsi() {
        retryCount+=1;
        // Each attempt, retries included, shows its own HUD, which is dismissed at the top of both
        // callbacks.
        KProgressHUD hud = KProgressHUD.create(requireActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(.5f)
                .show();
        Call<List<Semuaprop>> api = SecureApiClient.getService().getProvinces(SplashScreen.token);

        api.enqueue(new Callback<List<Semuaprop>>() {
            @Override
            public void onResponse(Call<List<Semuaprop>> call, Response<List<Semuaprop>> response) {
                hud.dismiss();
                if (response.isSuccessful()) {
                    // Body kept for populatePropinsiList, which reads this field.
                    propinsiList=response.body();
                    populatePropinsiList();
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Semuaprop>> call, Throwable t) {
                hud.dismiss();
                // retry a few times before showing the offline view
                if(retryCount>3){
                    showNoInternet();
                }else{
                    // The retry itself can throw; for example, requireActivity() throws
                    // IllegalStateException once the fragment is detached. In that case the
                    // offline panel is shown directly.
                    try{
                        fetchPropinsi();
                    }catch (Exception ex){
                        hud.dismiss();
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        ongkirLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Resets the retry counter so the next province fetch gets a fresh set of attempts, then swaps
     * the form for the offline panel.
     */
    private void showNoInternet() {
        retryCount=0;
        internetNotAvailable.setVisibility(View.VISIBLE);
        ongkirLayout.setVisibility(View.GONE);
    }
    /**
     * Only checks connectivity and swaps the panels; it starts no request, so the lists load again
     * the next time a picker is opened.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        // NetworkUtils.isNetworkAvailable decides which panel shows.
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            internetNotAvailable.setVisibility(View.GONE);
            ongkirLayout.setVisibility(View.VISIBLE);
        }else{
            internetNotAvailable.setVisibility(View.VISIBLE);
            ongkirLayout.setVisibility(View.GONE);
        }
    }
    /**
     * One handler for four buttons, told apart by view id; the sign-up, verification and login
     * buttons open their activities through DialogHelper.openActivity.
     */
    @OnClick({R.id.submitBtn, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);

                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(getActivity(), AccountVerification.class);

                break;
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            case R.id.submitBtn:
                // All seven inputs, in index order, must be non-blank; isFieldFilled
                // short-circuits at the first empty one.
                if(isFieldFilled(editTexts.get(0))
                        && isFieldFilled(editTexts.get(1))
                        && isFieldFilled(editTexts.get(2))
                        && isFieldFilled(editTexts.get(3))
                        && isFieldFilled(editTexts.get(4))
                        && isFieldFilled(editTexts.get(5))
                        && isFieldFilled(editTexts.get(6))) {
                    // The pickers and submit are hidden while the request runs, which prevents a
                    // second submit; showForm restores them on error.
                    asalkotalayout.setVisibility(View.GONE);
                    tujuankotalayout.setVisibility(View.GONE);
                    submitBtn.setVisibility(View.GONE);
                    // Only the kecamatan ids are sent; the weight is the trimmed text of index 6,
                    // passed as a string with no numeric check here.
                    fetchOngkir(selectedOriginKecamatanId, selectedDestKecamatanId, editTexts.get(6).getText().toString().trim(), courierCodes);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Filters the kecamatan picker as the user types. It holds the view it watches, and
     * afterTextChanged filters only when that view's id is searchItem, the id of every picker's
     * search box.
     */
    private class KecamatanSearchWatcher implements TextWatcher {

        private View view;

        private KecamatanSearchWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Reads kecamatanAdapter at typing time, so it filters the adapter of the latest
            // kecamatan picker.
            switch (view.getId()) {
                case R.id.searchItem:
                    kecamatanAdapter.getFilter().filter(editable.toString());
                    break;

            }
        }
    }
    /**
     * Same as KecamatanSearchWatcher, but for kabupatenAdapter.
     */
    private class KabupatenSearchWatcher implements TextWatcher {

        private View view;

        private KabupatenSearchWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            switch (view.getId()) {
                case R.id.searchItem:
                    kabupatenAdapter.getFilter().filter(editable.toString());
                    break;

            }
        }
    }
    /**
     * Same again for propinsiAdapter, which both province pickers use.
     */
    private class PropinsiSearchWatcher implements TextWatcher {

        private View view;

        private PropinsiSearchWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            switch (view.getId()) {
                case R.id.searchItem:
                    propinsiAdapter.getFilter().filter(editable.toString());
                    break;

            }
        }
    }
    /**
     * Appends one "id: name" entry per kabupaten to kabupatenNames without clearing it first,
     * relying on the picker having cleared it on open. It then re-attaches kabupatenAdapter to the
     * current listView so the new entries show.
     */
    private void populateKabupatenList() {
        for(int p=0;p<kabupatenList.size();p++) {
            kabupatenNames.add(kabupatenList.get(p).getIdkab() + ": " + kabupatenList.get(p).getKabupaten());
        }
        listView.setAdapter(kabupatenAdapter);
        propinsiAdapter.getFilter().filter("");

    }

    /**
     * Kecamatan version of populateKabupatenList; the empty-query filter on kecamatanAdapter makes
     * it show the whole list and drops any earlier query.
     */
    private void populateKecamatanList() {
        for(int p=0;p<kecamatanList.size();p++) {
            kecamatanNames.add(kecamatanList.get(p).getIdKec() + ": " + kecamatanList.get(p).getKecamatan());
        }
        listView.setAdapter(kecamatanAdapter);
        kecamatanAdapter.getFilter().filter("");

    }

    /**
     * Opens the origin kecamatan picker for selectedKabupatenId; unlike the province and kabupaten
     * pickers, it empties no other field, since kecamatan is the lowest level.
     */
    public void showOriginKecamatanDialog(EditText originKecamatanEdit) {
        LayoutInflater factory = LayoutInflater.from(requireActivity());
        final View view = factory.inflate(R.layout.custom_dialog_search, null);

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Daftar Kecamatan:");
        dialogBuilder.setMessage("Pilih Kecamatan");
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);

        dialog = dialogBuilder.show();

        searchEdit = view.findViewById(R.id.searchItem);
        searchEdit.addTextChangedListener(new KecamatanSearchWatcher(searchEdit));

        searchEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        listView = view.findViewById(R.id.listItem);
        kecamatanNames.clear();
        // A fresh adapter over the just-cleared list; the search watcher above reads this field
        // when the text changes.
        kecamatanAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, kecamatanNames);
        listView.setAdapter(kecamatanAdapter);
        listView.setClickable(true);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                dialog.dismiss();

                String item = String.valueOf(listView.getItemAtPosition(position));
                String[] parts = item.split(":");
                String kecamatan = parts[1];
                // This id is passed later to fetchOngkir as the origin.
                selectedOriginKecamatanId = parts[0];

                // The name goes into index 2, one of the seven fields that submit checks.
                editTexts.get(2).setText(kecamatan);
                originKecamatanEdit.setText(kecamatan);


            }
        });
        // This uses selectedKabupatenId, which only the origin kabupaten picker writes.
        fetchKecamatan(selectedKabupatenId);
    }
    /**
     * Same pattern as fetchKabupaten, for kecamatan. The id is the kabupaten id of the picker's side
     * when the picker opens.
     */
    public void fetchKecamatan(String kabupatenId) {
        // Same blocking HUD as the other fetches, dismissed first in both callbacks.
        KProgressHUD hud = KProgressHUD.create(requireActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(.5f)
                .show();
        // kabupatenId is the stored id for the side whose picker opened, e.g.
        // selectedDestKabupatenId for the destination.
        Call<List<KecRespon>> api = SecureApiClient.getService().getDistricts(SplashScreen.token,kabupatenId);

        api.enqueue(new Callback<List<KecRespon>>() {
            @Override
            public void onResponse(Call<List<KecRespon>> call, Response<List<KecRespon>> response) {
                hud.dismiss();
                if (response.isSuccessful()) {
                    // Read right away by populateKecamatanList.
                    kecamatanList =response.body();

                    populateKecamatanList();
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<KecRespon>> call, Throwable t) {
                hud.dismiss();
                // On failure only a toast is shown; the open picker keeps an empty list and no
                // retry is made.
                Toast.makeText(getActivity(), "Internet tidak tersedia, cek jaringan internet anda ", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Destination mirror of showOriginKecamatanDialog, using index 5 and selectedDestKecamatanId;
     * its listener writes through Ongkir.this because the parameter shadows the field.
     */
    public void showDestKecamatanDialog(EditText destKecamatanEdit) {
        LayoutInflater factory = LayoutInflater.from(requireActivity());
        final View view = factory.inflate(R.layout.custom_dialog_search, null);

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Daftar Kecamatan:");
        dialogBuilder.setMessage("Pilih Kecamatan");
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);

        dialog = dialogBuilder.show();

        searchEdit = view.findViewById(R.id.searchItem);
        searchEdit.addTextChangedListener(new KecamatanSearchWatcher(searchEdit));

        searchEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        listView = view.findViewById(R.id.listItem);
        kecamatanNames.clear();
        kecamatanAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, kecamatanNames);
        listView.setAdapter(kecamatanAdapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                dialog.dismiss();

                String item = String.valueOf(listView.getItemAtPosition(position));
                String[] parts = item.split(":");
                String kecamatan = parts[1];
                // This id is passed later to fetchOngkir as the destination.
                selectedDestKecamatanId = parts[0];

                editTexts.get(5).setText(kecamatan);
                Ongkir.this.destKecamatanEdit.setText(kecamatan);


            }
        });
        // The destination's own kabupaten pick decides this list.
        fetchKecamatan(selectedDestKabupatenId);
    }

    /**
     * Opens the origin province picker. Every opening fetches the province list again instead of
     * reusing propinsiList, and each opening counts toward retryCount.
     */
    public void showOriginPropinsiDialog(EditText originPropinsiEdit) {
        LayoutInflater factory = LayoutInflater.from(requireActivity());
        final View view = factory.inflate(R.layout.custom_dialog_search, null);

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Daftar Propinsi:");
        dialogBuilder.setMessage("Pilih propinsi");
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);

        dialog = dialogBuilder.show();

        searchEdit = view.findViewById(R.id.searchItem);
        searchEdit.addTextChangedListener(new PropinsiSearchWatcher(searchEdit));

        searchEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        listView = view.findViewById(R.id.listItem);
        // Cleared before the adapter is built, so a second opening does not show the list twice.
        propinsiNames.clear();
        propinsiAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, propinsiNames);
        listView.setAdapter(propinsiAdapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                dialog.dismiss();

                String item = String.valueOf(listView.getItemAtPosition(position));
                String[] parts = item.split(":");
                String propinsi = parts[1];
                // Kept for fetchKabupaten, which uses it when the origin kabupaten picker opens.
                selectedPropinsiId = parts[0];

                editTexts.get(0).setText(propinsi);
                Ongkir.this.originPropinsiEdit.setText(propinsi);


            }
        });

        // A new province makes the lower levels stale: both shared name lists and the origin
        // kabupaten and kecamatan fields are emptied. The kecamatan picker's guard then keeps it
        // closed until a kabupaten is chosen again.
        kabupatenNames.clear();
        kecamatanNames.clear();
        editTexts.get(1).setText("");
        editTexts.get(2).setText("");
        fetchPropinsi();
    }

    /**
     * Destination mirror of showOriginPropinsiDialog, using index 3 and selectedDestPropinsiId.
     */
    public void showDestPropinsiDialog(EditText destPropinsiEdit) {
        LayoutInflater factory = LayoutInflater.from(requireActivity());
        final View view = factory.inflate(R.layout.custom_dialog_search, null);

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Daftar Propinsi:");
        dialogBuilder.setMessage("Pilih propinsi");
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);

        dialog = dialogBuilder.show();

        searchEdit = view.findViewById(R.id.searchItem);
        searchEdit.addTextChangedListener(new PropinsiSearchWatcher(searchEdit));

        searchEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        listView = view.findViewById(R.id.listItem);
        propinsiNames.clear();
        propinsiAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, propinsiNames);
        listView.setAdapter(propinsiAdapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                dialog.dismiss();

                String item = String.valueOf(listView.getItemAtPosition(position));
                String[] parts = item.split(":");
                String propinsi = parts[1];
                // Kept for fetchKabupaten, which uses it when the destination kabupaten picker
                // opens.
                selectedDestPropinsiId = parts[0];

                editTexts.get(3).setText(propinsi);
                Ongkir.this.destPropinsiEdit.setText(propinsi);


            }
        });

        // Empties the destination kabupaten and kecamatan fields, so the destination kecamatan
        // picker stays closed until a kabupaten is picked again.
        kabupatenNames.clear();
        kecamatanNames.clear();
        editTexts.get(4).setText("");
        editTexts.get(5).setText("");
        fetchPropinsi();
    }
    /**
     * Appends one "id: name" entry per province, then re-attaches propinsiAdapter and filters with
     * an empty query so the full list shows.
     */
    private void populatePropinsiList() {
        for(int p=0;p<propinsiList.size();p++) {
            propinsiNames.add(propinsiList.get(p).getIdprop() + ": " + propinsiList.get(p).getPropinsi());
        }
        listView.setAdapter(propinsiAdapter);
        propinsiAdapter.getFilter().filter("");

    }
    /**
     * Draws seven sections in the order of courierCodes. Each section is a grey header row with a
     * fixed label and "Tarif", followed by every result whose service name starts with the
     * section's prefix and whose tariff is not "0". Each section scans the full list, so the
     * results are read seven times, and services with any other prefix are not shown.
     */
    private void showOngkirTable() {
        // Read before the try, so a null list throws to fetchOngkir instead of reaching the catch
        // below.
        int resultCount=ongkirResults.size();

        resultlayout.setVisibility(View.VISIBLE);
        // Removes the rows of an earlier request, so repeated submits do not stack tables.
        tableLayout.removeAllViews();
        // tableRow is the last row built earlier, or the XML row the first time, so this empties
        // it too.
        tableRow.removeAllViews();
        TextView jasaCell,tarifCell;
        // These first instances are replaced before use; both variables are reassigned for every
        // row.
        jasaCell=new TextView(getContext());
        tarifCell=new TextView(getContext());

        // Any exception while building, such as a null service name, shows a toast and leaves the
        // rows added so far in place.
        try{
            tableRow = new TableRow(getContext());
            jasaCell = new TextView(getContext());

            jasaCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            jasaCell.setTextColor(Color.parseColor("#000000"));
            // Header text is 26 raw pixels and item text is 20; COMPLEX_UNIT_PX is not scaled by
            // screen density.
            jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            jasaCell.setPadding(10, 10, 10, 10);
            jasaCell.setText("JNE");
            tableRow.addView(jasaCell);

            tarifCell = new TextView(getContext());

            tarifCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            tarifCell.setTextColor(Color.parseColor("#000000"));
            tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            tarifCell.setPadding(10, 10, 10, 10);
            tarifCell.setText("Tarif");
            tableRow.addView(tarifCell);
            tableLayout.addView(tableRow);

            // rows alternate between green and light grey across all couriers
            boolean warna=true;
            // jasa is reused across all seven loops.
            String jasa="";
            for (int i = 0; i < ongkirResults.size(); i++) {
                jasa = ongkirResults.get(i).getJasa();
                // Takes the part before the first "-"; for example, "abc-REG" gives "abc", and a
                // name without "-" is compared whole.
                String[] jasaParts = jasa.split("-");


                // The prefix match ignores case; the tariff is compared as text, so only the exact
                // string "0" is skipped.
                if (jasaParts[0].equalsIgnoreCase("jne") && !"0".equals(ongkirResults.get(i).getTarif())) {
                    // For example, two rows in this section leave warna true, so the next
                    // section's first row again uses the first colour; three rows would leave it
                    // false.
                    if (warna) {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());

                        tarifCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        // The tariff is shown exactly as received after "Rp. ", with no number
                        // formatting.
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);
                        tableLayout.addView(tableRow);
                        warna=false;
                    } else {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());

                        tarifCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);

                        tableLayout.addView(tableRow);
                        warna=true;
                    }

                }
            }

            // Second section; from here each block repeats the header-and-scan pattern with its
            // own label and prefix.
            tableRow = new TableRow(getContext());
            jasaCell = new TextView(getContext());

            jasaCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            jasaCell.setTextColor(Color.parseColor("#000000"));
            jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            jasaCell.setPadding(10, 10, 10, 10);
            jasaCell.setText("J&T");
            tableRow.addView(jasaCell);

            tarifCell = new TextView(getContext());
            tarifCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            tarifCell.setTextColor(Color.parseColor("#000000"));
            tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            tarifCell.setPadding(10, 10, 10, 10);
            tarifCell.setText("Tarif");
            tableRow.addView(tarifCell);

            tableLayout.addView(tableRow);
            for (int i = 0; i < ongkirResults.size(); i++) {
                jasa = ongkirResults.get(i).getJasa();
                String[] jasaParts = jasa.split("-");


                // Matches only service names whose part before "-" equals this section's literal,
                // ignoring case.
                if (jasaParts[0].equalsIgnoreCase("j&t") && !"0".equals(ongkirResults.get(i).getTarif())) {
                    if (warna) {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());

                        tarifCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);
                        tableLayout.addView(tableRow);
                        warna=false;
                    } else {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());
                        tarifCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);

                        tableLayout.addView(tableRow);
                        warna=true;
                    }

                }

            }

            // Third section header.
            tableRow = new TableRow(getContext());
            jasaCell = new TextView(getContext());

            jasaCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            jasaCell.setTextColor(Color.parseColor("#000000"));
            jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            jasaCell.setPadding(10, 10, 10, 10);
            jasaCell.setText("LION Parcel");
            tableRow.addView(jasaCell);

            tarifCell = new TextView(getContext());
            tarifCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            tarifCell.setTextColor(Color.parseColor("#000000"));
            tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            tarifCell.setPadding(10, 10, 10, 10);
            tarifCell.setText("Tarif");
            tableRow.addView(tarifCell);

            tableLayout.addView(tableRow);
            for (int i = 0; i < ongkirResults.size(); i++) {
                jasa = ongkirResults.get(i).getJasa();
                String[] jasaParts = jasa.split("-");


                // Same filter, with this section's prefix.
                if (jasaParts[0].equalsIgnoreCase("lion") && !"0".equals(ongkirResults.get(i).getTarif())) {
                    if (warna) {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());

                        tarifCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);
                        tableLayout.addView(tableRow);
                        warna=false;
                    } else {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());
                        tarifCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);

                        tableLayout.addView(tableRow);
                        warna=true;
                    }

                }
            }
            // Fourth section header.
            tableRow = new TableRow(getContext());
            jasaCell = new TextView(getContext());

            jasaCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            jasaCell.setTextColor(Color.parseColor("#000000"));
            jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            jasaCell.setPadding(10, 10, 10, 10);
            jasaCell.setText("TIKI");
            tableRow.addView(jasaCell);

            tarifCell = new TextView(getContext());

            tarifCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            tarifCell.setTextColor(Color.parseColor("#000000"));
            tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            tarifCell.setPadding(10, 10, 10, 10);
            tarifCell.setText("Tarif");
            tableRow.addView(tarifCell);

            tableLayout.addView(tableRow);
            for (int i = 0; i < ongkirResults.size(); i++) {
                jasa = ongkirResults.get(i).getJasa();
                String[] jasaParts = jasa.split("-");


                // Same filter, with this section's prefix.
                if (jasaParts[0].equalsIgnoreCase("tiki") && !"0".equals(ongkirResults.get(i).getTarif())) {
                    if (warna) {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());

                        tarifCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);
                        tableLayout.addView(tableRow);
                        warna=false;
                    } else {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());
                        tarifCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);

                        tableLayout.addView(tableRow);
                        warna=true;
                    }

                }
            }
            // Fifth section header.
            tableRow = new TableRow(getContext());
            jasaCell = new TextView(getContext());

            jasaCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            jasaCell.setTextColor(Color.parseColor("#000000"));
            jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            jasaCell.setPadding(10, 10, 10, 10);
            jasaCell.setText("POS");
            tableRow.addView(jasaCell);

            tarifCell = new TextView(getContext());

            tarifCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            tarifCell.setTextColor(Color.parseColor("#000000"));
            tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            tarifCell.setPadding(10, 10, 10, 10);
            tarifCell.setText("Tarif");
            tableRow.addView(tarifCell);

            tableLayout.addView(tableRow);
            for (int i = 0; i < ongkirResults.size(); i++) {

                jasa = ongkirResults.get(i).getJasa();
                String[] jasaParts = jasa.split("-");
                // Same filter, with this section's prefix.
                if (jasaParts[0].equalsIgnoreCase("pos") && !"0".equals(ongkirResults.get(i).getTarif())) {
                    if (warna) {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());

                        tarifCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);
                        tableLayout.addView(tableRow);
                        warna=false;
                    } else {


                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());
                        tarifCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);

                        tableLayout.addView(tableRow);
                        warna=true;
                    }

                }
            }

            // Sixth section header.
            tableRow = new TableRow(getContext());
            jasaCell = new TextView(getContext());

            jasaCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            jasaCell.setTextColor(Color.parseColor("#000000"));
            jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            jasaCell.setPadding(10, 10, 10, 10);
            jasaCell.setText("WAHANA");
            tableRow.addView(jasaCell);

            tarifCell = new TextView(getContext());
            tarifCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            tarifCell.setTextColor(Color.parseColor("#000000"));
            tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            tarifCell.setPadding(10, 10, 10, 10);
            tarifCell.setText("Tarif");
            tableRow.addView(tarifCell);

            tableLayout.addView(tableRow);
            for (int i = 0; i < ongkirResults.size(); i++) {
                jasa = ongkirResults.get(i).getJasa();
                String[] jasaParts = jasa.split("-");


                // Same filter, with this section's prefix.
                if (jasaParts[0].equalsIgnoreCase("wahana") && !"0".equals(ongkirResults.get(i).getTarif())) {
                    if (warna) {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());
                        tarifCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);
                        tableLayout.addView(tableRow);
                        warna=false;
                    } else {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());
                        tarifCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);

                        tableLayout.addView(tableRow);
                        warna=true;
                    }

                }
            }
            // Seventh and last section; after its loop the table holds every matching non-zero
            // tariff.
            tableRow = new TableRow(getContext());
            jasaCell = new TextView(getContext());

            jasaCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            jasaCell.setTextColor(Color.parseColor("#000000"));
            jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            jasaCell.setPadding(10, 10, 10, 10);
            jasaCell.setText("NINJA");
            tableRow.addView(jasaCell);

            tarifCell = new TextView(getContext());
            tarifCell.setBackgroundColor(Color.parseColor("#bfbfbf"));
            tarifCell.setTextColor(Color.parseColor("#000000"));
            tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,26);
            tarifCell.setPadding(10, 10, 10, 10);
            tarifCell.setText("Tarif");
            tableRow.addView(tarifCell);

            tableLayout.addView(tableRow);
            for (int i = 0; i < ongkirResults.size(); i++) {
                jasa = ongkirResults.get(i).getJasa();
                String[] jasaParts = jasa.split("-");

                // Same filter, with the last section's prefix.
                if (jasaParts[0].equalsIgnoreCase("ninja") && !"0".equals(ongkirResults.get(i).getTarif())) {
                    if (warna) {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());

                        tarifCell.setBackgroundColor(Color.parseColor("#C8E6C9"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);
                        tableLayout.addView(tableRow);
                        warna=false;
                    } else {
                        tableRow = new TableRow(getContext());
                        jasaCell = new TextView(getContext());

                        jasaCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        jasaCell.setTextColor(Color.parseColor("#000000"));
                        jasaCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        jasaCell.setPadding(10, 10, 10, 10);
                        jasaCell.setText(ongkirResults.get(i).getJasa());
                        tableRow.addView(jasaCell);

                        tarifCell = new TextView(getContext());
                        tarifCell.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        tarifCell.setTextColor(Color.parseColor("#000000"));
                        tarifCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,20);
                        tarifCell.setPadding(10, 10, 10, 10);
                        tarifCell.setText("Rp. " + ongkirResults.get(i).getTarif());
                        tableRow.addView(tarifCell);

                        tableLayout.addView(tableRow);
                        warna=true;
                    }




                }
            }
        }
        catch (Exception e){
            // The toast is the only feedback here; fetchOngkir still sets the summary texts after
            // this method returns.
            Toast.makeText(getActivity(),"Data tidak lengkap, coba kembali",Toast.LENGTH_LONG).show();
        }

    }
}
