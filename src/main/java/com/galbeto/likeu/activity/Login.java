/*
 * Launcher screen: onCreate checks CommonDb's stored login status and, when it is "1", forwards to
 * MainActivity and finishes without inflating a layout. Otherwise onLoginClick validates both
 * fields with Register.isValidEntries, checks connectivity and starts AsyncTaskRunnerLogin, which
 * calls UserFunctions.D_userLogin off the main thread. On success the answer's id and gender are
 * stored with status "1" through CommonDb.insert_drive_login1 before MainActivity opens, so the
 * next launch skips the form. The click handler and the task share the credentials through the
 * strusrname and strpassword fields rather than task parameters.
 */
package com.galbeto.likeu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galbeto.likeu.R;
import com.galbeto.likeu.other.CommonClass;
import com.galbeto.likeu.other.CommonDb;
import com.galbeto.likeu.other.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. A stored login (status "1") goes straight to MainActivity; otherwise the user logs in
 * with username and password, or opens Register.
 */
public class Login extends AppCompatActivity {

    /**
     * Set by onLoginClick before the task starts; doInBackground and onPostExecute read them from
     * here.
     */
    String strusrname, strpassword;
    EditText edtusername, edtpassword;
    private ProgressBar secondBar = null;
    Boolean isInternetPresent = false;
    /**
     * Holds the most recently created instance so that Register can finish it after a successful
     * registration.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the stored-login branch, so instance points at the newest Login even
        // when it forwards at once.
        instance = this;
        // The successful-login path below stores "1"; any other value shows the form.
        if (CommonDb.getLoginStatus(getApplicationContext()).equals("1")) {
            startActivity(new Intent(Login.this, MainActivity.class));
            finish();
            // Returning before setContentView means a forwarding Login never inflates its layout,
            // and the field references stay null.
            return;
        }
        setContentView(R.layout.activity_login);
        edtusername = (EditText) findViewById(R.id.edtusername);
        edtpassword = (EditText) findViewById(R.id.edtpassword);
        secondBar = (ProgressBar) findViewById(R.id.secondBar);
    }

    /**
     * The checks run in order: empty fields, then network. Each failure shows a toast at the top,
     * offset 25 px across and 400 px down, and starts no task.
     */
    public void onLoginClick(View v) {
        strusrname = edtusername.getText().toString();
        strpassword = edtpassword.getText().toString();

        if (!Register.isValidEntries(strusrname) || !Register.isValidEntries(strpassword)) {
            Toast toast = Toast.makeText(Login.this, "Some Fields are Empty ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
        } else {
            // Connectivity is checked only after both fields pass, so with an empty field and no
            // network the toast reports the empty fields.
            isInternetPresent = CommonClass.isConnectingToInternet(getApplicationContext());
            if (isInternetPresent) {
                // execute passes no params; the task reads the credentials from the activity's
                // fields.
                new AsyncTaskRunnerLogin().execute();
            } else {
                Toast toast = Toast.makeText(Login.this, "No internet present !!! ", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }
    }

    public void onRegisterClick(View v) {
        startActivity(new Intent(Login.this, Register.class));
    }

    /**
     * Shows the progress bar while doInBackground posts the credentials; onPostExecute then
     * decides on the main thread where to go.
     */
    private class AsyncTaskRunnerLogin extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            secondBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return new UserFunctions().D_userLogin(strusrname, strpassword);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception shows the network toast through runOnUiThread, because
                // doInBackground does not run on the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Network is missing Please try next time ", Toast.LENGTH_LONG).show();
                    }
                });
                // null tells onPostExecute to hide the bar and do nothing more, since a toast has
                // already gone up.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden first so the bar goes away on every outcome, null included.
            secondBar.setVisibility(View.INVISIBLE);
            if (result == null) {
                return;
            }
            try {
                // Only the first element is read. For example,
                // [{"success":"1","id":"2","gender":"Male"}] stores id 2 and gender Male, as
                // loginStoresTheUsersIdAndGender checks.
                JSONObject json_data = new JSONArray(result).getJSONObject(0);
                // A success other than "1", a missing key or unparsable text all fall through to
                // the invalid-login toast below.
                if (json_data.getString("success").equalsIgnoreCase("1")) {
                    // The fourth argument is the status; storing "1" makes the next onCreate skip
                    // the form.
                    CommonDb.insert_drive_login1(getApplicationContext(), strusrname, json_data.getString("id"), "1", json_data.getString("gender"));
                    startActivity(new Intent(Login.this, MainActivity.class));
                    // finish takes Login off the back stack, so Back from MainActivity does not
                    // return to the form.
                    finish();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("post execute", "login failed " + result);
            Toast.makeText(Login.this, "Invalid Username or Password!!!", Toast.LENGTH_LONG).show();
        }
    }
}
