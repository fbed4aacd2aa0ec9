/*
 * Drives the login screen under Robolectric against the test server from the base class. Each test
 * builds LoginActivity, types the name and password through login() and presses the button. It
 * then inspects toasts, the latest alert dialog, the next started activity, the application object
 * and stored preferences. Server replies are handled off the main thread, so every check that
 * depends on one goes through waitFor instead of asserting at once. Follow-on screens are built
 * from captured intents, which walks multi-screen flows such as phone activation and password
 * reset.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginForgetAccountActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginInputPhoneNumber;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.RegistInputActivationActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.RegisterMailActivationActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.UseHelpList;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.webkit.WebView;

import cloud.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, saved accounts, activation after sign-in and the other exits of the login screen. */
public class LoginTest extends AppTestBase {

    /**
     * Resolves a string resource through the Robolectric application, so assertions compare
     * against the exact text the screens put in their toasts.
     */
    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * Builds the activity through create, start and resume. A null intent gives a plain launch,
     * while an intent captured from another screen replays that navigation, as the phone
     * activation test does.
     */
    private static LoginActivity start(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Both fields are set before the click because the handler reads them when clicked. Local
     * empty-field checks therefore toast before performClick returns, while server results need
     * waitFor. Returning the activity lets calls nest, as in next(login(...)).
     */
    private static LoginActivity login(LoginActivity a, String name, String password) {
        ((EditText) a.findViewById(R.id.edittext_login_user)).setText(name);
        ((EditText) a.findViewById(R.id.edittext_login_pass)).setText(password);
        a.findViewById(R.id.button_login).performClick();
        return a;
    }

    /** Waits for the next screen the activity starts and takes it. */
    private static Intent next(Activity a) throws InterruptedException {
        // Peeking lets the wait leave the intent in place; getNextStartedActivity then removes it,
        // so each started screen is taken once and a later call sees only newer ones.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static AlertDialog dialog() throws InterruptedException {
        // Requires the dialog to be showing, not just created, because the activation prompt
        // appears only after the login reply arrives.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signInSavesTheAccountFetchesTheGatewayAndOpensHome() throws Exception {
        // The account must be activated here, since unactivated accounts get the activation dialog
        // before Home, as the later tests show.
        UserApi.User user = server.users.add("login.j1@example.com", "secret1");
        user.actived = true;
        LoginActivity a = login(start(null), "login.j1@example.com", "secret1");

        // Once next() returns, the login reply has been handled, so the session values checked
        // below are already written.
        Intent home = next(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(a.isFinishing());
        HaierApplication app = HaierApplication.getIntenst();
        assertEquals(user.userId, app.getUserId_2());
        assertEquals(user.accessToken, app.getAccessToken());
        assertEquals("true_experience", app.getVirtalExperience());
        // The last login is one comma-joined string of name, password, user id and token; the
        // offline test writes the same format by hand.
        assertEquals("login.j1@example.com,secret1," + user.userId + "," + user.accessToken, app.getLastLogin());
        // The remember box starts checked, so the only saved account keeps its password.
        assertEquals("secret1", HaierAirDBUtil.getUsers(app).get(0).passWord);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(app);
        // The gateway address is fetched after Home is started, so the port is polled until
        // non-empty before either value is compared.
        waitFor(() -> !prefs.getString("haier.usdk.login.port").isEmpty());
        assertEquals("127.0.0.1", prefs.getString("haier.usdk.login.ip"));
        assertEquals(server.address().replaceAll(".*:", ""), prefs.getString("haier.usdk.login.port"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        server.users.add("login.j1b@example.com", "secret1");
        // The blank-name check comes first and toasts synchronously; a blank password with a name
        // gives the password toast instead.
        LoginActivity a = login(start(null), "", "x");
        assertEquals(text(R.string.string_login_account_no_null), ShadowToast.getTextOfLatestToast());
        login(a, "login.j1b@example.com", "");
        assertEquals(text(R.string.string_register_password_no_null), ShadowToast.getTextOfLatestToast());

        // A wrong password has to reach the server, so its toast is awaited, and no screen may be
        // started afterwards.
        login(a, "login.j1b@example.com", "wrong");
        waitFor(() -> text(R.string.string_login_pass_user_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withoutServerTheLastLoginSignsInOffline() throws Exception {
        // Seeds the last login in the comma-joined format, then points the server at port 1 so
        // requests fail and sign-in falls back to the saved entry.
        HaierApplication.getIntenst().saveLastLogin("login.j2@example.com,pw2,4711,tok2");
        System.setProperty("server.address", "http://127.0.0.1:1");
        LoginActivity a = login(start(null), "login.j2@example.com", "bad");
        // A matching name with a wrong password gives the password toast, while another name with
        // the saved password gives the no-account warning, so both must match.
        waitFor(() -> text(R.string.string_password_error).equals(ShadowToast.getTextOfLatestToast()));
        login(a, "other@example.com", "pw2");
        waitFor(() -> text(R.string.string_request_noaccount_warning).equals(ShadowToast.getTextOfLatestToast()));

        // The matching pair signs in offline and restores user id 4711 and token tok2, the third
        // and fourth fields of the saved string.
        login(a, "login.j2@example.com", "pw2");
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("4711", HaierApplication.getIntenst().getUserId_2());
        assertEquals("tok2", HaierApplication.getIntenst().getAccessToken());
    }

    @Test
    public void serverErrorMessageIsShownFromTheWorkerThread() throws Exception {
        // Appending /gone makes every request path unknown to the server. Its error text must
        // appear as a toast, followed by the no-account warning as the latest toast.
        System.setProperty("server.address", server.address() + "/gone");
        login(start(null), "login.err@example.com", "pw");
        waitFor(() -> ShadowToast.showedToast("no such path /gone/uhome/acbiz/login"));
        waitFor(() -> text(R.string.string_request_noaccount_warning).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedUsersFillTheFieldsAndTheBoxDecidesThePassword() throws Exception {
        // Before any sign-in, the dropdown arrow only toasts that no account is saved.
        server.users.add("login.j3a@example.com", "pwa").actived = true;
        server.users.add("login.j3b@example.com", "pwb").actived = true;
        LoginActivity a = start(null);
        a.findViewById(R.id.imageview_login_user_more).performClick();
        assertEquals(text(R.string.string_noaccount_warning), ShadowToast.getTextOfLatestToast());

        // next() only waits for Home here, so the account is stored before the screen is rebuilt.
        next(login(a, "login.j3a@example.com", "pwa"));
        a = start(null);
        // A fresh screen prefills the first saved account with its password.
        assertEquals("login.j3a@example.com", field(a, R.id.edittext_login_user));
        assertEquals("pwa", field(a, R.id.edittext_login_pass));
        ((CheckBox) a.findViewById(R.id.checkbox_remember_password)).setChecked(false);
        next(login(a, "login.j3b@example.com", "pwb"));

        a = start(null);
        // The first account is still the one prefilled, but with no password now that the box was
        // unchecked.
        assertEquals("login.j3a@example.com", field(a, R.id.edittext_login_user));
        assertEquals("", field(a, R.id.edittext_login_pass));
        a.findViewById(R.id.imageview_login_user_more).performClick();
        ListView list = (ListView) a.findViewById(R.id.listview_login_userlist);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second saved account. Picking it fills j3b and pwb from the saved list
        // and hides the list, and the arrow shows the list again.
        list.performItemClick(null, 1, 1);
        assertEquals("login.j3b@example.com", field(a, R.id.edittext_login_user));
        assertEquals("pwb", field(a, R.id.edittext_login_pass));
        assertEquals(View.GONE, list.getVisibility());
        a.findViewById(R.id.imageview_login_user_more).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void unactivatedMailAccountIsActivatedByTheLinkOfTheMailSentAgain() throws Exception {
        server.users.add("login.j5@example.com", "pw5");
        // Adding the account records a mailed activation link; keeping it shows that sending again
        // replaces the link and invalidates the old code.
        String first = server.users.mails.get("login.j5@example.com");
        LoginActivity a = login(start(null), "login.j5@example.com", "pw5");
        // The positive button opens mail activation and makes the server send a fresh mail.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent mail = next(a);
        assertEquals(RegisterMailActivationActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("login.j5@example.com", mail.getStringExtra("userName"));
        // The new mail arrives asynchronously after the screen starts, so the test waits for the
        // stored link to change.
        waitFor(() -> !first.equals(server.users.mails.get("login.j5@example.com")));
        // The stale link is refused and the new one activates, after which the same credentials go
        // straight to Home.
        assertTrue(browse(first, null).contains("wrong activation code"));
        assertTrue(browse(server.users.mails.get("login.j5@example.com"), null).contains("activated"));
        assertEquals(HomeActivity.class.getName(), next(login(start(null), "login.j5@example.com", "pw5")).getComponent().getClassName());
    }

    @Test
    public void unactivatedPhoneAccountIsActivatedWithTheSentCode() throws Exception {
        UserApi.User user = server.users.add("13900000401", "pw6");
        // A numeric account takes the phone path: the positive button hands the number to the
        // phone screen in the DISACTIVATION extra, which prefills its field.
        LoginActivity a = login(start(null), "13900000401", "pw6");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = next(a);
        assertEquals("13900000401", intent.getStringExtra("DISACTIVATION"));
        LoginInputPhoneNumber phone = Robolectric.buildActivity(LoginInputPhoneNumber.class, intent).setup().get();
        assertEquals("13900000401", field(phone, R.id.edittext_account_activation_phone_num));
        // Clearing the code first proves that the phone screen's button makes the server issue a
        // new one.
        user.activationCode = null;
        phone.findViewById(R.id.button_get_account_activation_succes).performClick();
        intent = next(phone);
        assertNotNull(user.activationCode);

        RegistInputActivationActivity code = Robolectric.buildActivity(RegistInputActivationActivity.class, intent).setup().get();
        ((EditText) code.findViewById(R.id.edittext_input_activation_code)).setText("x" + user.activationCode);
        code.findViewById(R.id.button_get_activation_succes).performClick();
        waitFor(() -> "wrong activation code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.actived);
        ((EditText) code.findViewById(R.id.edittext_input_activation_code)).setText(user.activationCode);
        code.findViewById(R.id.button_get_activation_succes).performClick();
        // The right code activates the account and starts the login screen with an intent that
        // prefills the number.
        intent = next(code);
        assertTrue(user.actived);
        assertEquals(text(R.string.string_register_activation_succes), ShadowToast.getTextOfLatestToast());
        assertEquals("13900000401", field(start(intent), R.id.edittext_login_user));
    }

    @Test
    public void cancelledActivationStillOpensHome() throws Exception {
        server.users.add("13900000402", "pw7");
        LoginActivity a = login(start(null), "13900000402", "pw7");
        // The negative button skips activation but still signs in, so Home opens for an
        // unactivated account.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsSetOnTheServersPageAndHelpOpens() throws Exception {
        server.users.add("login.j9@example.com", "oldpw").actived = true;
        LoginActivity a = start(null);
        a.findViewById(R.id.textview_forget_password).performClick();
        Intent intent = next(a);
        // The extra carries the bare constant, while the web screen loads the full URL built from
        // it.
        assertEquals(Const.FINDPASSWORDOFOTHERS, intent.getStringExtra("forgetPassword"));
        LoginForgetAccountActivity forget = Robolectric.buildActivity(LoginForgetAccountActivity.class, intent).setup().get();
        assertEquals(HaierAirNetLib.url(Const.FINDPASSWORDOFOTHERS),
                shadowOf((WebView) forget.findViewById(R.id.webview_load_use_help)).getLastLoadedUrl());
        // The rest drives that page over HTTP with browse: a plain request returns the form,
        // posting the account mails a code, and posting account, code and new password changes it.
        String page = HaierAirNetLib.url(Const.FINDPASSWORDOFOTHERS);
        assertTrue(browse(page, null).contains("<form"));
        assertTrue(browse(page, "account=login.j9%40example.com").contains("sent"));
        // The code is everything after code= in the mailed link, and the page behind that link
        // must carry it as a form value.
        String code = server.users.mails.get("login.j9@example.com").replaceAll(".*code=", "");
        assertTrue(browse(server.users.mails.get("login.j9@example.com"), null).contains("value=\"" + code + "\""));
        assertTrue(browse(page, "account=login.j9%40example.com&code=" + code + "&password=newpw").contains("changed"));
        // Afterwards the old password is refused and the new one reaches Home.
        login(start(null), "login.j9@example.com", "oldpw");
        waitFor(() -> text(R.string.string_login_pass_user_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomeActivity.class.getName(), next(login(start(null), "login.j9@example.com", "newpw")).getComponent().getClassName());

        // The first login activity still serves the help link; the notBind flag opens a help list
        // with one row per entry of the login help array.
        a.findViewById(R.id.textview_use_help).performClick();
        intent = next(a);
        assertEquals("notBind", intent.getStringExtra("flagNoBind"));
        UseHelpList help = Robolectric.buildActivity(UseHelpList.class, intent).setup().get();
        assertEquals(a.getResources().getStringArray(R.array.array_login_use_help).length,
                ((ListView) help.findViewById(R.id.listview_help_list)).getAdapter().getCount());
    }
}
