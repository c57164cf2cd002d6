/*
 * Runs the checkout screen. It parses the cart totals that CartListAdapter and MyCartList leave as
 * strings, checks them against a recap fetched from the server, and loads the user's profile
 * address, then lets the user pay with or without shipping, to either that address or a dropship
 * address. A dropship address is picked through three search dialogs in order (province, then
 * regency, then district), each filled by its own server call using the id chosen in the dialog
 * before it. The district id then drives a shipping-cost request whose options fill the courier
 * spinner; picking a courier sets the shipping cost and courier fee and recomputes the summary,
 * which shows the amounts and also writes them to public static strings. The pay button validates
 * the chosen path and hands the order to DialogHelper, while most failures send the user back to
 * MyCartList, and the profile, recap and province calls share one retry counter that ends in a
 * no-connection panel.
 */
package com.dalbetro.shop.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.CartListAdapter;
import com.dalbetro.shop.MVP.KabRespon;
import com.dalbetro.shop.MVP.KecRespon;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.MVP.RekapistResponse;
import com.dalbetro.shop.MVP.RjOngkirRespon;
import com.dalbetro.shop.MVP.Semuaprop;
import com.dalbetro.shop.MVP.UserProfileResponse;
import com.dalbetro.shop.R;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The fields below carry one checkout session. The listeners and Retrofit callbacks set up in
 * onCreateView read and write them in whatever order the user and the network produce, so most
 * methods recompute from fields rather than from arguments.
 */
public class ChoosePaymentMethod extends Fragment {
    /**
     * Each adapter is created fresh when its search dialog opens, wrapping provinceNames,
     * regencyNames or districtNames, and the matching TextWatcher filters it as the user types.
     */
    ArrayAdapter<String> provinceAdapter;
    ArrayAdapter<String> regencyAdapter;
    ArrayAdapter<String> districtAdapter;
    /**
     * Looked up in onCreateView rather than bound. Its entries are the labels built by
     * loadShippingOptions, and its selection listener turns the chosen label into a shipping cost
     * and a courier fee.
     */
    Spinner courierSpinner;
    @BindView(R.id.paymentMethodsGroup)
    RadioGroup paymentMethodsGroup;
    @BindView(R.id.namabank)
    RadioGroup namabank;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.addNewAddress)
    TextView addNewAddress;
    @BindView(R.id.addressCheckBox)
    CheckBox addressCheckBox;
    @BindView(R.id.addressCheckBoxDropship)
    CheckBox addressCheckBoxDropship;
    @BindView(R.id.addNewAddressLayout)
    LinearLayout addNewAddressLayout;
    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;
    @BindView(R.id.choosePaymentLayout)
    LinearLayout choosePaymentLayout;
    @BindView(R.id.fillAddress)
    TextView fillAddress;
    @BindView(R.id.addressDropship)
    TextView addressDropship;
    @BindView(R.id.makePayment)
    Button makePayment;
    /**
     * List positions follow this annotation order. The code uses index 6 for the province pick, 2
     * for the regency pick and 3 for the district pick. Index 0 is the name, 1 the phone, 4 the
     * address detail and 5 the code field.
     */
    @BindViews({R.id.fullNameEdt, R.id.mobEditText, R.id.cityEditText, R.id.areaEditText, R.id.buildingEditText, R.id.pincodeEditText, R.id.stateEditText, R.id.landmarkEditText})
    List<EditText> editTexts;
    /**
     * Sender fields for a dropship order: entry 0 is the name and entry 1 the phone, joined into
     * senderInfo as "name, phone" when the pay button is pressed.
     */
    @BindViews({R.id.fullNameseller, R.id.mobEditseller})
    List<EditText> editTextspengirim;
    /**
     * Positions follow this annotation order. By what the code writes: 1 product price, 2 shipping
     * cost, 4 grand total, 6 and 9 the store discount value and label, 7 shipping discount, 8 weight label,
     * 10 courier fee, 11 unique code, 12 and 13 the tax label and value.
     */
    @BindViews({R.id.txtPrice, R.id.price, R.id.delivery, R.id.tax, R.id.amountPayable, R.id.txtTax,
            R.id.pricediskon, R.id.diskonongkir, R.id.txtDelivery, R.id.txtdiskontoko, R.id.biayaadmin,R.id.kodeunik, R.id.txtpajak,
            R.id.pajak})
    List<TextView> textViews;
    View rootView;
    /**
     * Set true only when requestRecap gets a success with a non-zero price and weight that equal
     * the parsed cart values; reset to false on each view creation. The pay-time zero check runs
     * only while this is true.
     */
    boolean dataValid = false;
    /**
     * Shared by the three search dialogs. Each opening overwrites dialogBuilder, searchDialog,
     * searchField and resultList, so the fill methods and item listeners always act on the dialog
     * opened last.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog searchDialog;
    /**
     * stateField, cityField and areaField are the same views as editTexts entries 6, 2 and 3,
     * looked up again by id in onCreateView.
     */
    private EditText stateField;
    private ListView resultList;
    private EditText searchField;
    private EditText cityField;
    private EditText areaField;


    /**
     * Public static checkout values written by the summary methods, the pay handler and the
     * network callbacks. Amounts are whole numbers formatted with "%.0f". Because they are static,
     * they keep the last values after this fragment is gone, until a new checkout overwrites them.
     */
    public static String taxText;
    public static  String uniqueCodeText;
    public static String userEmail;
    public static RekapistResponse recapResponse;
    public static List<Product> cartProducts;
    public static String checkoutAddress,recipientPhone;
    public static String discountText, grandTotalText, courierCostText, shippingDiscountText , senderInfo;
    /**
     * Set by the bank radio listener and cleared to empty while no bank is picked; processPayment
     * refuses the shipping path in that state.
     */
    public static String selectedBank;
    /**
     * Full spinner label of the last courier pick, for example "JNE-REG  Rp.18000".
     */
    public static String selectedCourier;
    /**
     * Numeric ids taken from "id:name" strings, from either the dialog picks or the profile.
     * districtId is the destination sent with the shipping-cost request.
     */
    private String districtId;
    private String regencyId;
    private String provinceId;
    /**
     * Cost parsed from the chosen spinner label. It is 0 while no courier is chosen, and both pay
     * checks treat 0 as missing data.
     */
    double selectedShippingCost = 0;
    /**
     * productPrice and totalWeight are parsed from CartListAdapter in onCreateView, and
     * requestRecap compares the server's values against them.
     */
    double productPrice = 0;
    double shippingFee;
    double totalWeight = 0;
    /**
     * Set by every summary method and zeroed on the dropship paths; its text form goes to
     * grandTotalText.
     */
    double grandTotal ;
    /**
     * storeDiscount and shippingDiscount are fixed amounts parsed from MyCartList and subtracted
     * from the total. After onCreateView, tax holds the computed amount, not the percentage.
     */
    double storeDiscount = 0;
    double shippingDiscount = 0;
    double tax = 0;
    /**
     * Drawn once per view creation, shown as a deduction, and subtracted in the shipping totals.
     */
    int uniqueCode = 0;
    /**
     * Per-courier fees parsed from MyCartList. The spinner listener copies one of them into
     * selectedCourierCost, chosen by courier name.
     */
    double jneCost = 0, jntCost = 0, lionCost = 0, tikiCost = 0, posCost = 0;
    /**
     * Text before the first "-" of the chosen label, for example "JNE" from "JNE-REG  Rp.18000".
     */
    public static String courierName;
    double selectedCourierCost = 0;

    /**
     * True after the shipping payment option is picked and false after the other option. While it
     * is true, a finished profile load requests shipping options for the profile's district.
     */
    boolean shippingLookupPending;
    /**
     * Set when the profile has no flat address or cannot be parsed. It blocks the shipping option
     * and selects which warning the pay button shows.
     */
    boolean profileIncomplete;
    double pendingShippingCost;
    /**
     * Last server responses kept in static fields, read by the fill methods and by
     * loadShippingOptions.
     */
    public static List<Semuaprop> provinces;
    public static List<KabRespon> regencies;
    public static List<KecRespon> districts;
    public static List<RjOngkirRespon> shippingOptions;
    List<String> subdistrictList;
    /**
     * Backing lists for the dialog adapters, with each row as "id: name"; each is cleared before
     * its dialog opens.
     */
    List<String> provinceNames;
    List<String> regencyNames;
    List<String> districtNames;
    /**
     * Labels for the courier spinner, rebuilt on every shipping-options response.
     */
    List<String> shippingOptionLabels;
    /**
     * One counter shared by loadUserProfile, requestRecap and requestProvinces: each call adds
     * one, and each failure retries until the count exceeds 3, after which resetCheckout sets it
     * back to 0. onCreateView alone starts two calls, so the count is 2 before any failure. A
     * first failure then retries at 3, a second retries at 4, and a third resets the screen,
     * whichever of the calls fails.
     */
    int retryCount = 0;
    int minUniqueCode = 10, maxUniqueCode = 99;
    Locale indonesianLocale;
    /**
     * Currency formatter for the Indonesian locale, used for every amount shown in textViews.
     */
    NumberFormat rupiahFormat;

    /**
     * The lists and the formatter are created once per instance. The dialogs clear and refill the
     * lists instead of replacing them, so the adapters built over them see the new rows.
     */
    public ChoosePaymentMethod() {
        provinceNames = new ArrayList<>();
        districtNames = new ArrayList<>();
        shippingOptionLabels = new ArrayList<>();
        regencyNames = new ArrayList<>();
        subdistrictList = new ArrayList<>();
        indonesianLocale = new Locale("in", "ID");
        rupiahFormat = NumberFormat.getCurrencyInstance(indonesianLocale);
    }

    /**
     * Handler of the retry button on the no-connection panel that resetCheckout shows. With a
     * network, it restores the checkout layout and shows a new MyCartList, so checkout restarts
     * from the cart; without one, the panel stays.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(requireActivity());
        if (isConnected) {
            internetNotAvailable.setVisibility(View.GONE);
            choosePaymentLayout.setVisibility(View.VISIBLE);
            makePayment.setVisibility(View.VISIBLE);
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        } else {
            internetNotAvailable.setVisibility(View.VISIBLE);
            choosePaymentLayout.setVisibility(View.GONE);
            makePayment.setVisibility(View.GONE);

        }
    }

    /**
     * Passes when the trimmed text is non-empty, so a field holding only spaces fails. On failure
     * it sets the error text and moves focus to the field, which is why callers stop at the first
     * failing field.
     */
    private boolean requireFilled(EditText field) {
        if (field.getText().toString().trim().length() > 0) return true;
            else {
            field.setError("kosong, harus di-isi !");
            field.requestFocus();
            return false;
        }
    }

    /**
     * Handles the dropship link, the profile link and the pay button. In the dropship link and pay
     * button branches, any exception shows a message and sends the user back to MyCartList.
     */
    @OnClick({R.id.addNewAddress, R.id.fillAddress, R.id.makePayment})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.addNewAddress) {
            try {
                // Checking R.id.kirim runs the payment-group listener, and checking the dropship
                // box runs its listener when its state changes. Their side effects happen before
                // the fields below are cleared.
                paymentMethodsGroup.check(R.id.kirim);
                addressCheckBoxDropship.setChecked(true);
                addNewAddressLayout.setVisibility(View.VISIBLE);
                addressCheckBox.setChecked(false);
                addNewAddress.setText("Isi alamat lengkap Dropship dibawa ini ;");
                // Province, regency and district are cleared so the user must pick them again;
                // picking a district is what triggers a fresh shipping request.
                editTexts.get(6).setText("");
                editTexts.get(2).setText("");
                editTexts.get(3).setText("");
                // The cost is zeroed and the spinner emptied together, so no courier chosen for
                // the personal address stays selected.
                selectedShippingCost = 0;
                clearShippingOptions();
                textViews.get(2).setText(rupiahFormat.format(0));
            } catch (Exception e) {
                Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
                ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
            }
        } else if (id == R.id.fillAddress) {
            ((MainActivity) requireActivity()).showFragment(new MyProfile(), true);
        } else if (id == R.id.makePayment) {
            try {
                // An unchecked personal box means either a dropship order, handled completely
                // inside the next block, or no address chosen at all.
                if (!addressCheckBox.isChecked()) {
                    if (addressCheckBoxDropship.isChecked()) {
                        // This order decides which empty field gets focus first: sender name,
                        // sender phone, recipient name, phone, detail, code, then province,
                        // regency and district.
                        if (!requireFilled(editTextspengirim.get(0))) return;
                        if (!requireFilled(editTextspengirim.get(1))) return;
                        if (!requireFilled(editTexts.get(0))) return;
                        if (!requireFilled(editTexts.get(1))) return;
                        if (!requireFilled(editTexts.get(4))) return;
                        if (!requireFilled(editTexts.get(5))) return;
                        if (!requireFilled(editTexts.get(6))) return;
                        if (!requireFilled(editTexts.get(2))) return;
                        if (!requireFilled(editTexts.get(3))) return;

                        String namaPengirim = editTextspengirim.get(0).getText().toString().trim();
                        String phonePengirim = editTextspengirim.get(1).getText().toString().trim();
                        String  phone = editTexts.get(1).getText().toString().trim();
                        String pincode = editTexts.get(5).getText().toString().trim();

                        // Filled from index 7, which holds the landmark.
                        String landmarkAddress = "";
                        if (editTexts.get(7).getText().toString().trim().length() > 0)
                            landmarkAddress = ", " + editTexts.get(7).getText().toString().trim();
                        String address_2 = editTexts.get(4).getText().toString().trim();
                        // Commas and line breaks in the detail become spaces because the address
                        // below uses ", " and a line break as separators; for example, "Jl A, No
                        // 5" becomes "Jl A  No 5".
                        address_2 = address_2.replaceAll(",", " ");
                        address_2 = address_2.replaceAll("\n", " ");
                        // Order is recipient name, detail, optional landmark, district, regency,
                        // province and code, then the phone on its own line, for example "Name,
                        // Street 1, District, Regency, Province, 40111" followed by the phone.
                        String shippingAddress = editTexts.get(0).getText().toString().trim() + ", " + address_2 + landmarkAddress + ", " + editTexts.get(3).getText().toString().trim() + ", " + editTexts.get(2).getText().toString().trim() + ", " + editTexts.get(6).getText().toString().trim() + ", " + pincode + "\n" + editTexts.get(1).getText().toString().trim();

                        checkoutAddress = shippingAddress;
                        recipientPhone = phone;
                        // senderInfo is the sender name and phone joined as "name, phone".
                        senderInfo = namaPengirim + ", " + phonePengirim;

                        // This check runs only after requestRecap has confirmed the cart and a
                        // shipping lookup has started. In that case a zero shipping cost or price
                        // hides the pay button and returns to the cart instead of ordering.
                        if (dataValid && shippingLookupPending) {
                            if (selectedShippingCost == 0 || productPrice ==0) {
                                Toast.makeText(getActivity(), "System mendeteksi ongkir/harga produk tidak update", Toast.LENGTH_SHORT).show();
                                makePayment.setVisibility(View.GONE);
                                ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                                return;
                            }
                        }
                        processPayment();
                        return;
                    }

                    // Neither box is checked. The warning asks for the profile when it was found
                    // incomplete, and otherwise asks the user to choose between the personal and
                    // dropship address.
                    if (profileIncomplete) {
                        DialogHelper.showAlertDialog(getActivity(), "Mohon Lengkapi Profile data pribadi Anda terlebih dahulu", "", SweetAlertDialog.WARNING_TYPE);
                    } else {
                        DialogHelper.showAlertDialog(getActivity(), "Pilih alamat pengiriman pribadi atau system Dropship", "", SweetAlertDialog.WARNING_TYPE);
                    }
                    return;
                }

                // Personal-address path: the same zero check as the dropship path, written as one
                // condition.
                if (dataValid && shippingLookupPending && (selectedShippingCost == 0 || productPrice == 0)) {
                    Toast.makeText(getActivity(), "System mendeteksi ongkir/harga produk tidak update", Toast.LENGTH_SHORT).show();
                    makePayment.setVisibility(View.GONE);
                    ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                    return;

                }

                processPayment();
            } catch (Exception e) {
                Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
                ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
            }
        }
    }

    /**
     * Routes the order by the checked payment radio. R.id.cod orders right away with zero
     * shipping, while R.id.kirim needs a bank, a price and a shipping cost and then picks the
     * personal or dropship call by the personal box. With nothing checked it only warns, and any
     * exception ends it without a message.
     */
    private void processPayment() {
        try {
            int checkedId = paymentMethodsGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.cod) {
                // Shipping cost is zeroed before ordering because this option carries no shipping.
                selectedShippingCost = 0;
                DialogHelper.placeOrder(getActivity(), "Rekap", "Cash", MyCartList.randomId);
                return;
            }
            if (checkedId == R.id.kirim) {
                // Checked before the amounts, so a missing bank gets its own warning and the
                // screen stays as it is.
                if (selectedBank.equalsIgnoreCase("")) {
                    DialogHelper.showAlertDialog(getActivity(), "Pilih Nama Bank", "", SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                // Both amounts must be non-zero; otherwise the code after this block hides the pay
                // button and returns to the cart.
                if (productPrice != 0 && selectedShippingCost != 0 && !selectedBank.equalsIgnoreCase("")) {
                    // The personal box chooses between the personal-address order and the dropship
                    // order. Both pass the bank name and MyCartList.randomId.
                    if (addressCheckBox.isChecked()) {
                        makePayment.setVisibility(View.VISIBLE);
                        DialogHelper.placeOrderWithPayment(getActivity(), "PesananPribadi", "TransferBank", MyCartList.randomId, selectedBank);
                        return;
                    }
                    if (!addressCheckBox.isChecked()) {

                        makePayment.setVisibility(View.VISIBLE);
                        DialogHelper.placeDropshipOrder(getActivity(), "Dropship", "TransferBank", MyCartList.randomId,selectedBank);
                        return;
                    }
                    Toast.makeText(getActivity(), "Pilih alamat pengiriman dahulu", Toast.LENGTH_SHORT).show();
                    makePayment.setVisibility(View.GONE);
                    return;
                }
                // shipping cost or price missing: the order has to be rebuilt from the cart
                makePayment.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Data Ongkir tidak update, Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
                ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                return;
            }

            // Reached when neither R.id.cod nor R.id.kirim is checked.
            DialogHelper.showAlertDialog(getActivity(), "Metode pembayaran", "Pilih system pembayaran dan pengiriman", SweetAlertDialog.WARNING_TYPE);
        } catch (Exception e) {
        }
    }

    /**
     * Leaves the courier spinner with an adapter that holds no entries, so no courier stays
     * selectable. Called whenever the address or payment path changes and when retries run out.
     */
    private void clearShippingOptions() {
        try {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, 0);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting null first makes the spinner drop the old adapter before the empty one is
            // attached.
            courierSpinner.setAdapter(null);
            courierSpinner.setAdapter(spinnerArrayAdapter);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Ops.. system terkendala, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the regency search dialog for the current provinceId. A pick stores regencyId and
     * writes the name into the regency field.
     */
    public void showRegencyDialog(final EditText cityField) {
        LayoutInflater customLayoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = customLayoutInflater.inflate(R.layout.custom_dialog_search, null);
        try {
            dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle("Daftar Kabupaten:");
            dialogBuilder.setMessage("Pilih kabupaten");
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(true);
            // The dialog is shown with an empty list; requestRegencies fills it through
            // fillRegencyList when the server answers.
            searchDialog = dialogBuilder.show();
            searchField = dialogLayout.findViewById(R.id.searchItem);
            searchField.addTextChangedListener(new KabupatenSearchWatcher(searchField));
            // AllCaps uppercases what is typed. The adapter filter compares in lower case, so the
            // case of the rows does not affect matching.
            searchField.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            resultList = dialogLayout.findViewById(R.id.listItem);
            // Cleared before the adapter is made, so rows from an earlier opening do not remain.
            regencyNames.clear();
            regencyAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, regencyNames);
            resultList.setAdapter(regencyAdapter);
            resultList.setClickable(true);
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    searchDialog.dismiss();
                    String selectedItem = String.valueOf(resultList.getItemAtPosition(position));
                    // Rows are "id: name", so "32: ABC" splits into "32" and " ABC". The name
                    // keeps the leading space, and a further colon inside a name would cut it
                    // short.
                    String[] itemParts = selectedItem.split(":");
                    String selectedCityName = itemParts[1];
                    regencyId = itemParts[0];

                    // cityField is the same view as editTexts entry 2, so both calls set the same
                    // field.
                    editTexts.get(2).setText(selectedCityName);
                    cityField.setText(selectedCityName);

                    Toast.makeText(getActivity(), "memilih " + selectedCityName, Toast.LENGTH_SHORT).show();

                }
            });
            // A new regency makes the old district and courier lists stale, so they and the
            // district field are cleared before the request.
            districtNames.clear();
            subdistrictList.clear();
            shippingOptionLabels.clear();
            editTexts.get(3).setText("");
            requestRegencies(provinceId);
        } catch (Exception e) {
            Toast.makeText(getContext(), "Ops..., ulang kembali", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one "id: name" row per regency to regencyNames, the list behind regencyAdapter, then
     * sets the adapter again so the open dialog shows the new rows.
     */
    private void fillRegencyList() {
        try {
            for (int i = 0; i < regencies.size(); i++) {
                regencyNames.add(regencies.get(i).getIdkab() + ": " + regencies.get(i).getKabupaten());
            }
            resultList.setAdapter(regencyAdapter);
            provinceAdapter.getFilter().filter("");
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Ops.. system terkendala, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends "id: name" rows for the provinces and refreshes the open dialog's list; filtering
     * with an empty string shows every row.
     */
    private void fillProvinceList() {
        try {
            for (int i = 0; i < provinces.size(); i++) {
                provinceNames.add(provinces.get(i).getIdprop() + ": " + provinces.get(i).getPropinsi());
            }
            resultList.setAdapter(provinceAdapter);
            provinceAdapter.getFilter().filter("");
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends "id: name" rows for the districts to districtNames and refreshes the open district
     * dialog the same way.
     */
    private void fillDistrictList() {
        try {
            for (int i = 0; i < districts.size(); i++) {
                districtNames.add(districts.get(i).getIdKec() + ": " + districts.get(i).getKecamatan());
            }
            resultList.setAdapter(districtAdapter);
            districtAdapter.getFilter().filter("");
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Ops.. system terkendala, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Turns the last shipping-cost response into spinner labels, leaving out options whose tariff
     * text is "0", and attaches the labels in a new adapter.
     */
    private void loadShippingOptions() {
        subdistrictList.clear();
        shippingOptionLabels.clear();
        try {
            for (int i = 0; i < shippingOptions.size(); i++) {
                // The comparison is on the tariff text, so only an exact "0" is left out.
                if (!"0".equals(shippingOptions.get(i).getTarif())) {
                    // Label format is the name, two spaces, "Rp." and the tariff, for example
                    // "JNE-REG  Rp.18000". The spinner listener splits on "Rp." and on "-" to read
                    // it back, so both parts must keep this shape.
                    shippingOptionLabels.add(shippingOptions.get(i).getJasa() + "  Rp." + shippingOptions.get(i).getTarif());
                }
            }
        } catch (Exception e) {
            // A null list, such as a response without a body, lands here; the spinner below is
            // still rebuilt with whatever labels were added.
            Toast.makeText(getActivity(), "Isi dan Lengkapi Alamat pribadi pada Profile Anda dan coba kembali", Toast.LENGTH_LONG).show();
        }
        try {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, shippingOptionLabels);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            courierSpinner.setAdapter(null);
            courierSpinner.setAdapter(spinnerArrayAdapter);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Ops.. system terkendala, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While checkout is shown, the navigation drawer is locked closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_payment_method_new, container, false);
        // Binding must happen before any use of the annotated views below.
        ButterKnife.bind(this, rootView);
        MainActivity.titleView.setText("CheckOut");
        // On KitKat and later, the no-limits window flag is cleared so the layout stays within the
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // paymentMethodsGroup and namabank are already bound. The other lookups return the same
        // views as editTexts entries 6, 2 and 3, plus the courier spinner.
        paymentMethodsGroup = rootView.findViewById(R.id.paymentMethodsGroup);
        namabank = rootView.findViewById(R.id.namabank);
        stateField = rootView.findViewById(R.id.stateEditText);
        cityField = rootView.findViewById(R.id.cityEditText);
        areaField = rootView.findViewById(R.id.areaEditText);
        courierSpinner = rootView.findViewById(R.id.spinongkir);
        // random code in [minUniqueCode, maxUniqueCode] subtracted from the total
        uniqueCode = new Random().nextInt(maxUniqueCode - minUniqueCode + 1) + minUniqueCode;
        // Flags and bank are reset on each view creation, so a recreated view starts a clean
        // session.
        shippingLookupPending = false;
        dataValid = false;
        profileIncomplete = false;
        selectedBank = "";
        // Called before the listeners are attached, so no listener fires.
        addressCheckBoxDropship.setChecked(false);
        MainActivity.searchIcon.setVisibility(View.GONE);
        MainActivity.cartIcon2.setVisibility(View.GONE);
        MainActivity.messageIcon.setVisibility(View.GONE);
        MainActivity.cartCount2View.setVisibility(View.GONE);
        try {
            // Cart values arrive as strings. An empty or non-numeric one throws here, and the
            // catch sends the user back to the cart.
            productPrice = Double.parseDouble(CartListAdapter.totalPrice);
            totalWeight = Double.parseDouble(CartListAdapter.totalWeight);
            storeDiscount = Double.parseDouble(MyCartList.storeDiscount);
            shippingDiscount = Double.parseDouble(MyCartList.shippingDiscount);
            tax = Double.parseDouble(MyCartList.taxPercent);
            // Turns the percentage into an amount: 11 percent of a 200000 price gives 22000.
            tax = (tax/100) * productPrice;

            jneCost = Double.parseDouble(MyCartList.admJne);
            jntCost = Double.parseDouble(MyCartList.admJnt);
            lionCost = Double.parseDouble(MyCartList.admLion);
            tikiCost = Double.parseDouble(MyCartList.admTiki);
            posCost = Double.parseDouble(MyCartList.admPos);

            // Both requests start only after the parse has succeeded, so requestRecap's callback
            // compares against the parsed price and weight.
            requestRecap();
            loadUserProfile();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        }

        // The personal and dropship boxes set each other to the opposite state. A listener runs
        // only when a box's state actually changes, so the nested call stops after one level.
        addressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Personal address chosen: the dropship form is hidden, the region fields,
                    // payment radio and bank are cleared, and the profile is reloaded to refill
                    // the personal address.
                    addNewAddressLayout.setVisibility(View.GONE);
                    addressDropship.setVisibility(View.VISIBLE);
                    addressDropship.setText("Belum ada Alamat Dropship");
                    addNewAddress.setText("Alamat Dropship");
                    addressCheckBoxDropship.setChecked(false);
                    editTexts.get(6).setText("");
                    editTexts.get(2).setText("");
                    editTexts.get(3).setText("");
                    addressDropship.setText("");
                    paymentMethodsGroup.clearCheck();
                    namabank.clearCheck();
                    selectedBank = "";


                    loadUserProfile();
                } else {
                    // Personal box cleared: the dropship form is shown, and the total and shipping
                    // cost are zeroed because a courier must be picked again for the new address.
                    addressCheckBoxDropship.setChecked(true);
                    addressCheckBox.setChecked(false);
                    addNewAddressLayout.setVisibility(View.VISIBLE);
                    addressCheckBox.setChecked(false);
                    addNewAddress.setText("Isi alamat lengkap Dropship dibawa ini ;");
                    editTexts.get(6).setText("");
                    editTexts.get(2).setText("");
                    editTexts.get(3).setText("");
                    grandTotal = 0;
                    textViews.get(4).setText(rupiahFormat.format(0));
                    pendingShippingCost = 0;
                    selectedShippingCost = 0;
                    clearShippingOptions();
                    textViews.get(2).setText(rupiahFormat.format(0));
                }
                // Runs after both branches. Any earlier courier choice belonged to the old
                // address, so the cost is zeroed and the spinner emptied.
                pendingShippingCost = 0;
                selectedShippingCost = 0;
                clearShippingOptions();
                textViews.get(2).setText(rupiahFormat.format(0));

            }
        });
        addressCheckBoxDropship.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A dropship order needs shipping, so R.id.kirim is checked, which also runs
                    // the payment-group listener.
                    paymentMethodsGroup.check(R.id.kirim);
                    addressCheckBox.setChecked(false);
                    addNewAddressLayout.setVisibility(View.VISIBLE);
                    addressCheckBox.setChecked(false);
                    addNewAddress.setText("Isi alamat lengkap Dropship dibawa ini :");
                    editTexts.get(6).setText("");
                    editTexts.get(2).setText("");
                    editTexts.get(3).setText("");
                    grandTotal = 0;
                    textViews.get(4).setText(rupiahFormat.format(0));

                } else {
                    // Dropship cleared: the personal box is checked again, the form is hidden, and
                    // the payment, bank and region fields are reset before the profile reload.
                    addressCheckBox.setChecked(true);
                    addressDropship.setVisibility(View.VISIBLE);
                    addressDropship.setText("Belum ada Alamat Dropship");
                    addNewAddressLayout.setVisibility(View.GONE);
                    addNewAddress.setText("Alamat Dropship");
                    addressCheckBoxDropship.setChecked(false);
                    editTexts.get(6).setText("");
                    editTexts.get(2).setText("");
                    editTexts.get(3).setText("");
                    paymentMethodsGroup.clearCheck();
                    namabank.clearCheck();
                    selectedBank = "";
                    loadUserProfile();
                }
                pendingShippingCost = 0;
                selectedShippingCost = 0;
                clearShippingOptions();
                textViews.get(2).setText(rupiahFormat.format(0));
            }
        });

        // Tapping the layout background hides the soft keyboard.
        choosePaymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
            }
        });

        // The province pick always opens. The regency and district picks below open only when the
        // level above holds text, so the id they send has been chosen.
        stateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProvinceDialog(stateField);
            }
        });
        cityField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedProvince = editTexts.get(6).getText().toString().trim();
                if (!"".equalsIgnoreCase(selectedProvince))
                    showRegencyDialog(cityField);
            }
        });
        areaField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedCity = editTexts.get(2).getText().toString().trim();
                if (!"".equalsIgnoreCase(selectedCity))
                    showDistrictDialog(areaField);
            }
        });
        courierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the label of the selected row, sets the courier fee and shipping cost, and
                // recomputes the summary; any exception sends the user back to the cart.
                try {
                    String courierItem = courierSpinner.getItemAtPosition(courierSpinner.getSelectedItemPosition()).toString();
                    selectedCourier = courierItem;
                    // For "JNE-REG  Rp.18000" the parts are "JNE-REG  " and "18000", and the
                    // second part is the cost.
                    String[] courierParts = courierItem.split("Rp.");
                    String shippingCostText = courierParts[1];
                    // The text before the first "-" names the courier ("JNE" here), which is
                    // matched without regard to case against the five fee fields.
                    courierName = selectedCourier.split("-")[0];
                    if (courierName.equalsIgnoreCase("jne")) {
                        selectedCourierCost = jneCost;
                    } else if (courierName.equalsIgnoreCase("j&t")) {
                        selectedCourierCost = jntCost;
                    } else if (courierName.equalsIgnoreCase("lion")) {
                        selectedCourierCost = lionCost;
                    } else if (courierName.equalsIgnoreCase("tiki")) {
                        selectedCourierCost = tikiCost;
                    } else if (courierName.equalsIgnoreCase("pos")) {
                        selectedCourierCost = posCost;
                    } else if (courierName.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Biaya admin ongkir tidak ditemukan", Toast.LENGTH_SHORT).show();
                    }
                    textViews.get(10).setText(rupiahFormat.format(selectedCourierCost));
                    // The unique code is shown as a deduction, next to the courier fee.
                    textViews.get(11).setText("- " + rupiahFormat.format(uniqueCode));

                    if (tax>0){
                        textViews.get(12).setVisibility(View.VISIBLE);
                        textViews.get(13).setVisibility(View.VISIBLE);
                        textViews.get(12).setText("Tax "+ MyCartList.taxPercent+"%");
                        textViews.get(13).setText(rupiahFormat.format(tax));
                        taxText = String.format("%.0f", tax);
                    }else{
                        textViews.get(12).setVisibility(View.GONE);
                        textViews.get(13).setVisibility(View.GONE);
                        taxText = String.format("%.0f", tax);
                    }

                    Toast.makeText(getActivity(), "Jasa Pengiriman : " + selectedCourier, Toast.LENGTH_SHORT).show();

                    // Parsed after the display updates. A non-numeric cost throws, and the catch
                    // returns to the cart.
                    selectedShippingCost = Double.parseDouble(shippingCostText);
                    refreshSummary();
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
                    ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both cart strings must be non-empty before the first summary is drawn; otherwise the
        // user is sent back to the cart.
        boolean weightAvailable = true, priceAvailable = true;
        if (CartListAdapter.totalWeight.equalsIgnoreCase(""))
            weightAvailable = false;

        if (CartListAdapter.totalPrice.equalsIgnoreCase(""))
            priceAvailable = false;

        if (priceAvailable & weightAvailable)
            updateOrderSummary();
        else {
            Toast.makeText(getActivity(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        }

        // Reacts to the payment choice by its position in the group, not by its id.
        paymentMethodsGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // After clearCheck the id is -1, findViewById finds no view, the index is -1, and
            // neither branch runs.
            View btn = paymentMethodsGroup.findViewById(checkedId);
            int index = paymentMethodsGroup.indexOfChild(btn);
            try {
                // Position 0 means no shipping. The personal box is set, the summary drops
                // shipping, courier fee, tax and code, and the bank and pending flag are cleared.
                if (index == 0) {
                    addNewAddressLayout.setVisibility(View.GONE);
                    addressCheckBoxDropship.setChecked(false);
                    addressCheckBox.setChecked(true);
                    showSummaryWithoutShipping();
                    namabank.clearCheck();
                    selectedBank = "";
                    shippingLookupPending = false;
                    return;
                }
                // Position 1 means shipping, which is blocked with a warning while the profile is
                // incomplete.
                if (index == 1) {
                    if (profileIncomplete) {
                        DialogHelper.showAlertDialog(getActivity(), "Mohon Lengkapi Profile data pribadi Anda terlebih dahulu", "", SweetAlertDialog.WARNING_TYPE);
                        return;
                    }
                    // The summary with the weight check runs first, then the flag is set, so a
                    // profile load that finishes later also requests options.
                    updateSummaryWithWeightCheck();
                    shippingLookupPending = true;
                    // When origin, destination district, weight and courier setting are all
                    // non-empty, the options are requested now. Otherwise, on the personal path,
                    // the profile is reloaded and its callback requests them because the flag is
                    // already set.
                    if (!MainActivity.originDistrictId.equalsIgnoreCase("") && !districtId.equalsIgnoreCase("") && !CartListAdapter.totalWeight.equalsIgnoreCase("") && !MyCartList.courierSetting.equalsIgnoreCase(""))
                        requestShippingOptions(MainActivity.originDistrictId, districtId, CartListAdapter.totalWeight, MyCartList.courierSetting);
                    else if (addressCheckBox.isChecked()){
                        loadUserProfile();
                    }

                }
            } catch (Exception ignored) {
            }
        });

        // Maps the bank radio position to a name: 0 is bca, 1 is bri and 2 is mandiri. Any other
        // index, such as -1 after clearCheck, returns and leaves selectedBank unchanged, which is
        // why the callers clear it themselves.
        namabank.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            View btn = namabank.findViewById(checkedId);
            int index = namabank.indexOfChild(btn);
            String selectedName;
            if (index == 0) selectedName = "bca";
            else if (index == 1) selectedName = "bri";
            else if (index == 2) selectedName = "mandiri";
            else return;
            selectedBank = selectedName;
        });

        return rootView;
    }

    /**
     * Shows a non-cancellable progress HUD, asks the server for shipping options between two
     * district ids for the cart weight and courier setting, and on success stores the list and
     * rebuilds the spinner. The HUD is dismissed on every outcome, and a failure only shows an
     * alert.
     */
    public void requestShippingOptions(String sourceDistrictId, String destinationDistrictId, String weight, String courier) {
        final KProgressHUD progressDialog = KProgressHUD.create(requireActivity());
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        SecureApiClient.getService().getShippingCost(SplashScreen.token,sourceDistrictId, destinationDistrictId, weight, courier).enqueue(new Callback<List<RjOngkirRespon>>() {
            @Override
            public void onResponse(Call<List<RjOngkirRespon>> call, Response<List<RjOngkirRespon>> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        shippingOptions = response.body();
                        loadShippingOptions();
                    } else
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Data kurir tidak dapat ditemukan, coba kembali", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<RjOngkirRespon>> call, Throwable t) {
                progressDialog.dismiss();
                DialogHelper.showAlertDialog(getActivity(), "Ops..Jaringan internet terputus", "Data Ongkir tidak ditemukan", -2);
            }
        });
    }


    protected void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Opens the province search dialog. The province, regency and district fields are cleared
     * first because a new province invalidates the levels below; the list fills when
     * requestProvinces answers.
     */
    public void showProvinceDialog(final EditText stateField) {
        LayoutInflater customLayoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = customLayoutInflater.inflate(R.layout.custom_dialog_search, null);
        try {
            editTexts.get(6).setText("");
            editTexts.get(2).setText("");
            editTexts.get(3).setText("");
            dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle("Daftar Propinsi:");
            dialogBuilder.setMessage("Pilih propinsi");
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(true);
            searchDialog = dialogBuilder.show();
            searchField = dialogLayout.findViewById(R.id.searchItem);
            searchField.addTextChangedListener(new PropinsiSearchWatcher(searchField));
            searchField.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            resultList = dialogLayout.findViewById(R.id.listItem);
            provinceNames.clear();
            provinceAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, provinceNames);
            resultList.setAdapter(provinceAdapter);
            resultList.setClickable(true);
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    searchDialog.dismiss();
                    String selectedItem = String.valueOf(resultList.getItemAtPosition(position));
                    String[] itemParts = selectedItem.split(":");
                    String selectedStateName = itemParts[1];
                    // provinceId is what requestRegencies sends when the regency dialog opens.
                    provinceId = itemParts[0];

                    editTexts.get(6).setText(selectedStateName);
                    stateField.setText(selectedStateName);

                    Toast.makeText(getActivity(), "memilih " + selectedStateName, Toast.LENGTH_SHORT).show();

                }
            });
            regencyNames.clear();
            districtNames.clear();
            editTexts.get(2).setText("");
            editTexts.get(3).setText("");
            requestProvinces();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Ops..., ulang kembali", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the district search dialog for regencyId. A pick completes the address form: it stores
     * districtId, requests shipping options, shows a preview of the dropship address and sender,
     * hides the form and checks R.id.kirim.
     */
    public void showDistrictDialog(final EditText areaField) {
        LayoutInflater customLayoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = customLayoutInflater.inflate(R.layout.custom_dialog_search, null);

        try {
            dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle("Daftar Kecamatan:");
            dialogBuilder.setMessage("Pilih Kecamatan");
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(true);
            searchDialog = dialogBuilder.show();
            searchField = dialogLayout.findViewById(R.id.searchItem);
            searchField.addTextChangedListener(new KecamatanSearchWatcher(searchField));
            searchField.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            resultList = dialogLayout.findViewById(R.id.listItem);
            districtNames.clear();
            districtAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, districtNames);
            resultList.setAdapter(districtAdapter);
            resultList.setClickable(true);
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    searchDialog.dismiss();
                    String selectedItem = String.valueOf(resultList.getItemAtPosition(position));
                    String[] itemParts = selectedItem.split(":");
                    String selectedDistrictName = itemParts[1];
                    districtId = itemParts[0];

                    editTexts.get(3).setText(selectedDistrictName);
                    areaField.setText(selectedDistrictName);
                    Toast.makeText(getActivity(), "memilih " + selectedDistrictName, Toast.LENGTH_SHORT).show();
                    subdistrictList.clear();
                    shippingOptionLabels.clear();
                    // Origin is MainActivity.originDistrictId, and the weight is the cart total in
                    // the string form CartListAdapter holds.
                    requestShippingOptions(MainActivity.originDistrictId, districtId, CartListAdapter.totalWeight, MyCartList.courierSetting);
                    addNewAddress.setText("Alamat Dropship");
                    addressDropship.setVisibility(View.VISIBLE);
                    // Preview text only; the address used for the order is rebuilt from the same
                    // fields when the pay button is pressed.
                    String dropshipAddress = editTexts.get(0).getText().toString().trim() + ", " + editTexts.get(4).getText().toString().trim() + ", " + editTexts.get(3).getText().toString().trim() + ", " + editTexts.get(2).getText().toString().trim() + ", " + editTexts.get(6).getText().toString().trim() + ", " + editTexts.get(5).getText().toString().trim() + ", " + editTexts.get(1).getText().toString().trim();

                    String phone = editTexts.get(1).getText().toString().trim();
                    String pengirim = editTextspengirim.get(0).getText().toString().trim() + ", " + editTextspengirim.get(1).getText().toString().trim();
                    addressDropship.setText(dropshipAddress+"\n\nPengirim: \n"+pengirim);
                    addNewAddressLayout.setVisibility(View.GONE);
                    // Checking R.id.kirim runs the payment-group listener when the choice changes,
                    // and that listener recomputes the summary.
                    paymentMethodsGroup.check(R.id.kirim);
                }
            });
            subdistrictList.clear();
            shippingOptionLabels.clear();
            // regencyId comes from the regency pick or from the profile.
            requestDistricts(regencyId);
        } catch (Exception e) {
            Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        }
    }

    /**
     * Loads the profile of MainActivity.userId. A complete profile fills the personal address, its
     * ids and the checkout strings, then checks the personal box. A profile without a flat
     * address, or one that cannot be parsed, switches to the incomplete-profile layout, and
     * network failures retry on the shared counter.
     */
    public void loadUserProfile() {
        retryCount++;
        progressBar.setVisibility(View.VISIBLE);
        // The pay button stays hidden until a response arrives.
        makePayment.setVisibility(View.GONE);
        SecureApiClient.getService().getUserProfile(SplashScreen.token,MainActivity.userId,SplashScreen.appStoreName).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        UserProfileResponse profileResponse = response.body();

                        makePayment.setVisibility(View.VISIBLE);
                        userEmail = profileResponse.getEmail();
                        String landmarkAddress = "";
                        try {
                            // A landmark is added after the flat with a leading comma. A null
                            // landmark throws and takes the incomplete-profile path in the inner
                            // catch.
                            if (!profileResponse.getLandmark().equalsIgnoreCase(""))
                                landmarkAddress = ", " + profileResponse.getLandmark();

                                    // With no flat address the profile cannot be used for
                                    // delivery: both address boxes and the form are hidden, the
                                    // link to the profile screen is shown, and profileIncomplete
                                    // is set.
                                    if (profileResponse.getFlat().equalsIgnoreCase("")) {
                                        addressCheckBox.setChecked(false);
                                        addressCheckBox.setVisibility(View.GONE);
                                        fillAddress.setVisibility(View.VISIBLE);
                                        addressCheckBoxDropship.setVisibility(View.GONE);
                                        addNewAddressLayout.setVisibility(View.GONE);
                                        addNewAddress.setVisibility(View.GONE);
                                        addressDropship.setVisibility(View.GONE);
                                        profileIncomplete = true;
                                    }  else {

                                        // profile fields are stored as "id:name"
                                        String stateInfos[] = profileResponse.getState().split(":");
                                        // A value without a colon has no element 1, so it throws
                                        // and takes the same incomplete-profile path.
                                        final String stateName = stateInfos[1];
                                        provinceId = stateInfos[0];

                                        String cityInfos[] = profileResponse.getCity().split(":");
                                        final String cityName = cityInfos[1];
                                        regencyId = cityInfos[0];

                                        String areaInfos[] = profileResponse.getLocality().split(":");
                                        final String areaName = areaInfos[1];
                                        districtId = areaInfos[0];

                                        String filteredAddress = profileResponse.getFlat().replaceAll(",", " ");
                                        filteredAddress = filteredAddress.replaceAll("\n", " ");
                                        // Same layout as the dropship address built at pay time:
                                        // name, flat, landmark, district, regency, province and
                                        // code, with the phone on its own line.
                                        String address = profileResponse.getName() + ", " + filteredAddress + landmarkAddress + ", " + areaName + ", " + cityName + ", " + stateName + ", " + profileResponse.getPincode() + "\n" + profileResponse.getMobile();
                                        checkoutAddress = address;
                                        addressCheckBox.setText(address);
                                        recipientPhone = profileResponse.getMobile();
                                        // Checking the box runs its listener only if the box was
                                        // unchecked. That listener reloads the profile once more,
                                        // and on the second pass the box is already checked, so
                                        // nothing repeats.
                                        addressCheckBox.setChecked(true);
                                        addressCheckBox.setVisibility(View.VISIBLE);
                                        addressDropship.setVisibility(View.VISIBLE);
                                    }

                                    // Set when the shipping option was picked before this profile
                                    // arrived; the request uses the district id just parsed.
                                    if (shippingLookupPending) {
                                        requestShippingOptions(MainActivity.originDistrictId, districtId, CartListAdapter.totalWeight, MyCartList.courierSetting);
                                    }


                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            addressCheckBox.setChecked(false);
                            addressCheckBox.setVisibility(View.GONE);
                            fillAddress.setVisibility(View.VISIBLE);
                            addressCheckBoxDropship.setVisibility(View.GONE);
                            addNewAddressLayout.setVisibility(View.GONE);
                            addNewAddress.setVisibility(View.GONE);
                            addressDropship.setVisibility(View.GONE);
                            profileIncomplete = true;
                        }

                    } else {
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // A response without a body, for example, throws on the first getter and ends
                    // here, sending the user back to the cart.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
                    ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);

                // Retries until the shared counter passes 3, after which resetCheckout shows the
                // no-connection panel.
                if (retryCount > 3) {
                    resetCheckout();
                } else {
                    try {
                        loadUserProfile();
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        choosePaymentLayout.setVisibility(View.GONE);
                        makePayment.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Recomputes the courier summary from the current fields. Example: price 200000 + shipping
     * 18000 + courier fee 2500 + tax 22000 - (shipping discount 10000 + store discount 5000 + code 37) =
     * 227463.
     */
    public void updateOrderSummary() {
        // Called once from onCreateView when the cart weight and price are present; the courier
        // fee and shipping cost are usually still 0 at that point.
        try {
            grandTotalText = "";
            totalWeight = Double.parseDouble(CartListAdapter.totalWeight);
            textViews.get(5).setVisibility(View.GONE);
            textViews.get(0).setText("Harga total ( Qty produk: " + CartListAdapter.totalQuantity + "pcs)");

            // The shipping value from MyCartList.latestResponse is parsed and then replaced by
            // selectedShippingCost. The parse still throws on a non-numeric value and sends the
            // user to the cart.
            shippingFee = Double.parseDouble(MyCartList.latestResponse.getShipping());
            shippingFee = selectedShippingCost;

            // weight brackets; none of them changes the cost here
            if (totalWeight <= 1300) {
            } else if ((totalWeight > 1300) & (totalWeight <= 2300)) {
            } else if ((totalWeight > 2300) & (totalWeight <= 3300)) {
            } else if ((totalWeight > 3300) & (totalWeight <= 4300)) {
            } else if (totalWeight > 4300) {
            }

            String discountString = "0";
            String grandTotalString = "0";
            String shippingDiscountString = "0";

            // The branch is chosen by the discount text "0"; besides its total, it decides whether
            // the store-discount rows show.
            if (MyCartList.storeDiscount.equalsIgnoreCase("0")) {
                grandTotal = (productPrice + selectedShippingCost + selectedCourierCost+ tax) - (shippingDiscount + uniqueCode);

                textViews.get(6).setVisibility(View.GONE);
                textViews.get(9).setVisibility(View.GONE);
            } else {
                textViews.get(6).setVisibility(View.VISIBLE);
                textViews.get(9).setVisibility(View.VISIBLE);
                textViews.get(9).setText("Diskon Toko ");
                textViews.get(6).setText("- " + rupiahFormat.format(storeDiscount));
                grandTotal = (productPrice + selectedShippingCost + selectedCourierCost+ tax) - (shippingDiscount + storeDiscount + uniqueCode);
                discountString = String.format("%.0f",storeDiscount);
            }

            discountText = discountString;
            // Replaces the value set in the branch and always subtracts storeDiscount. When the
            // discount text is "0", this equals the branch value as long as the parsed
            // storeDiscount is also 0.
            grandTotal = (productPrice + selectedShippingCost + selectedCourierCost+ tax) - (shippingDiscount + storeDiscount + uniqueCode);

            textViews.get(1).setText(rupiahFormat.format(productPrice));
            textViews.get(2).setText(rupiahFormat.format(selectedShippingCost));
            textViews.get(4).setText(rupiahFormat.format(grandTotal));
            // Weight in grams is shown as kilograms by dividing as doubles: 1500 becomes "1.5 kg".
            textViews.get(8).setText("Ongkos kirim " + "(" + (totalWeight / 1000) + " kg" + " )");
            textViews.get(7).setText("- " + rupiahFormat.format(shippingDiscount));
            textViews.get(10).setText(rupiahFormat.format(selectedCourierCost));
            textViews.get(11).setText("- " + rupiahFormat.format(uniqueCode));
            uniqueCodeText = String.valueOf(uniqueCode);

            if (tax>0){
                textViews.get(12).setVisibility(View.VISIBLE);
                textViews.get(13).setVisibility(View.VISIBLE);
                textViews.get(12).setText("Tax "+ MyCartList.taxPercent+"%");
                textViews.get(13).setText(rupiahFormat.format(tax));
                taxText = String.format("%.0f", tax);
            }else{
                textViews.get(12).setVisibility(View.GONE);
                textViews.get(13).setVisibility(View.GONE);
                taxText = String.format("%.0f", tax);
            }

            // "%.0f" gives whole rupiah: 227463.0 becomes "227463".
            grandTotalString = String.format("%.0f", grandTotal);
            shippingDiscountString = String.format("%.0f", shippingDiscount);
            String courierCostString = String.format("%.0f", selectedCourierCost);
            grandTotalText = grandTotalString;
            shippingDiscountText =  shippingDiscountString;
            courierCostText =  courierCostString;
        } catch (Exception e) {
            Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        }
    }

    /**
     * Summary for the first payment option: total is price minus store discount, with no shipping,
     * courier fee, tax, shipping discount or unique code. Example: 200000 - 5000 = 195000. The exported
     * strings for the left-out items are all "0".
     */
    public void showSummaryWithoutShipping() {
        try {
            // Weight is zeroed because this path ships nothing.
            totalWeight = 0;
            grandTotalText = "";
            makePayment.setVisibility(View.VISIBLE);
            String discountString = "0";
            String grandTotalString = "0";

            // With the discount text "0", the total is the price alone and the discount rows are
            // hidden.
            if (MyCartList.storeDiscount.equalsIgnoreCase("0")) {
                grandTotal = productPrice;
                textViews.get(6).setVisibility(View.GONE);
                textViews.get(9).setVisibility(View.GONE);
                discountString = String.format("%.0f", storeDiscount);
            } else {
                textViews.get(6).setVisibility(View.VISIBLE);
                textViews.get(9).setVisibility(View.VISIBLE);
                textViews.get(9).setText("Diskon Toko ");
                textViews.get(6).setText("- " + rupiahFormat.format(storeDiscount));
                grandTotal = (productPrice - storeDiscount);
                discountString = String.format("%.0f", storeDiscount);
            }


            discountText = discountString;
            textViews.get(5).setVisibility(View.GONE);
            textViews.get(0).setText("Harga total " + "( Qty produk: " + CartListAdapter.totalQuantity + "pcs)");
            textViews.get(1).setText(rupiahFormat.format(productPrice));
            textViews.get(2).setText(rupiahFormat.format(0));
            textViews.get(4).setText(rupiahFormat.format(grandTotal));
            textViews.get(5).setVisibility(View.GONE);
            textViews.get(7).setText(rupiahFormat.format(0));
            textViews.get(10).setText(rupiahFormat.format(0));
            textViews.get(8).setText("Ongkos kirim");
            textViews.get(11).setText(rupiahFormat.format(0));

            textViews.get(12).setVisibility(View.GONE);
            textViews.get(13).setVisibility(View.GONE);

            grandTotalString = String.format("%.0f", grandTotal);
            grandTotalText = grandTotalString;

            taxText = String.valueOf(0);

            uniqueCodeText = String.valueOf(0);
            shippingDiscountText = String.valueOf(0);
            courierCostText =  String.valueOf(0);

        } catch (Exception e) {
            Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        }
    }


    /**
     * Fetches the server recap of the cart for MyCartList.randomId and checks it against the
     * values parsed in onCreateView. Only a success whose price and weight are non-zero and equal
     * to the local ones sets dataValid. A zero, a mismatch or a success value of "false" returns
     * to the cart.
     */
    public void requestRecap() {
        retryCount++;
        SecureApiClient.getService().getRecapDetail(SplashScreen.token, MainActivity.userId, MyCartList.randomId, SplashScreen.appStoreName).enqueue(new Callback<RekapistResponse>() {
            @Override
            public void onResponse(Call<RekapistResponse> call, Response<RekapistResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Toast.makeText(getActivity(), "Ops...System terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Ops...System terkendala, coba sesaat lagi", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {

                    // The whole body and its product list are kept in static fields.
                    recapResponse = response.body();
                    cartProducts = response.body().getProducts();
                    // success is a string compared without regard to case. A value other than
                    // "true" or "false" only shows a message and leaves dataValid unchanged.
                    if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        double backendPrice = Double.parseDouble(recapResponse.getRekapbayar());
                        double backendWeight = Double.parseDouble(recapResponse.getRekapberat());
                        if (backendPrice == 0) {
                            dataValid = false;
                            Toast.makeText(getActivity(), "Syetem mendeteksi Data Harga products tidak lengkap, coba ulang kembali", Toast.LENGTH_SHORT).show();
                            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                            return;
                        }

                        if (backendWeight == 0) {
                            dataValid = false;
                            Toast.makeText(getActivity(), "Syetem mendeteksi Data Berat products tidak lengkap, coba ulang kembali", Toast.LENGTH_SHORT).show();
                            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                            return;
                        }

                        // Compared as doubles after parsing, so a recap price of 200500 against a
                        // cart price of 200000 is a mismatch and returns to the cart. The |
                        // operator evaluates both sides, and the result is the same as with ||.
                        if (backendPrice != productPrice | backendWeight != totalWeight) {
                            dataValid = false;
                            Toast.makeText(getActivity(), "Syetem mendeteksi perbedaan Data, coba ulang kembali", Toast.LENGTH_SHORT).show();
                            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                            return;
                        }
                        dataValid = true;
                    } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                        Toast.makeText(getActivity(), "Pilih Item produk yg mau diproses !", Toast.LENGTH_SHORT).show();
                        ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                        return;
                    } else {
                        Toast.makeText(getActivity(), "Data tidak diketemukan", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RekapistResponse> call, Throwable t) {
                // Same shared-counter retry as the profile load.
                if (retryCount > 3) {
                    resetCheckout();
                } else {
                    try {
                        requestRecap();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "jaringan Internet Tidak tersedia", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Loads all provinces into the open province dialog. Unlike the regency and district requests,
     * a failure here retries on the shared counter.
     */
    public void requestProvinces() {
        retryCount++;
        final KProgressHUD progressDialog = KProgressHUD.create(requireActivity());
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        SecureApiClient.getService().getProvinces(SplashScreen.token).enqueue(new Callback<List<Semuaprop>>() {
            @Override
            public void onResponse(Call<List<Semuaprop>> call, Response<List<Semuaprop>> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        provinces = response.body();
                        fillProvinceList();
                    }
                    else {
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<Semuaprop>> call, Throwable t) {
                progressDialog.dismiss();
                // The HUD is dismissed before retrying; the retry creates its own HUD.
                if (retryCount > 3) {
                    resetCheckout();
                } else {
                    try {
                        requestProvinces();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        DialogHelper.showAlertDialog(getActivity(), "Jaringan internet terputus", "coba lagi", -2);
                    }
                }
            }
        });
    }

    /**
     * Loads the regencies of one province into the open regency dialog; a failure shows an alert
     * and does not retry.
     */
    public void requestRegencies(String provinceId) {
        final KProgressHUD progressDialog = KProgressHUD.create(requireActivity());
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        SecureApiClient.getService().getRegencies(SplashScreen.token, provinceId).enqueue(new Callback<List<KabRespon>>() {
            @Override
            public void onResponse(Call<List<KabRespon>> call, Response<List<KabRespon>> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        regencies = response.body();
                        fillRegencyList();
                    } else {
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "jaringan internet terputus, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<KabRespon>> call, Throwable t) {
                progressDialog.dismiss();
                DialogHelper.showAlertDialog(getActivity(), "Jaringan internet terputus", "coba lagi", -2);
            }
        });
    }

    /**
     * Loads the districts of one regency into the open district dialog; as with regencies, a
     * failure shows an alert and does not retry.
     */
    public void requestDistricts(String regencyId) {
        final KProgressHUD progressDialog = KProgressHUD.create(requireActivity());
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        SecureApiClient.getService().getDistricts(SplashScreen.token, regencyId).enqueue(new Callback<List<KecRespon>>() {
            @Override
            public void onResponse(Call<List<KecRespon>> call, Response<List<KecRespon>> response) {
                progressDialog.dismiss();
                try {
                    if (!response.isSuccessful()) {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Ops.. system terkendala, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    districts = response.body();
                    fillDistrictList();
                } catch (Exception e) {
                    try {
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), "Ops.. system terkendala, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<KecRespon>> call, Throwable t) {
                progressDialog.dismiss();
                DialogHelper.showAlertDialog(getActivity(), "Jaringan internet terputus", "coba lagi", -2);
            }
        });
    }

    /**
     * Summary drawn when the shipping option is picked. Besides the usual totals, a weight above
     * 4300 hides the pay button and shows a warning, but the rest of the summary is still
     * computed.
     */
    public void updateSummaryWithWeightCheck() {
        try {
            grandTotalText = "";
            totalWeight = Double.parseDouble(CartListAdapter.totalWeight);
            textViews.get(5).setVisibility(View.GONE);
            textViews.get(0).setText("Harga total ( Qty produk: " + CartListAdapter.totalQuantity + "pcs)");
            shippingFee = selectedShippingCost;

            // weight brackets; only an order above 4300 g is refused
            if (totalWeight <= 1300) {
            } else if ((totalWeight > 1300) & (totalWeight <= 2300)) {
            } else if ((totalWeight > 2300) & (totalWeight <= 3300)) {
            } else if ((totalWeight > 3300) & (totalWeight <= 4300)) {
             } else if (totalWeight > 4300) {
                // For example, a 4301 g cart is stopped here, while a 4300 g cart falls in the
                // bracket above and passes.
                makePayment.setVisibility(View.GONE);
                DialogHelper.showAlertDialog(getActivity(), "Berat Produk Over Limit", "Maksimum diperkenankan pesanan adalah 4Kg, mohon buka transaksi baru", SweetAlertDialog.WARNING_TYPE);
             }

            String discountString = "0";
            String grandTotalString = "0";
            String shippingDiscountString = "0";
            if (MyCartList.storeDiscount.equalsIgnoreCase("0")) {
                grandTotal = (productPrice + selectedShippingCost + selectedCourierCost + tax) - (shippingDiscount + uniqueCode);

                textViews.get(6).setVisibility(View.GONE);
                textViews.get(9).setVisibility(View.GONE);
            } else {
                textViews.get(6).setVisibility(View.VISIBLE);
                textViews.get(9).setVisibility(View.VISIBLE);
                textViews.get(9).setText("Diskon Toko ");
                textViews.get(6).setText("- " + rupiahFormat.format(storeDiscount));
                grandTotal = (productPrice + selectedShippingCost + selectedCourierCost + tax) - (shippingDiscount + storeDiscount + uniqueCode);

                discountString = String.format("%.0f", storeDiscount);
            }
            discountText = discountString;

            // Replaces the branch result and always subtracts storeDiscount, the same as the first
            // summary.
            grandTotal = (productPrice + selectedShippingCost + selectedCourierCost + tax) - (shippingDiscount + storeDiscount + uniqueCode);
            textViews.get(1).setText(rupiahFormat.format(productPrice));
            textViews.get(2).setText(rupiahFormat.format(selectedShippingCost));
            textViews.get(4).setText(rupiahFormat.format(grandTotal));

            // The label shows the cart weight in kilograms; a 2300 g cart shows "2.3 kg".
            textViews.get(8).setText("Ongkos kirim " + "(" + (totalWeight / 1000) + " kg" + " )");
            textViews.get(7).setText("- " + rupiahFormat.format(shippingDiscount));
            textViews.get(10).setText(rupiahFormat.format(selectedCourierCost));
            textViews.get(11).setText("- " + rupiahFormat.format(uniqueCode));
            uniqueCodeText = String.valueOf(uniqueCode);

            if (tax>0){
                textViews.get(12).setVisibility(View.VISIBLE);
                textViews.get(13).setVisibility(View.VISIBLE);
                textViews.get(12).setText("Tax "+ MyCartList.taxPercent+"%");
                textViews.get(13).setText(rupiahFormat.format(tax));
                taxText = String.format("%.0f", tax);
            }else{
                textViews.get(12).setVisibility(View.GONE);
                textViews.get(13).setVisibility(View.GONE);
                taxText = String.format("%.0f", tax);
            }

            grandTotalString = String.format("%.0f", grandTotal);
            grandTotalText = grandTotalString;
            shippingDiscountString = String.format("%.0f", shippingDiscount);
            String courierCostString = String.format("%.0f", selectedCourierCost);
            shippingDiscountText = shippingDiscountString;
            courierCostText = courierCostString;

        } catch (Exception e) {
            Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        }
    }

    /**
     * Summary after a courier pick. Unlike the other two shipping summaries, its total is the one
     * chosen by the store-discount branch.
     */
    public void refreshSummary() {
        try {
            grandTotalText = "";
            totalWeight = Double.parseDouble(CartListAdapter.totalWeight);
            textViews.get(5).setVisibility(View.GONE);
            textViews.get(0).setText("Harga total ( Qty produk: " + CartListAdapter.totalQuantity + "pcs)");
            shippingFee = selectedShippingCost;

            // weight brackets; none of them changes the cost here
            if (totalWeight <= 1300) {
            } else if ((totalWeight > 1300) & (totalWeight <= 2300)) {
            } else if ((totalWeight > 2300) & (totalWeight <= 3300)) {
            } else if ((totalWeight > 3300) & (totalWeight <= 4300)) {
            } else if (totalWeight > 4300) {
            }

            String discountString = "0";
            String grandTotalString = "0";
            String shippingDiscountString = "0";
            // With the discount text "0", storeDiscount is not subtracted: 150000 + 12000 + 2000 +
            // 0 tax - (0 + 25) = 163975.
            if (MyCartList.storeDiscount.equalsIgnoreCase("0")) {
                grandTotal = (productPrice + selectedShippingCost + selectedCourierCost + tax) - (shippingDiscount + uniqueCode);

                textViews.get(6).setVisibility(View.GONE);
                textViews.get(9).setVisibility(View.GONE);
            } else {
                textViews.get(6).setVisibility(View.VISIBLE);
                textViews.get(9).setVisibility(View.VISIBLE);
                textViews.get(9).setText("Diskon Toko ");
                textViews.get(6).setText("- " + rupiahFormat.format(storeDiscount));
                grandTotal = (productPrice + selectedShippingCost + selectedCourierCost + tax) - (shippingDiscount + storeDiscount +
                        uniqueCode);
                discountString = String.format("%.0f", storeDiscount);
            }
            discountText = discountString;

            textViews.get(1).setText(rupiahFormat.format(productPrice));
            textViews.get(2).setText(rupiahFormat.format(selectedShippingCost));
            textViews.get(4).setText(rupiahFormat.format(grandTotal));
            textViews.get(8).setText("Ongkos kirim " + "(" + (totalWeight / 1000) + " kg" + " )");
            textViews.get(7).setText("- " + rupiahFormat.format(shippingDiscount));
            textViews.get(10).setText(rupiahFormat.format(selectedCourierCost));
            textViews.get(11).setText("- " + rupiahFormat.format(uniqueCode));
            uniqueCodeText = String.valueOf(uniqueCode);

            if (tax>0){
                textViews.get(12).setVisibility(View.VISIBLE);
                textViews.get(13).setVisibility(View.VISIBLE);
                textViews.get(12).setText("Tax "+ MyCartList.taxPercent+"%");
                textViews.get(13).setText(rupiahFormat.format(tax));
                taxText = String.format("%.0f", tax);
            }else{
                textViews.get(12).setVisibility(View.GONE);
                textViews.get(13).setVisibility(View.GONE);
                taxText = String.format("%.0f", tax);
            }
            grandTotalString = String.format("%.0f", grandTotal);
            grandTotalText = grandTotalString;
            shippingDiscountString = String.format("%.0f", shippingDiscount);
            shippingDiscountText = shippingDiscountString;
            String courierCostString = String.format("%.0f", selectedCourierCost);
            courierCostText =  courierCostString;
        } catch (Exception e) {
            Toast.makeText(getContext(), "Silahkan checkout ulang", Toast.LENGTH_SHORT).show();
            ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
        }
    }


    /**
     * Used when retries run out. The counter goes back to 0 so a later call gets fresh tries, the
     * courier and shipping cost are cleared, and the no-connection panel replaces the checkout
     * layout; its retry button goes to onClick().
     */
    private void resetCheckout() {
        retryCount = 0;
        courierSpinner.setAdapter(null);
        selectedShippingCost =0;
        clearShippingOptions();
        textViews.get(2).setText(rupiahFormat.format(0));
        internetNotAvailable.setVisibility(View.VISIBLE);
        choosePaymentLayout.setVisibility(View.GONE);
        makePayment.setVisibility(View.GONE);
    }

    /**
     * Filters provinceAdapter after each edit. The id check passes because the watcher is built
     * with the search field itself.
     */
    private class PropinsiSearchWatcher implements TextWatcher {
        private View view;

        private PropinsiSearchWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable s) {
            if (view.getId() == R.id.searchItem)
                provinceAdapter.getFilter().filter(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Filters regencyAdapter after each edit of the regency dialog's search field.
     */
    private class KabupatenSearchWatcher implements TextWatcher {
        private View view;

        private KabupatenSearchWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable s) {
            if (view.getId() == R.id.searchItem)
                regencyAdapter.getFilter().filter(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Filters districtAdapter after each edit of the district dialog's search field.
     */
    private class KecamatanSearchWatcher implements TextWatcher {
        private View view;

        private KecamatanSearchWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable s) {
            if (view.getId() == R.id.searchItem)
                districtAdapter.getFilter().filter(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
