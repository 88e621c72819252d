/*
 * Tests the account screens against the test server: sign-up from the splash screen, sign-in, the
 * forgotten-password screen, and the cases each of them refuses. Each test starts the host and a
 * new server; account creates a user under the server's lock, and openLogin builds LoginActivity
 * on the pager page given by index. Forms are filled on the pages held by the pager adapter.
 * Results come back in a popup found through errorTxt in the activity's decor view, and tapping
 * its doneBtt continues the flow. Assertions read the server's accounts and the app's preferences
 * to see what each step stored.
 */
package com.lorvario.gogamobile.modules.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.login.view.fragments.SignInFragment;
import com.lorvario.gogamobile.modules.login.view.fragments.SignUpFragment;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.splash.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CountryPickerSheet;
import app.dialog.LanguageManager;
import server.Accounts;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced in every setUp, and read directly by the assertions as well as by account().
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Host.start();
        server = StandInServer.start();
    }

    private Accounts.User account(String email) {
        synchronized (server) {
            // Every account made here has the password secret1 and the language en, and the
            // sign-in tests type that same password.
            return server.accounts.create(email, "secret1", "en");
        }
    }

    private static LoginActivity openLogin(int index) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("index", index)).setup().get();
        // Lets the pager create its fragments before a test reaches into pagerAdapter.fragments.
        Host.idle();
        return login;
    }

    private static void fill(SignUpFragment page, String email, String password, String confirmation) {
        page.userEdt.getEditText().setText(email);
        page.pwdEdt.getEditText().setText(password);
        page.repwdEdt.getEditText().setText(confirmation);
    }

    /** The control as a person sees it: laid out with a size, and showing in it a word or an image. */
    private static void assertShows(View control, View shown) {
        // A control counts as shown only when it is laid out with a positive size; findViewById
        // must return the very view expected, so no other view with that id is found first.
        assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        assertSame(shown, control.findViewById(shown.getId()));
        // A text view must hold text and an image view a drawable; any other kind of view fails
        // the cast.
        assertTrue(shown instanceof TextView ? ((TextView) shown).length() > 0 : ((ImageView) shown).getDrawable() != null);
    }

    private static void pickCountry(SignUpFragment page, int position) throws Exception {
        // The country area must show a name before it is tapped, so an empty or unlaid area fails
        // here.
        assertShows(page.areaCountry, page.txtCountryName);
        Host.tap(page.areaCountry);
        Host.idle();
        // The sheet is looked up by tag in the page's child fragment manager, since it is shown
        // from the fragment and not from the activity.
        CountryPickerSheet sheet = (CountryPickerSheet) page.getChildFragmentManager().findFragmentByTag("country_bottom_sheet");
        ListView list = sheet.getView().findViewById(R.id.country_list);
        // getChildAt counts only the rows that are laid out, so the position must be among the
        // visible rows; the position is also passed as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
        Host.idle();
    }

    /** The result popup (DialogPlus, inside the activity's window): its message, after waiting for it. */
    private static TextView popup(Activity host) throws Exception {
        // The popup lives in the activity's window rather than in a fragment's view, so it is
        // searched for from the decor view.
        View window = host.getWindow().getDecorView();
        Host.until(() -> window.findViewById(R.id.errorTxt) != null);
        return window.findViewById(R.id.errorTxt);
    }

    private static void tapPopupDone(TextView message) {
        // The done button is a sibling of the message, so it is reached through the message's
        // parent.
        Host.tap(((View) message.getParent()).findViewById(R.id.doneBtt));
    }

    @Test
    public void signUpFromTheSlideshowOpensSignInWithTheNewAccount() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.tap(splash.findViewById(R.id.signUpBtt));
        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Host.idle();
        // The splash's sign-up button opens LoginActivity on page 1, the sign-up page.
        assertEquals(1, login.viewPager.getCurrentItem());
        SignUpFragment page = (SignUpFragment) login.pagerAdapter.fragments.get(1);
        fill(page, "hoa@example.com", "secret1", "secret1");
        pickCountry(page, 3);
        // The country at position 3 shows Vietnam, and the account it creates gets the language
        // vi.
        assertEquals("Vietnam", page.txtCountryName.getText().toString());

        Host.tap(page.getView().findViewById(R.id.doneBtt));

        TextView message = popup(login);
        assertEquals(login.getString(R.string.register_message), message.getText().toString());
        Accounts.User user = server.accounts.byEmail("hoa@example.com");
        // The server keeps the password exactly as it was typed.
        assertEquals("secret1", user.password);
        assertEquals("vi", user.language);
        tapPopupDone(message);
        Host.idle();
        // After the success popup the pager moves to page 0, with the sign-in fields filled from
        // the new account.
        assertEquals(0, login.viewPager.getCurrentItem());
        SignInFragment signIn = (SignInFragment) login.pagerAdapter.fragments.get(0);
        assertEquals("hoa@example.com", signIn.userEdt.getEditText().getText().toString());
        assertEquals("secret1", signIn.pwdEdt.getEditText().getText().toString());
    }

    @Test
    public void signInStoresTheSessionAndOpensTheTabs() throws Exception {
        Accounts.User user = account("quang@example.com");
        LoginActivity login = openLogin(0);
        SignInFragment page = (SignInFragment) login.pagerAdapter.fragments.get(0);
        page.userEdt.getEditText().setText("quang@example.com");
        page.pwdEdt.getEditText().setText("secret1");

        Host.tap(page.getView().findViewById(R.id.doneBtt));

        // The sign-in reply arrives asynchronously, so the wait peeks until an activity is started
        // and only then takes it.
        Host.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stored token is the account's first token, and the username stored is quang, the
        // local part of the email.
        assertEquals(user.tokens.get(0), login.getAppPreferences().getString("token"));
        assertEquals(user.id, login.getAppPreferences().getInt("userid"));
        assertEquals("quang", login.getAppPreferences().getString("username"));
        assertEquals(user.avatar, login.getAppPreferences().getString("useravatar"));
        // The push token of this device went with the sign-in.
        assertEquals(LanguageManager.getInstance().getRegion(), user.registrationId);
        // The registration id stored on the server for this account must be non-empty.
        assertFalse(user.registrationId.isEmpty());

        // The tabs' first request (the device check) carries the token and passes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // An error code of 0 on the settings result shows that the server accepted the token
        // stored by the sign-in.
        Host.until(() -> main.viewModel.settingsLive.getValue() != null);
        assertEquals(0, main.viewModel.settingsLive.getValue().getErrorCode());
    }

    @Test
    public void forgottenPasswordSendsTheLinkForAKnownEmail() throws Exception {
        account("thu@example.com");
        LoginActivity login = openLogin(0);
        TextView forgotLink = login.pagerAdapter.fragments.get(0).getView().findViewById(R.id.forgotPwdTxt);
        // The link is both control and content here, so it must be laid out and carry its own
        // text.
        assertShows(forgotLink, forgotLink);
        assertEquals(login.getString(R.string.forgot_password), forgotLink.getText().toString());
        Host.tap(forgotLink);
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class, next).setup().get();
        forgot.userEdt.getEditText().setText("thu@example.com");

        Host.tap(forgot.doneBtt);

        TextView message = popup(forgot);
        assertEquals(forgot.getString(R.string.forgotpass_message), message.getText().toString());
        tapPopupDone(message);
        // On success, tapping the popup's done button finishes the forgotten-password screen.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void refusals() throws Exception {
        account("taken@example.com");
        LoginActivity login = openLogin(1);
        SignUpFragment signUp = (SignUpFragment) login.pagerAdapter.fragments.get(1);
        View signUpDone = signUp.getView().findViewById(R.id.doneBtt);

        // Sign-up: an empty email and a mismatched confirmation are refused on the form.
        fill(signUp, "", "secret1", "secret1");
        // An empty email is refused on the form with empty_username on userEdt, and a mismatched
        // confirmation with not_match_password on repwdEdt.
        Host.tap(signUpDone);
        assertEquals(login.getString(R.string.empty_username), signUp.userEdt.getError().toString());
        fill(signUp, "new@example.com", "secret1", "secret2");
        Host.tap(signUpDone);
        assertEquals(login.getString(R.string.not_match_password), signUp.repwdEdt.getError().toString());
        // Neither refusal reached the server, since no account exists for the new email.
        assertNull(server.accounts.byEmail("new@example.com"));

        // A taken email is refused by the server, whose message the popup shows.
        fill(signUp, "taken@example.com", "secret1", "secret1");
        // A country is picked so that the form passes its own checks and the request reaches the
        // server.
        pickCountry(signUp, 0);
        Host.tap(signUpDone);
        TextView message = popup(login);
        assertEquals("The email has already been taken.", message.getText().toString());
        tapPopupDone(message);
        Host.idle();
        // After a server refusal the pager stays on the sign-up page, unlike the success flow,
        // which moves to page 0.
        assertEquals(1, login.viewPager.getCurrentItem());

        // Sign-in: an empty password is refused on the form, a wrong one by the server.
        login.setCurrentPage(0);
        // Lets the page switch settle before the sign-in fragment is read.
        Host.idle();
        SignInFragment signIn = (SignInFragment) login.pagerAdapter.fragments.get(0);
        signIn.userEdt.getEditText().setText("taken@example.com");
        signIn.pwdEdt.getEditText().setText("");
        Host.tap(signIn.getView().findViewById(R.id.doneBtt));
        assertEquals(login.getString(R.string.empty_password), signIn.pwdEdt.getError().toString());
        signIn.pwdEdt.getEditText().setText("wrong1");
        Host.tap(signIn.getView().findViewById(R.id.doneBtt));
        // A wrong password is refused with a toast rather than the popup, and afterwards no
        // activity starts and the token preference stays empty.
        Host.until(() -> "These credentials do not match our records.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", login.getAppPreferences().getString("token"));

        // Forgotten password: an unknown email is refused with the server's message.
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        // The screen is built with no intent, so it does not depend on the extras the sign-in link
        // passes.
        forgot.userEdt.getEditText().setText("nobody@example.com");
        Host.tap(forgot.doneBtt);
        message = popup(forgot);
        assertEquals("We can't find a user with that email address.", message.getText().toString());
        tapPopupDone(message);
        // Unlike on success, the refusal popup's done button leaves the screen open.
        assertFalse(forgot.isFinishing());
        // Its back image leaves the screen.
        assertShows(forgot.backImv, forgot.backImv);
        // The back image is the only control shown here that finishes the screen without a
        // request.
        Host.tap(forgot.backImv);
        assertTrue(forgot.isFinishing());
    }
}
