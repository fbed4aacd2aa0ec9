/*
 * Walks registration from the login screen through account creation, the agreement, mail
 * activation and the nickname editor, under Robolectric against the base class's test server.
 * register() reaches RegisterActivity by clicking the link on the login screen and building the
 * screen from the captured intent; fill() sets the three fields and presses the button. Local
 * validation toasts at once, while server results are awaited with waitFor. dialogAfter() tells a
 * new dialog from an earlier one, because the latest dialog is shared static state. The nickname
 * test feeds activity results back by hand with receiveResult between separately built activities.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.RegisterActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.RegisterMailActivationActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.RegisterReaderProtocol;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SetNickNameActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.UserCenterActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

import cloud.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration by e-mail, the agreement, the mail activation screen, the user centre and the nickname. */
public class RegisterTest extends AppTestBase {

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * Waits without consuming, then removes the started intent so it is not taken twice.
     */
    private static Intent next(Activity a) throws InterruptedException {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The registration screen as the login screen opens it. */
    private static RegisterActivity register() throws InterruptedException {
        // Opening from the login screen gives the registration screen the exact intent the link
        // sends.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.textview_regist_now).performClick();
        return Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
    }

    /**
     * All three fields are set before the click, because the handler validates them together.
     */
    private static void fill(RegisterActivity a, String name, String password, String again) {
        ((EditText) a.findViewById(R.id.edittext_register_user_name)).setText(name);
        ((EditText) a.findViewById(R.id.edittext_regist_login_password)).setText(password);
        ((EditText) a.findViewById(R.id.edittext_register_sure_password)).setText(again);
        a.findViewById(R.id.button_register).performClick();
    }

    /**
     * Compares by identity with the dialog passed in, so one still showing from earlier is not
     * taken for the new one; null accepts any showing dialog.
     */
    private static AlertDialog dialogAfter(AlertDialog before) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void registrationChecksRunInOrder() throws Exception {
        RegisterActivity a = register();
        // The checks run as mismatched passwords, then the unticked agreement, then the address
        // format. Each call fixes only the earlier fault, so the next toast names the next check.
        fill(a, "login.r0@example.com", "pw", "other");
        assertEquals(text(R.string.string_login_pass_user_error), ShadowToast.getTextOfLatestToast());
        fill(a, "login.r0@example.com", "pw", "pw");
        assertEquals(text(R.string.string_login_reader_toast), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.checkbox_read_protocol).performClick();
        fill(a, "login.r0", "pw", "pw");
        assertEquals(text(R.string.string_register_error_isemail), ShadowToast.getTextOfLatestToast());
        // None of these failures reaches the server, so no account exists under the invalid name.
        assertEquals(null, server.users.byAccount("login.r0"));
    }

    @Test
    public void registeredMailAccountGoesToMailActivation() throws Exception {
        RegisterActivity a = register();
        a.findViewById(R.id.checkbox_read_protocol).performClick();
        fill(a, "login.r1@example.com", "pw1", "pw1");
        // After the server registers the address, its dialog's positive button opens mail
        // activation for the new name.
        dialogAfter(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent mail = next(a);
        assertEquals(RegisterMailActivationActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("login.r1@example.com", mail.getStringExtra("userName"));
        UserApi.User user = server.users.byAccount("login.r1@example.com");
        assertEquals("pw1", user.password);
        // The account is stored with the given password but stays unactivated until its mailed
        // link is opened.
        assertFalse(user.actived);
        browse(server.users.mails.get("login.r1@example.com"), null);
        assertTrue(user.actived);

        // Registering the same address again is refused by the server with the already-registered
        // toast.
        fill(a, "login.r1@example.com", "pw1", "pw1");
        waitFor(() -> text(R.string.string_register_ishad).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelledActivationPrefillsTheRegisteredNameOnLogin() throws Exception {
        // A saved last login with auto-login on must not win. Cancelling activation finishes
        // registration and opens login prefilled with the new address and an empty password.
        HaierApplication.getIntenst().saveLastLogin("login.last@example.com,lastpw,1,t");
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setAutoLogin(true);
        RegisterActivity a = register();
        a.findViewById(R.id.checkbox_read_protocol).performClick();
        fill(a, "login.r2@example.com", "pw2", "pw2");
        dialogAfter(null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(a)).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("login.r2@example.com", ((EditText) login.findViewById(R.id.edittext_login_user)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edittext_login_pass)).getText().toString());
    }

    @Test
    public void agreementLoadsItsAsset() throws Exception {
        RegisterActivity a = register();
        a.findViewById(R.id.textview_read_protocol).performClick();
        RegisterReaderProtocol p = Robolectric.buildActivity(RegisterReaderProtocol.class, next(a)).setup().get();
        String url = shadowOf((WebView) p.findViewById(R.id.webview_agreement_info)).getLastLoadedUrl();
        // The agreement is a bundled asset loaded by file URL.
        assertEquals("file:///android_asset/agreement_en.html", url);
        try (InputStream in = p.getAssets().open("agreement_en.html")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file; over 100 characters shows the asset has real content.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().length() > 100);
        }
        // The return button only finishes the agreement screen.
        p.findViewById(R.id.imagbutton_protocol_return).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void mailActivationOpensProvidersSitesAndSearches() throws Exception {
        // Built directly with the userName extra, the screen shows that address at the top, and
        // the provider shortcut starts a VIEW intent for its site.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterMailActivationActivity.class).putExtra("userName", "login.m@example.com");
        RegisterMailActivationActivity a = Robolectric.buildActivity(RegisterMailActivationActivity.class, intent).setup().get();
        assertEquals("login.m@example.com", ((TextView) a.findViewById(R.id.tv_top_mail_content)).getText().toString());
        a.findViewById(R.id.tv_mail_gamil).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://gmail.com", view.getDataString());

        String[][] typed = {{"http://mail.example.com", "http://mail.example.com"}, {"example.com", "http://www.example.com"},
                {"mail.example.com", "http://mail.example.com"}};
        for (String[] t : typed) {
            ((EditText) a.findViewById(R.id.et_register_input_mail_url)).setText(t[0]);
            a.findViewById(R.id.btn_register_browser_go).performClick();
            assertEquals(t[1], shadowOf(a).getNextStartedActivity().getDataString());
        }
        ((EditText) a.findViewById(R.id.et_register_input_mail_url)).setText("my mail");
        a.findViewById(R.id.btn_register_browser_go).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("my mail", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void userCentreFromTheLeftMenuChangesTheNickname() throws Exception {
        UserApi.User user = server.users.add("login.n1@example.com", "pw");
        user.actived = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_user)).setText(user.account);
        ((EditText) login.findViewById(R.id.edittext_login_pass)).setText("pw");
        login.findViewById(R.id.button_login).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
        // The left-menu head image starts the user centre for a result with request code 100.
        home.findViewById(R.id.imageView_home_leftMenu_userHead).performClick();
        ShadowActivity.IntentForResult toCentre = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, toCentre.requestCode);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, toCentre.intent).setup().get();
        TextView shown = (TextView) centre.findViewById(R.id.textView_userinfo_nickname);
        // Tapping the shown nickname opens the editor, whose save word is the title's right text.
        shown.performClick();
        Intent toNick = next(centre);
        SetNickNameActivity nick = Robolectric.buildActivity(SetNickNameActivity.class, toNick).setup().get();
        EditText field = (EditText) nick.findViewById(R.id.editText_nickname_nickname);
        field.setText("");
        nick.findViewById(R.id.textView_backTitle_rightText).performClick();
        assertEquals(text(R.string.string_toast_nickname_nostring), ShadowToast.getTextOfLatestToast());
        // ab (two characters), a b c d (with spaces) and abcdefghijk (eleven characters) are each
        // refused with the illegal-name toast.
        for (String bad : new String[]{"ab", "a b c d", "abcdefghijk"}) {
            field.setText(bad);
            nick.findViewById(R.id.textView_backTitle_rightText).performClick();
            assertEquals(text(R.string.string_toast_nickname_illegal), ShadowToast.getTextOfLatestToast());
        }
        field.setText("new_nick");
        nick.findViewById(R.id.textView_backTitle_rightText).performClick();
        // Saving goes through the server, so the test waits for the editor to finish before
        // checking the success toast, the server copy and RESULT_OK.
        waitFor(nick::isFinishing);
        assertEquals(text(R.string.string_toast_setuserinfo_SetNicknameSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals("new_nick", user.nickName);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // Results are passed back by hand from editor to centre and centre to home, and each
        // screen must refresh its shown name from them.
        shadowOf(centre).receiveResult(toNick, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("new_nick", shown.getText().toString());
        centre.finish();
        shadowOf(home).receiveResult(toCentre.intent, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        TextView name = (TextView) home.findViewById(R.id.textView_home_leftMenu_userName);
        assertEquals("new_nick", name.getText().toString());
        name.performClick();
        // The home menu's name passes the current nickname on in the usernickname extra.
        assertEquals("new_nick", shadowOf(home).getNextStartedActivity().getStringExtra("usernickname"));
        // the title's back word leaves the nickname screen unsaved
        SetNickNameActivity again = Robolectric.buildActivity(SetNickNameActivity.class, toNick).setup().get();
        TextView back = (TextView) again.findViewById(R.id.textView_backTitle_back);
        // The back word must be visible and show the mail screen's back text, and pressing it
        // finishes without sending, so the server keeps new_nick.
        assertTrue(back.isShown() && text(R.string.string_register_mail_back).equals(back.getText().toString()));
        ((EditText) again.findViewById(R.id.editText_nickname_nickname)).setText("unsaved");
        back.performClick();
        assertTrue(again.isFinishing());
        assertEquals("new_nick", user.nickName);
    }

    @Test
    public void refusedNicknameIsShownAsFailed() throws Exception {
        // With an unknown user id the server refuses the change: the failure toast shows, the
        // editor stays open, and nothing is cached under the nickName_ key for that id.
        HaierApplication.getIntenst().setUserId("no-such-user");
        SetNickNameActivity nick = Robolectric.buildActivity(SetNickNameActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.editText_nickname_nickname)).setText("nick_two");
        nick.findViewById(R.id.textView_backTitle_rightText).performClick();
        waitFor(() -> text(R.string.string_toast_setuserinfo_SetNicknameFail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        assertEquals("", SharedPreferencesUtil.getinstance(nick).getString("nickName_no-such-user"));
    }
}
