/*
 * Account flows run through real activities against the server AppTest starts fresh for each test:
 * stored-login forwarding, a successful login and three refusals, registration from the login
 * screen, Register's field checks, and logout. Accounts are made with AppTest.register, so each
 * test starts from known users whose password is "pw". Results are read from CommonDb's stored
 * login and from the toasts and next activity that Robolectric records.
 */
package com.galbeto.likeu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galbeto.likeu.activity.Login;
import com.galbeto.likeu.activity.MainActivity;
import com.galbeto.likeu.activity.Register;
import com.galbeto.likeu.other.CommonDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedLoginGoesStraightToMain() {
        // Status "1" is written before the activity exists, so onCreate takes the forwarding
        // branch.
        CommonDb.insert_drive_login1(context, "Ann", "1", "1", "Female");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // finish inside onCreate leaves the activity finishing without ever showing the form.
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginStoresTheUsersIdAndGender() {
        // Registering Ann first makes Bob's expected id "2", which shows that Login stores the id
        // from the answer rather than a fixed value.
        register("Ann", "Female");
        register("Bob", "Male");
        Intent next = login("Bob", "pw");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", CommonDb.getLoginStatus(context));
        assertEquals("2", CommonDb.getLoginId(context));
        assertEquals("Male", CommonDb.getLoginGender(context));
    }

    @Test
    public void loginRefusesAWrongPasswordAnEmptyFieldAndNoNetwork() {
        register("Ann", "Female");
        // A refused attempt returns null because Login started nothing; the latest toast shows
        // which check stopped it.
        assertNull(login("Ann", "wrong"));
        assertEquals("Invalid Username or Password!!!", ShadowToast.getTextOfLatestToast());
        // An empty password is caught by the field check before any request is sent.
        assertNull(login("Ann", ""));
        assertEquals("Some Fields are Empty ", ShadowToast.getTextOfLatestToast());
        // With no active network, CommonClass reports offline even though the credentials are
        // valid.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(login("Ann", "pw"));
        assertEquals("No internet present !!! ", ShadowToast.getTextOfLatestToast());
        // None of the three refusals stored a login; the status is still the "0" that
        // AppTest.login set.
        assertEquals("0", CommonDb.getLoginStatus(context));
    }

    @Test
    public void registeredUserCanLogIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // btnregister is the button that calls onRegisterClick.
        click(login, R.id.btnregister);
        Register register = open(Register.class, shadowOf(login).getNextStartedActivity());
        fill(register, "eve@mail.example");
        chooseGender(register, 1);
        click(register, R.id.btnsave);

        assertEquals("Registration Successfull!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Register also finishes the Login that opened it, so both screens are finishing.
        assertTrue(register.isFinishing() && login.isFinishing());
        // fill set username "eve" and password "secret"; the stored gender shows that the chosen
        // Female reached the server.
        login("eve", "secret");
        assertEquals("Female", CommonDb.getLoginGender(context));
    }

    @Test
    public void registerChecksEachFieldAndTheEmail() {
        register("Ann", "Female");
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // The checks run in a fixed order: empty fields, email format, gender, then the server's
        // duplicate check. Each click below clears one check and exposes the next.
        click(register, R.id.btnsave);
        assertEquals("Some Fields are Empty ", ShadowToast.getTextOfLatestToast());
        fill(register, "not-an-email");
        click(register, R.id.btnsave);
        assertEquals("InValid Email ", ShadowToast.getTextOfLatestToast());
        fill(register, "ann@mail.example");
        click(register, R.id.btnsave);
        assertEquals("Select Gender", ShadowToast.getTextOfLatestToast());
        chooseGender(register, 2);
        click(register, R.id.btnsave);
        // register("Ann", ...) built its email from the name, so this address is already taken.
        assertEquals("Email Already Exists!!!", ShadowToast.getTextOfLatestToast());
        // No refused save starts an activity.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void logoutReturnsToLoginAndStaysThere() {
        register("Ann", "Female");
        // login returns the intent for MainActivity, which open then builds.
        MainActivity main = open(MainActivity.class, login("Ann", "pw"));
        click(main, R.id.logoutBtn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the logout; idle lets the posted work finish before the
        // checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("0", CommonDb.getLoginStatus(context));
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // A new Login stays open, which shows that status "0" was stored and not just that the
        // screen changed.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(!login.isFinishing());
    }
}
