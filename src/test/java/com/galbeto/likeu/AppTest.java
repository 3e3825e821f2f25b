/*
 * Base for the app's Robolectric tests. Before each test it starts a new LikeUServer, routes every
 * JSONParser request to it through the likeu.server property and makes AsyncTasks run on the
 * calling thread; after each test it stops the server and clears the property. The static helpers
 * drive the UI as a user would: type into fields, click, then drain the main looper. register and
 * login set up known accounts and sessions, so subclasses chain them, e.g. register, then login,
 * then open the activity that login started.
 */
package com.galbeto.likeu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbeto.likeu.activity.Login;
import com.galbeto.likeu.activity.Register;
import com.galbeto.likeu.other.CommonDb;
import com.galbeto.likeu.other.JSONParser;
import com.galbeto.likeu.other.UserFunctions;
import com.galbeto.likeu.server.LikeUServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each test runs the app against a fresh web-service stand-in; AsyncTasks run at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected LikeUServer server;

    @Before
    public void startServer() throws Exception {
        server = new LikeUServer(0);
        System.setProperty(JSONParser.SERVER_PROPERTY, server.url());
        // Runnable::run executes doInBackground at once on the calling thread, so after idle the
        // task's results are visible to assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property lets code running after these tests use its URLs as written.
        System.clearProperty(JSONParser.SERVER_PROPERTY);
    }

    /** Registers a user through the app's own call: username = name, password "pw". */
    protected static String register(String name, String gender) {
        return new UserFunctions().D_userRegister(name, name, "pw", name + " City", name + "@mail.example", "555", "25", gender, false);
    }

    /** Logs out as MainActivity does, then logs in from the launcher; returns the activity started next. */
    protected static Intent login(String username, String password) {
        // Resetting the status to "0" first keeps the new Login from forwarding to MainActivity,
        // so the form is always shown.
        CommonDb.Update_loginstatus(RuntimeEnvironment.getApplication(), "0");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.edtusername, username);
        type(login, R.id.edtpassword, password);
        click(login, R.id.btnlogin);
        // Returns null when the attempt was refused, since nothing was started.
        return shadowOf(login).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // idle drains the main looper, so posted work such as onPostExecute or a dialog runs
        // before the caller checks anything.
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows that a list screen shows. */
    protected static List<View> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview1);
        List<View> rows = new ArrayList<>();
        // With a null convertView each row is built fresh; a list with no adapter yields an empty
        // list instead of an exception.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the lifecycle up to resumed. A null intent is accepted, as CardsTest passes
        // for LikeList.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void fill(Register register, String email) {
        type(register, R.id.edtname, "Eve");
        type(register, R.id.edtusername, "eve");
        type(register, R.id.edtpassword, "secret");
        type(register, R.id.edtcity, "Oslo");
        type(register, R.id.edtemail, email);
        type(register, R.id.edtmobile, "555");
        type(register, R.id.edtage, "30");
    }

    /** 1 is "Female", 2 "Male". */
    protected static void chooseGender(Register register, int position) {
        ((Spinner) register.findViewById(R.id.spinner_orgtype)).setSelection(position);
        // idle lets any posted selection callback run before the next step.
        idle();
    }
}
