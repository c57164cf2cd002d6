/*
 * Runs the launch sequence. A fade-in animation starts the session and tax requests. Once the
 * animation has ended and the session request has returned Success, the promo-page and
 * product-list requests go out. A product-list success chains to the slider request and then the
 * category-list request, whose success caches data and opens MainActivity or Login. Results land
 * in public static fields that other screens read after navigation, and every failure path shows
 * the internetNotAvailable panel with its tryAgain button.
 */
package com.dalbetro.shop.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.shop.helpers.PreferenceHelper;
import app.network.SecureApiClient;

import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.DafterCategory;
import com.dalbetro.shop.MVP.Data_awalRespon;
import com.dalbetro.shop.MVP.Pajak;
import com.dalbetro.shop.MVP.Setup_collectPajakRespon;
import com.dalbetro.shop.MVP.SliderListResponse;
import com.dalbetro.shop.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class SplashScreen extends Activity implements Animation.AnimationListener {
	Animation fadeInAnimation;
	LinearLayout layoutLinear;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.errorText)
	TextView errorText;
	@BindView(R.id.internetNotAvailable)
	LinearLayout internetNotAvailable;
	@BindView(R.id.splashImage)
	ImageView splashImage;
	SharedPreferences localPrefs;
	SharedPreferences.Editor prefsEditor;
	Setup_collectPajakRespon taxResponse;
	Data_awalRespon initialData;
	/**
	 * Static lists filled by the loaders and read after navigation; each stays null until its
	 * request succeeds.
	 */
	public static List<SliderListResponse> sliderList;
	public static List<DafterCategory> categoryList;
	public static List<Pajak> taxList;
	String productId = "";
	String packageHash, etalaseName;
	/**
	 * Session values copied from a Success reply of loadInitialData; token and the supplier fields
	 * are arguments of every category request, so those requests must not run before that reply.
	 */
	public static String token, marginSetting, taxSetting, promoDiscountSetting, supplierToken, supplierDiscount, supplierName, supplierUserId, appStoreName, skipLogin;
	String userName;
	/**
	 * 1 when a product id arrived in the launch intent, else 0; set in navigateAfterSplash.
	 */
	public static int hasProductId;
	public static Category categoryResponse,etalaseCategoryResponse;
	/**
	 * One counter shared by every loader. Each call adds one, and a failure retries while it is at
	 * most 3 (2 for the tax loader), then resets it to 0 and shows the error panel. Successful
	 * calls also add to it, so the attempts left for one request depend on what ran before.
	 */
	int retryCount=0;
	/** Set when load_data_awal has given the session; the category loaders wait for it. */
	boolean sessionLoaded;

	/**
	 * Returns the lowercase hex MD5 of the UTF-8 bytes of message, 32 characters; the Java
	 * platform requires both MD5 and UTF-8, so the checked exceptions are rethrown unchecked.
	 */
	public static String md5Hex(String message) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return hex(md.digest(message.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	private static String hex(byte[] array) {
		StringBuilder sb = new StringBuilder();
		for (byte b : array) {
			// OR-ing 0x100 forces a three-digit hex string so a leading zero survives, and
			// substring keeps the last two digits. For b = 0x0A, 0x10A gives "10a", kept as "0a";
			// for b = -1, 0xFF | 0x100 = 0x1FF gives "ff".
			sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
		}
		return sb.toString();
	}

	/**
	 * Chooses the next screen once launch data is in; reached only from the loadCategories success
	 * path.
	 */
	private void navigateAfterSplash() {
		boolean isFromNotification=false;

		try {
			// productId holds the intent extra "id", which is null when absent; length() then
			// throws and the catch records 0, so a missing id and an empty one both count as no
			// notification.
			if (productId.length() > 0) {
				hasProductId = 1;
				isFromNotification=true;
			} else {
				hasProductId = 0;
			}
		} catch (Exception e) {
			hasProductId = 0;
		}

		// MainActivity opens when a stored email exists, the launch came with a product id, or the
		// stored "nama_app_toko" equals the appStoreName from the session reply; otherwise Login
		// opens.
		if (!PreferenceHelper.getString(SplashScreen.this, "email").equalsIgnoreCase("") || isFromNotification || PreferenceHelper.getString(SplashScreen.this, "nama_app_toko").equalsIgnoreCase(appStoreName)) {
			Intent intent = new Intent(SplashScreen.this, MainActivity.class);
			intent.putExtra("product_id", productId);
			intent.putExtra("etalase_nama", etalaseName);
			intent.putExtra("isFromNotification", isFromNotification);
			startActivity(intent);

		} else { //if user doesn't login
			DialogHelper.openActivity(SplashScreen.this, Login.class);
		}
		// finishAffinity closes this splash and any activities below it in the task, so pressing
		// back on the next screen leaves the app.
		finishAffinity();
	}

	/**
	 * Relaunches the app's launcher activity in a new task, clearing any copy above it; this
	 * splash is not finished here.
	 */
	private void restartApp() {
		PackageManager pm = this.getPackageManager();
		Intent mStartActivity = pm.getLaunchIntentForPackage(getPackageName());
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mStartActivity);
	}

	/**
	 * Fetches the category list, the last request of the chain after loadSliders; on success it
	 * caches the list as JSON under "newslist" and navigates away.
	 */
	public void loadCategories(){
		retryCount++;
		progressBar.setVisibility(View.VISIBLE);
		Call<List<DafterCategory>> call=  SecureApiClient.getService().getProductCategories(supplierUserId, token, supplierToken, "1", supplierName);

		call.enqueue(new Callback<List<DafterCategory>>() {
			@Override
			public void onResponse(Call<List<DafterCategory>> call, Response<List<DafterCategory>> response) {
				progressBar.setVisibility(View.GONE);
				try {
					if (response.isSuccessful()) {
						categoryList = response.body();

						//save data on local
						Gson gson = new Gson();

						String jsonNews = gson.toJson(categoryList);

						prefsEditor.putString("newslist", jsonNews);
						// commit writes synchronously, so the cached list is stored before
						// navigateAfterSplash ends this activity.
						prefsEditor.commit();
						userName = PreferenceHelper.getString(SplashScreen.this, "namaemail");
						navigateAfterSplash();

					} else {
						Toast.makeText(getApplicationContext(), "Ops.. system terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
						errorText.setText("Ops.. system terkendala, coba sesaat lagi");
						internetNotAvailable.setVisibility(View.VISIBLE);
						splashImage.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					errorText.setText("Ops.. system terkendala, coba sesaat lagi");
					internetNotAvailable.setVisibility(View.VISIBLE);
					splashImage.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Call< List<DafterCategory>> call, Throwable t) {
				progressBar.setVisibility(View.GONE);
				// Worked case with the counter at 0 and only this request failing: attempts run at
				// counts 1 to 4, and the fourth failure (4 > 3) resets the counter to 0 and shows
				// the error.
				if(retryCount>3){
					retryCount=0;
				}else{
					try {
						loadCategories();
						return;
					}catch(Exception e){progressBar.setVisibility(View.GONE);}
				}
				errorText.setText("Tidak ditemukan jaringan internet");
				internetNotAvailable.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);


			}
		});
	}

	/**
	 * Fetches the product list with the session values; its success is the only path that
	 * continues to loadSliders and so to navigation. The parameter token shadows the static field
	 * of the same name.
	 */
	public void loadCategory(final String token){
		retryCount++;
		Call<Category> call=  SecureApiClient.getService().getProductList(supplierUserId, token, supplierToken, 1, supplierName);

		call.enqueue(new Callback<Category>() {
			@Override
			public void onResponse(Call<Category> call, Response<Category> response) {
				try {
					if (response.isSuccessful()) {
						categoryResponse = response.body();

						// Any status other than Success is shown as the error text itself.
						if (!categoryResponse.getStatus().equalsIgnoreCase("Success")) {
							if (!categoryResponse.getStatus().equalsIgnoreCase("Success")) {
								errorText.setText(categoryResponse.getStatus());
								internetNotAvailable.setVisibility(View.VISIBLE);
								splashImage.setVisibility(View.GONE);
							} else {
								errorText.setText("Ops.. system terkendala, coba sesaat lagi !");
								internetNotAvailable.setVisibility(View.VISIBLE);
								splashImage.setVisibility(View.GONE);
							}
						} else {
							Gson gson = new Gson();
							String newData = gson.toJson(categoryResponse);
							if (!newData.equalsIgnoreCase("")) {
								// Cached as JSON under "categoryList" in the "localData"
								// preferences before the chain moves on.
								prefsEditor.putString("categoryList", newData);
								prefsEditor.commit();

								loadSliders();
							} else {
								Toast.makeText(getApplicationContext(), "Ops.. system terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
							}
						}

					} else {
						Toast.makeText(getApplicationContext(), "Ops.. system terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
						errorText.setText("Ops.. system terkendala, coba sesaat lagi");
						internetNotAvailable.setVisibility(View.VISIBLE);
						splashImage.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					errorText.setText("Ops.. system terkendala, coba sesaat lagi");
					internetNotAvailable.setVisibility(View.VISIBLE);
					splashImage.setVisibility(View.GONE);

				}
			}

			@Override
			public void onFailure(Call<Category> call, Throwable t) {
				// Same retry rule as the other loaders; each retry passes the same token again.
				if(retryCount>3){
					retryCount=0;
					errorText.setText("Tidak ditemukan jaringan internet, Cek internet koneksi");
				}else{
					try {
						loadCategory(token);
						return;
					}catch(Exception e){}
				}
				internetNotAvailable.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Requests the session settings for this package. A Success reply fills the static session
	 * fields and, if the animation has already ended, starts the two category loaders itself.
	 */
	public void loadInitialData(String packageHash, String packageName) {
		retryCount++;
		Call<Data_awalRespon> call = SecureApiClient.getService().loadInitialData( packageHash, packageName);
		call.enqueue(new Callback<Data_awalRespon>() {
			@Override
			public void onResponse(Call<Data_awalRespon> call, Response<Data_awalRespon> response) {

				try {
					if (response.isSuccessful()) {

						initialData = response.body();

						if (initialData.getStatus().equalsIgnoreCase("Success")) {


							skipLogin = initialData.getSkip_login();
							supplierName = initialData.getSupplier_name();

							supplierToken = initialData.getTok_sup();
							supplierDiscount = initialData.getPotongan_supplier();
							promoDiscountSetting = initialData.getSettingPromodiskon();
							marginSetting = initialData.getAmbil_margin();
							supplierUserId = initialData.getUser_id_kesupplier();
							token = initialData.getAZ_my_tokn();
							appStoreName = initialData.getNama_app_toko();
							taxSetting=initialData.getSet_pajak();
							// Read by onAnimationEnd. Whichever comes second, this reply or the
							// end of the animation, starts the category loaders.
							sessionLoaded = true;
							// After the fade-in (Try again, or a late reply) the category loaders start here.
							if (prefsEditor != null) {
								loadEtalaseCategory(token);
								loadCategory(token);
							}


						} else {
							// A status of "false" shows the server's message; "null" and any other
							// status show fixed texts.
							if (initialData.getStatus().equalsIgnoreCase("false")) {
								errorText.setText(initialData.getMessage());
								internetNotAvailable.setVisibility(View.VISIBLE);
								splashImage.setVisibility(View.GONE);
							} else if (initialData.getStatus().equalsIgnoreCase("null")) {
								errorText.setText("Ops...Busy no response ");
								internetNotAvailable.setVisibility(View.VISIBLE);
								splashImage.setVisibility(View.GONE);
							} else {
								errorText.setText("Ops.. system terkendala, coba sesaat lagi !");
								internetNotAvailable.setVisibility(View.VISIBLE);
								splashImage.setVisibility(View.GONE);
							}
						}

					} else {
						Toast.makeText(getApplicationContext(), "Ops.. system terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
						errorText.setText("Ops.. system terkendala, coba sesaat lagi");
						internetNotAvailable.setVisibility(View.VISIBLE);
						splashImage.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					errorText.setText("Ops.. system terkendala, coba sesaat lagi");
					internetNotAvailable.setVisibility(View.VISIBLE);
					splashImage.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Call<Data_awalRespon> call, Throwable t) {
				if(retryCount>3){
					retryCount=0;
					t.toString();
					errorText.setText("Tidak ditemukan jaringan internet, Cek internet koneksi");
				}else{
					try {
						// Retries with the same hash and the current package name.
						loadInitialData(packageHash,getPackageName());
						return;
					}catch(Exception e){errorText.setText("Tidak ditemukan jaringan internet");}
				}
				internetNotAvailable.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);

			}
		});
	}

	/**
	 * Fetches the slider list with the static token; on success it stores the list and continues
	 * to loadCategories.
	 */
	public void loadSliders() {
		retryCount++;
		Call<List<SliderListResponse>> call = SecureApiClient.getService().getSlider( token);
		call.enqueue(new Callback<List<SliderListResponse>>() {
			@Override
			public void onResponse(Call<List<SliderListResponse>> call, Response<List<SliderListResponse>> response) {

				try {
					if (response.isSuccessful()) {

						sliderList = response.body();
						loadCategories();

					} else {
						Toast.makeText(getApplicationContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
						errorText.setText("Data tidak ditemukan");
						internetNotAvailable.setVisibility(View.VISIBLE);
						splashImage.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// Any exception while handling the reply relaunches the app instead of showing
					// the error panel.
					restartApp();
				}
			}

			@Override
			public void onFailure(Call<List<SliderListResponse>> call, Throwable t) {
				if(retryCount>3){
					retryCount=0;
				}else{
					try {
						loadSliders();
						return;
					}catch(Exception e){}
				}
				errorText.setText("Tidak ditemukan jaringan internet");
				internetNotAvailable.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);



			}
		});
	}

	/**
	 * Fetches the promo page alongside loadCategory. Its result only fills etalaseCategoryResponse
	 * and never advances the chain, so navigation does not wait for it.
	 */
	public void loadEtalaseCategory(final String token){

		retryCount++;
		Call<Category> call = SecureApiClient.getService().getPromoPage(supplierUserId, token, supplierToken, 1, supplierName);
		call.enqueue(new Callback<Category>() {
			@Override
			public void onResponse(Call<Category> call, Response<Category> response) {

				try {
					if (response.isSuccessful()) {

						etalaseCategoryResponse = response.body();
						// A non-Success status shows the error panel without changing the error
						// text.
						if (!etalaseCategoryResponse.getStatus().equalsIgnoreCase("Success")) {

							if (!etalaseCategoryResponse.getStatus().equalsIgnoreCase("Success")) {
								internetNotAvailable.setVisibility(View.VISIBLE);
								splashImage.setVisibility(View.GONE);
							} else {
								errorText.setText("Ops.. system terkendala, coba sesaat lagi !");
								internetNotAvailable.setVisibility(View.VISIBLE);
								splashImage.setVisibility(View.GONE);
							}
						}


					} else {
						// An HTTP error here shows only a toast; the splash stays as it is.
						Toast.makeText(getApplicationContext(), "Ops.. system terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					errorText.setText("Ops.. system terkendala, coba sesaat lagi");
					internetNotAvailable.setVisibility(View.VISIBLE);
					splashImage.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Call<Category> call, Throwable t) {
				if(retryCount>3){
					retryCount=0;
					errorText.setText("Tidak ditemukan jaringan internet, Cek internet koneksi");
				}else{
					try {
						loadEtalaseCategory(token);
						return;
					}catch(Exception e){errorText.setText("Tidak ditemukan jaringan internet");}
				}
				internetNotAvailable.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Fetches the tax setup; a Success reply fills taxList, and nothing in the launch chain waits
	 * for it.
	 */
	public void loadTaxData(String packageHash, String packageName){
		retryCount++;
		Call<Setup_collectPajakRespon> call = SecureApiClient.getService().getTaxSetup( packageHash, packageName);
		call.enqueue(new Callback<Setup_collectPajakRespon>() {
			@Override
			public void onResponse(Call<Setup_collectPajakRespon> call, Response<Setup_collectPajakRespon> response) {

				try {
					// There is no isSuccessful check: an error reply has a null body, getStatus
					// then throws, and the catch shows the error panel.
					taxResponse = response.body();
					if (taxResponse.getStatus().equalsIgnoreCase("Success")) {

						taxList = taxResponse.getData_pajak();

					}
				} catch (Exception e) {
					errorText.setText("Ops.. system terkendala, coba sesaat lagi !   ");
					internetNotAvailable.setVisibility(View.VISIBLE);
					splashImage.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFailure(Call<Setup_collectPajakRespon> call, Throwable t) {
				// This loader gives up when the shared counter passes 2, one attempt sooner than
				// the others.
				if(retryCount>2){
					retryCount=0;
				}else{
					try {
						loadTaxData(packageHash,getPackageName());
						return;
					}catch(Exception e){}
				}
				errorText.setText("Tidak ditemukan jaringan internet, Cek internet koneksi ! ");
				internetNotAvailable.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);



			}
		});
	}

	/**
	 * Runs the tax and initial-data loaders again; a successful initial load starts the category
	 * loaders with the token it gives.
	 */
	@OnClick(R.id.tryAgain)
	public void onClick(){
		// Since prefsEditor was set when the animation ended, a Success reply to this new session
		// request starts the category loaders directly.
		if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
			internetNotAvailable.setVisibility(View.GONE);
			splashImage.setVisibility(View.VISIBLE);
			loadTaxData(packageHash,getPackageName());
			loadInitialData( packageHash, getPackageName());
		}else{
			errorText.setText("Tidak ditemukan jaringan internet");
			internetNotAvailable.setVisibility(View.VISIBLE);
			splashImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);


		/**
		 * Butter Knife
		 */
		ButterKnife.bind(this);

		// Lets the window extend past the screen edges so the splash layout can draw under the
		// system bars.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		// Lifts every StrictMode restriction for the main thread, including network and disk
		// access.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		SharedPreferences sharedPreferences = getSharedPreferences("cacheExist", Context.MODE_PRIVATE);

		// The MD5 hex of a fixed string is sent with the package name to the session and tax
		// endpoints.
		packageHash = md5Hex("APP_SECRET_PLACEHOLDER");

		try {
			// Extras "id" and "etalase" are passed on to MainActivity later; an exception here
			// relaunches the app.
			Intent intent = getIntent();
			productId = intent.getStringExtra("id");
			etalaseName=intent.getStringExtra("etalase");
		} catch (Exception ex) {
			restartApp();
		}

		// load the animation
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_fade_in);
		// set animation listener
		fadeInAnimation.setAnimationListener(this);

		layoutLinear = findViewById(R.id.layout_linear);

		layoutLinear.setVisibility(View.VISIBLE);
		// The fade-in drives the sequence: its start sends the first requests and its end may send
		// the category requests.
		layoutLinear.startAnimation(fadeInAnimation);
	}

	@Override
	public void onAnimationStart(Animation animation) {

		// check if the network is available or not
		if(NetworkUtils.isNetworkAvailable(getApplicationContext())){

			try {
				// Both requests go out together and answer independently; any exception while
				// sending relaunches the app.
				loadInitialData( packageHash, getPackageName());
				loadTaxData(packageHash,getPackageName());
			}catch (Exception e){
				restartApp();
			}
		}else{

			// With no network the requests are skipped and the panel with Try again is shown.
			errorText.setText("Tidak ditemukan jaringan internet");
			internetNotAvailable.setVisibility(View.VISIBLE);
			splashImage.setVisibility(View.GONE);
			layoutLinear.setBackgroundColor(getResources().getColor(R.color.white));
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// The editor is created here, and a non-null editor tells loadInitialData that the
		// animation has ended.
		localPrefs = getSharedPreferences("localData", Context.MODE_PRIVATE);
		prefsEditor = localPrefs.edit();


		// The category requests read token and the supplier fields that loadInitialData set at
		// animation start, so they go out only once it has answered with Success.
		if (!sessionLoaded) {
			return;
		}
		// Network is checked again, since it may have dropped during the animation.
		if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
			loadEtalaseCategory(token);
			loadCategory(token);
		}else{
			errorText.setText("Tidak ditemukan jaringan internet");
			internetNotAvailable.setVisibility(View.VISIBLE);
			splashImage.setVisibility(View.GONE);
			layoutLinear.setBackgroundColor(getResources().getColor(R.color.white));
			progressBar.setVisibility(View.GONE);
		}

	}
}
