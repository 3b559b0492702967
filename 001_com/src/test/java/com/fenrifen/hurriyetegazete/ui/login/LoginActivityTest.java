package com.fenrifen.hurriyetegazete.ui.login;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.base.EGApp;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.common.utils.JWTUtils;
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.textfield.TextInputLayout;
import com.revenuecat.purchases.Purchases;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J10 to J13: LoginActivity started by intent as the me tab and the newspaper tab start it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private EGApp app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.setOnline(true);
        app = (EGApp) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), android.content.Context.MODE_PRIVATE);
        // Offline page download off: the list reloads after log-in would otherwise fetch every page.
        prefs.edit().putInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), 0).apply();
    }

    private static LoginActivity start(String navigate, boolean isUserUpdate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("navigate", navigate).putExtra("isUserUpdate", isUserUpdate);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** The screen the login graph shows, once its view is up. */
    private static <T extends Fragment> T at(LoginActivity a, Class<T> type) {
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        waitUntil(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment())
                && host.getChildFragmentManager().getPrimaryNavigationFragment().isResumed());
        return type.cast(host.getChildFragmentManager().getPrimaryNavigationFragment());
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.requireView().findViewById(id)).setText(text);
    }

    private static void click(Fragment f, int id) {
        f.requireView().findViewById(id).performClick();
    }

    private static String error(Fragment f, int layoutId) {
        CharSequence e = ((TextInputLayout) f.requireView().findViewById(layoutId)).getError();
        return e == null ? null : e.toString();
    }

    /** Waits for a new dialog and returns its message. */
    private static String dialogMessage(Dialog before) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void okLatestDialog() {
        ((Button) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity logIn(String email, String password) {
        LoginActivity a = start("login", false);
        LoginFragment login = at(a, LoginFragment.class);
        type(login, R.id.input_eposta, email);
        type(login, R.id.input_password, password);
        click(login, R.id.tv_login);
        waitUntil(a::isFinishing);
        return a;
    }

    /** Calls the API stand-in directly (to make a user, or to read an account as the server holds it). */
    private static JsonObject serverAccount(String method, String path, String token, String body) {
        try {
            URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "api/v1/jalrefen/" + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loginStoresTokenAndUserConfirmsKvkkReloadsAndReturns1410() throws Exception {
        LoginActivity first = start("login", false);
        TextView agreement = at(first, LoginFragment.class).requireView().findViewById(R.id.txtLoginAgreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent legal = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), legal.getComponent().getClassName());
        assertFalse(legal.getStringExtra("PRIVACY_POLICY").isEmpty());

        LoginActivity a = logIn("okur@example.com", "Parola1234");
        assertEquals(1410, shadowOf(a).getResultCode());
        String token = prefs.getString(AppConstant.Companion.getTOKEN(), "");
        String userId = new JSONObject(JWTUtils.INSTANCE.decoded(token)).getString("sub");
        assertEquals(userId, app.appHelpers.getUser().getId());
        assertEquals("okur@example.com", app.appHelpers.getUser().getEmail());
        assertEquals("Parola1234", prefs.getString(AppConstant.Companion.getPASSWORD(), ""));
        assertNotNull(app.appHelpers.getDownloadOption());
        assertNotNull(app.appHelpers.getSubscriptionStatus());
        waitUntil(() -> serverAccount("GET", "Auth/GetUserInfo", token, null).getAsJsonObject("result")
                .getAsJsonArray("tenantDetails").get(0).getAsJsonObject().get("hasKvvkPermission").getAsBoolean());
        String[] billingUser = new String[1];
        Purchases.getSharedInstance().restorePurchases(new com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback() {
            @Override public void onReceived(com.revenuecat.purchases.CustomerInfo info) { billingUser[0] = info.getOriginalAppUserId(); }
            @Override public void onError(com.revenuecat.purchases.PurchasesError error) { }
        });
        waitUntil(() -> billingUser[0] != null);
        assertEquals(userId, billingUser[0]);
    }

    @Test
    public void loginRejectsBadEmailAndWrongPassword() {
        LoginActivity a = start("login", false);
        LoginFragment login = at(a, LoginFragment.class);
        type(login, R.id.input_eposta, "okur@");
        click(login, R.id.tv_login);
        assertEquals(a.getString(R.string.enter_valid_email), error(login, R.id.textInputLayout1));

        type(login, R.id.input_eposta, "okur@example.com");
        type(login, R.id.input_password, "Yanlis1234");
        click(login, R.id.tv_login);
        assertEquals("E-posta adresi veya şifre hatalı.", dialogMessage(ShadowDialog.getLatestDialog()));
        assertFalse(a.isFinishing());

        // with the server unreachable the error is not JSON: its text is shown
        okLatestDialog();
        TestSupport.server().stop();
        click(login, R.id.tv_login);
        assertTrue(dialogMessage(ShadowDialog.getLatestDialog()).contains("localhost"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerWithBirthDateAndGenderShowsSuccessThenLogsIn() {
        LoginActivity a = start("login", false);
        click(at(a, LoginFragment.class), R.id.rel_create_account);
        RegisterFragment register = at(a, RegisterFragment.class);
        type(register, R.id.input_name, "Ay2se");
        assertEquals("Yalnızca harf girebilirsiniz!", ShadowToast.getTextOfLatestToast());
        assertEquals("Ayse", ((EditText) register.requireView().findViewById(R.id.input_name)).getText().toString());
        String email = "yeni" + System.nanoTime() + "@example.com";
        type(register, R.id.input_surname, "Yilmaz");
        type(register, R.id.input_eposta, email);
        type(register, R.id.input_password, "Guclu.Sifre1");

        click(register, R.id.rel_birth_date);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 12);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12/5/1990", ((TextView) register.requireView().findViewById(R.id.txt_choose_birthday_date)).getText().toString());

        click(register, R.id.rel_gender);
        waitUntil(() -> ShadowDialog.getLatestDialog() != date);
        ListView genders = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        genders.performItemClick(null, 1, 1);
        okLatestDialog();
        assertEquals("Kadın", ((TextView) register.requireView().findViewById(R.id.txt_choose_gender)).getText().toString());

        ((CheckBox) register.requireView().findViewById(R.id.check_user_agreement)).setChecked(true);
        click(register, R.id.tv_register);
        click(at(a, RegisterSuccessFragment.class), R.id.tv_login);
        LoginFragment login = at(a, LoginFragment.class);
        type(login, R.id.input_eposta, email);
        type(login, R.id.input_password, "Guclu.Sifre1");
        click(login, R.id.tv_login);
        waitUntil(a::isFinishing);
        assertEquals(1410, shadowOf(a).getResultCode());
        assertEquals("Ayse", app.appHelpers.getUser().getFirstName());
    }

    @Test
    public void registerRejectsBadEmailWeakPasswordUntickedAgreementAndTakenEmail() {
        LoginActivity a = start("register", false);
        RegisterFragment register = at(a, RegisterFragment.class);
        type(register, R.id.input_name, "Ali");
        type(register, R.id.input_surname, "Veli");
        type(register, R.id.input_eposta, "ali@veli");
        type(register, R.id.input_password, "parola12");
        click(register, R.id.tv_register);
        assertEquals("Lütfen geçerli bir E-posta adresi giriniz", error(register, R.id.textInputLayout3));
        assertTrue(error(register, R.id.textInputLayout4).startsWith("Şifreniz en az 8 karakter olmalıdır."));

        type(register, R.id.input_eposta, "okur@example.com");
        type(register, R.id.input_password, "Parola.1234");
        click(register, R.id.tv_register);
        assertEquals("Lütfen kullanıcı sözleşmesini onaylayınız.", dialogMessage(null));
        okLatestDialog();

        Dialog agreementDialog = ShadowDialog.getLatestDialog();
        ((CheckBox) register.requireView().findViewById(R.id.check_user_agreement)).setChecked(true);
        click(register, R.id.tv_register);
        assertEquals("Bu e-posta adresi ile kayıtlı bir kullanıcı var.", dialogMessage(agreementDialog));
        assertFalse(a.isFinishing());
    }

    @Test
    public void editProfileUpdatesServerConfirmsAndReturns1410() {
        String email = "profil" + System.nanoTime() + "@example.com";
        serverAccount("POST", "User/Register", null, "{\"firstName\":\"Eski\",\"lastName\":\"Ad\",\"email\":\"" + email
                + "\",\"password\":\"Parola.1234\"}");
        logIn(email, "Parola.1234");

        LoginActivity a = start("register", true);
        RegisterFragment edit = at(a, RegisterFragment.class);
        EditText emailField = edit.requireView().findViewById(R.id.input_eposta);
        assertEquals(email, emailField.getText().toString());
        assertFalse(emailField.isFocusable());
        assertEquals(View.GONE, edit.requireView().findViewById(R.id.tv_register).getVisibility());
        type(edit, R.id.input_name, "Yeni");
        click(edit, R.id.tv_user_update);
        assertEquals("Kullanıcı bilgileriniz başarıyla güncellendi.", dialogMessage(ShadowDialog.getLatestDialog()));
        okLatestDialog();
        assertTrue(a.isFinishing());
        assertEquals(1410, shadowOf(a).getResultCode());
        assertEquals("Yeni", app.appHelpers.getUser().getFirstName());
        String token = prefs.getString(AppConstant.Companion.getTOKEN(), "");
        assertEquals("Yeni", serverAccount("GET", "Auth/GetUserInfo", token, null).getAsJsonObject("result").get("firstName").getAsString());
    }

    @Test
    public void forgotPasswordSendsResetAndReturnsToLogin() {
        LoginActivity a = start("login", false);
        click(at(a, LoginFragment.class), R.id.tv_forgot_password);
        ForgotPasswordFragment forgot = at(a, ForgotPasswordFragment.class);
        type(forgot, R.id.input_eposta, "okur@example.com");
        click(forgot, R.id.tv_send);
        assertEquals(a.getString(R.string.forgot_password_sent), dialogMessage(ShadowDialog.getLatestDialog()));
        okLatestDialog();
        at(a, LoginFragment.class);
    }

    @Test
    public void forgotPasswordRejectsBadAndUnknownEmail() {
        LoginActivity a = start("login", false);
        click(at(a, LoginFragment.class), R.id.tv_forgot_password);
        ForgotPasswordFragment forgot = at(a, ForgotPasswordFragment.class);
        type(forgot, R.id.input_eposta, "kimse");
        click(forgot, R.id.tv_send);
        assertEquals(a.getString(R.string.enter_valid_email), error(forgot, R.id.textInputLayout1));

        type(forgot, R.id.input_eposta, "kimse@example.com");
        click(forgot, R.id.tv_send);
        assertEquals("Bu e-posta adresine kayıtlı kullanıcı bulunamadı.", dialogMessage(ShadowDialog.getLatestDialog()));
    }
}
