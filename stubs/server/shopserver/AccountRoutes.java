// Stand-in for the shop's backend: the account endpoints of the stand-in server.
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sign up, log in, password and verification mails, profile, seller level and push token. */
final class AccountRoutes {

    private final ShopState state;

    private AccountRoutes(ShopServer server) {
        this.state = server.state;
    }

    static void register(ShopServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        server.postWithToken(ShopServer.JSON + "register_supplier", "success", routes::register);
        server.postWithToken(ShopServer.JSON + "login_supplier_v2", "success", routes::login);
        server.postWithToken(ShopServer.JSON + "forgot_supplier", "success", routes::forgot);
        server.postWithToken(ShopServer.JSON + "resentmail_supplier", "success", routes::resendMail);
        server.postWithToken(ShopServer.JSON + "userprofile_supplier", "success", routes::profile);
        server.postWithToken(ShopServer.JSON + "updateprofile_supplier_v2", "success", routes::updateProfile);
        server.postWithToken(ShopServer.JSON + "userlevel", "success", routes::userLevel);
        server.postWithToken(ShopServer.JSON + "pushadd", "Success", routes::pushAdd);
    }

    private static String field(Map<String, String> form, String name) {
        return form.getOrDefault(name, "").trim();
    }

    private static Map<String, Object> reply(String success, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("success", success);
        json.put("message", message);
        return json;
    }

    /** SignUpResponse of a session: userid, namaemail (the email) and namacust (the name). */
    private static Map<String, Object> session(ShopState.User user, String message) {
        Map<String, Object> json = reply("true", message);
        json.put("userid", user.id);
        json.put("namaemail", user.email);
        json.put("namacust", user.name);
        return json;
    }

    private Object register(Map<String, String> form) {
        String name = field(form, "name");
        String email = field(form, "email");
        String password = form.getOrDefault("password", "");
        if (name.isEmpty() || !email.contains("@") || password.isEmpty()) {
            return reply("false", "Nama, email dan password wajib diisi");
        }
        if (state.user(email) != null) {
            return reply("false", "Email sudah terdaftar, silakan login");
        }
        ShopState.User user = state.addUser(name, email, password);
        state.sendMail(email, "Verifikasi akun " + state.store.nama_app_toko);
        return session(user, "Pendaftaran berhasil, cek email untuk verifikasi akun");
    }

    private Object login(Map<String, String> form) {
        ShopState.User user = state.user(field(form, "email"));
        if (user == null) {
            return reply("false", "Email belum terdaftar");
        }
        if (!user.password.equals(form.getOrDefault("password", ""))) {
            return reply("false", "Password salah");
        }
        user.fcmToken = field(form, "token_fcm_regId");
        user.packageName = field(form, "package_app_name");
        return session(user, "Login berhasil");
    }

    private Object forgot(Map<String, String> form) {
        ShopState.User user = state.user(field(form, "email"));
        if (user == null) {
            return reply("false", "Email belum terdaftar");
        }
        state.sendMail(user.email, "Reset password " + state.store.nama_app_toko);
        return reply("true", "Link reset password telah dikirim ke email " + user.email);
    }

    private Object resendMail(Map<String, String> form) {
        ShopState.User user = state.user(field(form, "email"));
        if (user == null) {
            return reply("false", "Email belum terdaftar");
        }
        if (user.verified) {
            return reply("false", "Akun sudah terverifikasi");
        }
        state.sendMail(user.email, "Verifikasi akun " + state.store.nama_app_toko);
        return reply("true", "Email verifikasi telah dikirim ulang ke " + user.email);
    }

    /** UserProfileResponse; success is "verify" while the email is not confirmed. */
    private Object profile(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (user == null) {
            return reply("login", "Silakan login");
        }
        Map<String, Object> json = reply(user.verified ? "true" : "verify", "Profil");
        json.put("email", user.email);
        json.put("name", user.name);
        json.put("mobile", user.mobile);
        json.put("flat", user.flat);
        json.put("landmark", user.landmark);
        json.put("pincode", user.pincode);
        json.put("state", user.state);
        json.put("city", user.city);
        json.put("locality", user.locality);
        json.put("gender", user.gender);
        return json;
    }

    private Object updateProfile(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (user == null) {
            return reply("login", "Silakan login");
        }
        user.name = field(form, "name");
        user.city = field(form, "city");
        user.state = field(form, "state");
        user.pincode = field(form, "pincode");
        user.locality = field(form, "local");
        user.flat = field(form, "flat");
        user.gender = field(form, "gender");
        user.mobile = field(form, "phone");
        user.landmark = field(form, "landmark");
        user.fcmToken = field(form, "token_fcm_regId");
        user.packageName = field(form, "package_app_name");
        return session(user, "Profil berhasil disimpan");
    }

    /** Post: success "true" when the user may upload products. */
    private Object userLevel(Map<String, String> form) {
        String email = field(form, "user_email");
        ShopState.User user = email.isEmpty() ? null : state.user(email);
        if (user == null || !"seller".equals(user.level)) {
            return reply("false", "Bukan penjual");
        }
        return reply("true", "seller");
    }

    /** RegistrationResponse (capitalised keys). */
    private Object pushAdd(Map<String, String> form) {
        String token = field(form, "accesstoken");
        if (token.isEmpty()) {
            return ShopServer.failure("Success", "Token kosong");
        }
        if (!state.pushTokens.contains(token)) {
            state.pushTokens.add(token);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Success", "true");
        json.put("Message", "Token tersimpan");
        return json;
    }
}
