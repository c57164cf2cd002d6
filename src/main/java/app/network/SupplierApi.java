/*
 * Declares a Retrofit service interface for a shop backend. Every method maps to one POST endpoint
 * under sample_shop, and Retrofit builds the implementation at runtime from the annotations, so
 * the interface keeps no state of its own. Each method returns an unexecuted Call: the caller runs
 * it with execute or enqueue, and the converter configured on the Retrofit instance turns the
 * response body into the declared type. All methods but one send their arguments as a form-encoded
 * body, and uploadAppImages sends a single multipart part. Several endpoints are reached through
 * overloads that differ only in whether a sort field is sent.
 */
package app.network;

import com.dalbetro.shop.MVP.AddToWishlistResponse;
import com.dalbetro.shop.MVP.Badge_UpdateNotifikasi;
import com.dalbetro.shop.MVP.CartistResponse;
import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.DafterCategory;
import com.dalbetro.shop.MVP.Data_awalRespon;
import com.dalbetro.shop.MVP.FAQResponse;
import com.dalbetro.shop.MVP.KabRespon;
import com.dalbetro.shop.MVP.KecRespon;
import com.dalbetro.shop.MVP.MyNotifikasiResponse;
import com.dalbetro.shop.MVP.MyOrdersResponse;
import com.dalbetro.shop.MVP.Post;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.MVP.RegistrationResponse;
import com.dalbetro.shop.MVP.RekapResponse;
import com.dalbetro.shop.MVP.RekapistResponse;
import com.dalbetro.shop.MVP.Respond;
import com.dalbetro.shop.MVP.RjOngkirRespon;
import com.dalbetro.shop.MVP.RjResiRespon;
import com.dalbetro.shop.MVP.SemuaVarian;
import com.dalbetro.shop.MVP.Semuaprop;
import com.dalbetro.shop.MVP.Setup_collectPajakRespon;
import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.MVP.SliderListResponse;
import com.dalbetro.shop.MVP.TermsResponse;
import com.dalbetro.shop.MVP.UserProfileResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

// ========================================
// API INTERFACE
// ========================================

/**
 * API Interface untuk Supplier Management
 */
public interface SupplierApi {

    // ========================================
    // AUTHENTICATION & REGISTRATION
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/register_supplier")
    Call<SignUpResponse> registerSupplier(
            @Field("az") String az,
            @Field("name") String name,
            @Field("email") String email,
            @Field("password") String password,
            @Field("logintype") String logintype,
            @Field("nama_app_toko") String namaAppToko);

    /**
     * Sends the registration fields without name, plus token_fcm_regId and package_app_name.
     * Retrofit leaves a String or Integer field out of the form body when its argument is null,
     * and this holds for every form method in this interface.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/login_supplier_v2")
    Call<SignUpResponse> loginSupplier(
            @Field("az") String az,
            @Field("email") String email,
            @Field("password") String password,
            @Field("logintype") String logintype,
            @Field("nama_app_toko") String namaAppToko,
            @Field("token_fcm_regId") String tokenFcmRegId,
            @Field("package_app_name") String packageAppName);

    /**
     * Sends only the email plus the az and nama_app_toko fields. It decodes into SignUpResponse,
     * the same type registration and login use, so callers read the outcome from one response
     * shape.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/forgot_supplier")
    Call<SignUpResponse> forgotPassword(
            @Field("az") String az,
            @Field("email") String email,
            @Field("nama_app_toko") String namaAppToko);

    /**
     * Lookup is keyed by user_id alone. It returns UserProfileResponse, while updateProfile
     * returns SignUpResponse, so the two calls cannot share response handling.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/userprofile_supplier")
    Call<UserProfileResponse> getUserProfile(
            @Field("az") String az,
            @Field("user_id") String userId,
            @Field("nama_app_toko") String namaAppToko);

    /**
     * Every profile field travels in the same request together with token_fcm_regId and
     * package_app_name. A field whose argument is null is omitted from the body rather than sent
     * as an empty string, so the server receives fewer fields for that call.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/updateprofile_supplier_v2")
    Call<SignUpResponse> updateProfile(
            @Field("az") String az,
            @Field("user_id") String userId,
            @Field("name") String name,
            @Field("city") String city,
            @Field("state") String state,
            @Field("pincode") String pincode,
            @Field("local") String local,
            @Field("flat") String flat,
            @Field("gender") String gender,
            @Field("phone") String phone,
            @Field("landmark") String landmark,
            @Field("nama_app_toko") String namaAppToko,
            @Field("token_fcm_regId") String tokenFcmRegId,
            @Field("package_app_name") String packageAppName);

    // ========================================
    // PRODUK MANAGEMENT
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_list_product")
    Call<Category> getProductList(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("page") int page,
            @Field("supplier") String supplier);

    /** get_list_product in the list's sort order: sort is "Terbaru", "Termurah" or "Termahal". */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_list_product")
    Call<Category> getProductList(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("page") int page,
            @Field("supplier") String supplier,
            @Field("sort") String sort);

    /** get_list_product_category_new in the list's sort order, as getProductList above. */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_list_product_category_new")
    Call<List<DafterCategory>> getProductCategories(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("page") String page,
            @Field("supplier") String supplier,
            @Field("sort") String sort);

    /** get_list_data_promo_perpage in the list's sort order, as getProductList above. */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_list_data_promo_perpage")
    Call<Category> getPromoPage(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("page") int page,
            @Field("supplier") String supplier,
            @Field("sort") String sort);

    /**
     * This overload of getProductCategories sends no sort field. Both overloads hit the same path,
     * so the only difference in the request body is whether sort appears. Here page is a String,
     * whereas getProductList takes an int.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_list_product_category_new")
    Call<List<DafterCategory>> getProductCategories(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("page") String page,
            @Field("supplier") String supplier);

    /**
     * Fetches one product by product_id. The body decodes into a single Product, not the Category
     * wrapper that the list and search calls return.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_detail_product")
    Call<Product> getProductDetail(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("product_id") String product_id,
            @Field("supplier") String supplier);

    /**
     * Search sends the same fields as the list calls plus keyword, and takes page as a String, so
     * the caller formats the number itself. For example, passing "2" sends page=2 in the body.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_search_product")
    Call<Category> searchProducts(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("keyword") String keyword,
            @Field("page") String page,
            @Field("supplier") String supplier);

    /**
     * This overload of getPromoPage sends no sort field. Its page is a primitive int, so it is
     * always present in the body, even at 0, unlike the boxed Integer fields that drop out when
     * null.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/get_list_data_promo_perpage")
    Call<Category> getPromoPage(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("page") int page,
            @Field("supplier") String supplier);

    /**
     * Posts to the recap stock-check path with the item field spelled iteamid and the recap field
     * rekapid. Unlike the product reads, it sends token instead of tok_sup.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/updaterekap_cekstok-supplier")
    Call<RekapResponse> updateRecapStock(
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("iteamid") String iteamid,
            @Field("rekapid") String rekapid,
            @Field("token") String token,
            @Field("supplier") String supplier);

    /**
     * Compared with getProductDetail, this call also sends user_id and nama_app_toko. It decodes
     * into the Category wrapper rather than a single Product, so callers handle it like a list
     * result.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/getproductdetail_byid_notif")
    Call<Category> getProductDetailByIdNotif(
            @Field("user_id") String user_id,
            @Field("customer_id") String customer_id,
            @Field("az") String az,
            @Field("tok_sup") String tok_sup,
            @Field("product_id") String product_id,
            @Field("supplier") String supplier,
            @Field("nama_app_toko") String nama_app_toko);

    // ========================================
    // KERANJANG BELANJA
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/add_cart_supplier")
    Call<AddToWishlistResponse> addToCart(
            @Field("az") String az,
            @Field("product_id") String product_id,
            @Field("userid") String userid,
            @Field("cartquantity") String cartquantity,
            @Field("size") String size,
            @Field("color") String color,
            @Field("product_name") String product_name,
            @Field("supplier_name") String supplier_name,
            @Field("berat") String berat,
            @Field("sellprice") String sellprice,
            @Field("image") String image,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * Sends az, user_id and nama_app_toko and decodes into CartistResponse. getBadgeCart sends the
     * same three fields and decodes the same type, differing only in its path.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/viewcart_supplier_newpajak")
    Call<CartistResponse> getCartNewTax(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * Shares its request fields and CartistResponse result with getCartNewTax, but posts to the
     * badge path.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/badge_viewcart_supplier")
    Call<CartistResponse> getBadgeCart(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * Addresses a cart line by iteamid. Quantity and size are passed as strings, and the result
     * type is shared with addToCart.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/updatecart_supplier")
    Call<AddToWishlistResponse> updateCart(
            @Field("az") String az,
            @Field("cartquantity") String cartquantity,
            @Field("cartsize") String cartsize,
            @Field("iteamid") String iteamid,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. With a base URL ending in /api/, the request goes to
     * /api/sample_shop/JSON/app_add_update_produk. It also sends no az field, unlike most calls
     * here.
     */
    @FormUrlEncoded
    @POST("sample_shop/JSON/app_add_update_produk")
    Call<Post> addOrUpdateProduct(
            @Field("product_id") String productId,
            @Field("ukuran") String ukuran,
            @Field("warna") String warna,
            @Field("stock") String stock,
            @Field("sellprice") String sellprice,
            @Field("image") String image);

    // ========================================
    // CHECKOUT & ORDERS
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/addorderscod_supplier")
    Call<SignUpResponse> addCodOrder(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("cart_id") String cart_id,
            @Field("address") String address,
            @Field("phone") String phone,
            @Field("paymentref") String paymentref,
            @Field("paystatus") String paystatus,
            @Field("total") String total,
            @Field("paymentmode") String paymentmode,
            @Field("id") String id,
            @Field("diskontoko") String diskontoko,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * Extends the COD order form with the ongkir, kurir, diskonongkir, adminongkir, kode_unik,
     * konfirm_bank and pajak fields. Every amount travels as a string exactly as passed, so any
     * number formatting is the caller's job.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/addorders_supplier_pajak")
    Call<SignUpResponse> addOrderWithTax(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("cart_id") String cart_id,
            @Field("address") String address,
            @Field("phone") String phone,
            @Field("ongkir") String ongkir,
            @Field("kurir") String kurir,
            @Field("paymentref") String paymentref,
            @Field("paystatus") String paystatus,
            @Field("total") String total,
            @Field("paymentmode") String paymentmode,
            @Field("id") String id,
            @Field("diskontoko") String diskontoko,
            @Field("diskonongkir") String diskonongkir,
            @Field("adminongkir") String adminongkir,
            @Field("nama_app_toko") String nama_app_toko,
            @Field("kode_unik") String kode_unik,
            @Field("konfirm_bank") String konfirm_bank,
            @Field("pajak") String pajak);

    /**
     * Sends the same fields as addOrderWithTax plus pengirim, and posts to the dropship path.
     * Retrofit writes the fields into the body in parameter order.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/addordersdropship_supplier_pajak")
    Call<SignUpResponse> addDropshipOrderWithTax(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("cart_id") String cart_id,
            @Field("address") String address,
            @Field("phone") String phone,
            @Field("pengirim") String pengirim,
            @Field("ongkir") String ongkir,
            @Field("kurir") String kurir,
            @Field("paymentref") String paymentref,
            @Field("paystatus") String paystatus,
            @Field("total") String total,
            @Field("paymentmode") String paymentmode,
            @Field("id") String id,
            @Field("diskontoko") String diskontoko,
            @Field("diskonongkir") String diskonongkir,
            @Field("adminongkir") String adminongkir,
            @Field("nama_app_toko") String nama_app_toko,
            @Field("kode_unik") String kode_unik,
            @Field("konfirm_bank") String konfirm_bank,
            @Field("pajak") String pajak);

    /**
     * Pages through orders filtered by payment_status. page_number and items_count are boxed
     * Integers, so null omits them instead of sending zero. For example, 2 and 10 send
     * page_number=2&items_count=10.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/vieworders_perpage_supplier_new")
    Call<MyOrdersResponse> getOrdersByPaymentStatus(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("payment_status") String payment_status,
            @Field("page_number") Integer page_number,
            @Field("items_count") Integer items_count,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * Uses the same paging pair as getOrdersByPaymentStatus, but filters on order_status instead
     * of payment_status and posts to the dikirim path.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/vieworders_perpage_supplier_dikirim")
    Call<MyOrdersResponse> getShippedOrders(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("order_status") String order_status,
            @Field("page_number") Integer page_number,
            @Field("items_count") Integer items_count,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * Although it looks up by order_id, it still sends the paging pair and adds pesan_tgl. The
     * result is the same MyOrdersResponse type the paged order calls use.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/vieworders_perOrderID_supplier_new_tgl")
    Call<MyOrdersResponse> getOrderById(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("order_id") String order_id,
            @Field("page_number") Integer page_number,
            @Field("items_count") Integer items_count,
            @Field("nama_app_toko") String nama_app_toko,
            @Field("pesan_tgl") String pesan_tgl);

    /**
     * The bank, total and date values are sent as strings exactly as passed. No conversion or
     * formatting happens in this interface.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/konfirm_bayar")
    Call<SignUpResponse> confirmPayment(
            @Field("az") String az,
            @Field("order_id") String order_id,
            @Field("konfirm_bank") String konfirm_bank,
            @Field("konfirm_totalbayar") String konfirm_totalbayar,
            @Field("konfirm_tgl") String konfirm_tgl);

    /**
     * set_status is a caller-supplied string sent alongside order_id. Nothing in this interface
     * limits its value.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/konfirm_terima_pesanan")
    Call<SignUpResponse> confirmReceipt(
            @Field("az") String az,
            @Field("order_id") String order_id,
            @Field("set_status") String set_status);

    /**
     * Fetches one recap by rekap_id. The field is spelled rekap_id here, while updateRecapStock
     * sends rekapid.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/viewrekap_supplier")
    Call<RekapistResponse> getRecapDetail(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("rekap_id") String rekap_id,
            @Field("nama_app_toko") String nama_app_toko);

    // ========================================
    // PROFILE & NOTIFIKASI
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/getmynotifikasi")
    Call<MyNotifikasiResponse> getNotifications(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("kategori") String kategori,
            @Field("page_number") Integer page_number,
            @Field("items_count") Integer items_count,
            @Field("nama_app_toko") String nama_app_toko);

    /**
     * Sends the same user_id, kategori and nama_app_toko fields as getNotifications but without
     * paging, and decodes into Badge_UpdateNotifikasi.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/badge_updatenotifikasi")
    Call<Badge_UpdateNotifikasi> updateBadgeNotification(
            @Field("az") String az,
            @Field("user_id") String user_id,
            @Field("kategori") String kategori,
            @Field("nama_app_toko") String nama_app_toko);

    // ========================================
    // MASTER DATA
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/load_data_awal")
    Call<Data_awalRespon> loadInitialData(
            @Field("az_main") String az_main,
            @Field("getPackageName") String getPackageName);

    /**
     * Sends only az and decodes a JSON array into List<SemuaVarian>. getColorVariants and
     * getSizeVariants share this element type, so one adapter can render all three lists.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_kategoriproduk")
    Call<List<SemuaVarian>> getCategories(
            @Field("az") String az);

    /**
     * Same request and element type as getCategories, posted to the color variant path.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_varianwarna")
    Call<List<SemuaVarian>> getColorVariants(
            @Field("az") String az);

    /**
     * Same request and element type as getCategories, posted to the size variant path.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_varianukuran")
    Call<List<SemuaVarian>> getSizeVariants(
            @Field("az") String az);

    /**
     * Returns the province list as List<Semuaprop>. getRegencies takes an id_prop argument and
     * getDistricts an id_kab, and each returns its own element type.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_propinsi")
    Call<List<Semuaprop>> getProvinces(
            @Field("az") String az);

    /**
     * Sends az plus id_prop and decodes a JSON array of KabRespon.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_kabupaten")
    Call<List<KabRespon>> getRegencies(
            @Field("az") String az,
            @Field("id_prop") String id_prop);

    /**
     * Sends az plus id_kab and decodes a JSON array of KecRespon.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_kecamatan")
    Call<List<KecRespon>> getDistricts(
            @Field("az") String az,
            @Field("id_kab") String id_kab);

    // ========================================
    // RAJA ONGKIR
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_ongkir")
    Call<List<RjOngkirRespon>> getShippingCost(
            @Field("az") String az,
            @Field("id_asal") String id_asal,
            @Field("id_tujuan") String id_tujuan,
            @Field("berat") String berat,
            @Field("kurir") String kurir);

    /**
     * Posts nores and kurir. As with getShippingCost, the body is a JSON array decoded into a
     * List, even when it holds one entry.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/cek_resi")
    Call<List<RjResiRespon>> getWaybill(
            @Field("az") String az,
            @Field("nores") String nores,
            @Field("kurir") String kurir);

    // ========================================
    // ADDITIONAL METHODS
    // ========================================

    @FormUrlEncoded
    @POST("/sample_shop/JSON/slider")
    Call<List<SliderListResponse>> getSlider(
            @Field("az") String az);

    /**
     * Sends only az and decodes a single FAQResponse object, not a list as getSlider does.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/faq")
    Call<FAQResponse> getFaq(
            @Field("az") String az);

    /**
     * Sends only az and decodes a single TermsResponse object.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/terms")
    Call<TermsResponse> getTerms(
            @Field("az") String az);

    /**
     * Sends az and an accesstoken field. The login and profile update calls send a separate
     * token_fcm_regId field instead.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/pushadd")
    Call<RegistrationResponse> addPushRegistration(
            @Field("az") String az,
            @Field("accesstoken") String accesstoken);

    /**
     * Sends the same three fields as forgotPassword to a different path and decodes into
     * SignUpResponse.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/resentmail_supplier")
    Call<SignUpResponse> resendVerificationMail(
            @Field("az") String az,
            @Field("email") String email,
            @Field("nama_app_toko") String nama_app_toko);

    // ========================================
    // CRUD Operations
    // ========================================

    @FormUrlEncoded
    @POST("sample_shop/JSON/hapus_produk")
    Call<Post> deleteProduct(
            @Field("az") String az,
            @Field("product_id") String id);

    /**
     * Sends one part with no name in the annotation, which Retrofit requires for a
     * MultipartBody.Part because the part carries its own name and filename. The relative path
     * resolves against the base URL, and it sits outside the JSON folder the other calls use.
     */
    @Multipart
    @POST("sample_shop/app_upload_images")
    Call<Respond> uploadAppImages(
            @Part MultipartBody.Part image);

    /**
     * Looks up by user_email rather than user_id. It decodes into the Post type that
     * deleteProduct, addOrUpdateProduct and submitVariant also return.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/userlevel")
    Call<Post> getUserLevel(
            @Field("az") String az,
            @Field("user_email") String user_email);

    /**
     * Sends az_main and getPackageName, like loadInitialData, instead of az. The path ends in
     * .php, and Retrofit requests it exactly as written.
     */
    @FormUrlEncoded
    @POST("/sample_shop/JSON/_API_SUPPLIER_/setup_collect_beapajak.php")
    Call<Setup_collectPajakRespon> getTaxSetup(
            @Field("az_main") String az_main,
            @Field("getPackageName") String getPackageName);

    /**
     * sellprice is a primitive int and is always sent, while stock is a boxed Integer that is
     * omitted when null. For example, 15000 and null send sellprice=15000 with no stock field.
     * Like addOrUpdateProduct, the path is relative to the base URL and no az field is sent.
     */
    @FormUrlEncoded
    @POST("sample_shop/JSON/app_submitvariant")
    Call<Post> submitVariant(
            @Field("name") String name,
            @Field("product_id") String product_id,
            @Field("sellprice") int sellprice,
            @Field("ukuran") String ukuran,
            @Field("warna") String warna,
            @Field("stock") Integer stock,
            @Field("kategori") String kategori,
            @Field("deskripsi") String deskripsi,
            @Field("berat") String berat);
}
