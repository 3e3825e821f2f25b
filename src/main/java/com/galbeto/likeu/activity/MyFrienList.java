/*
 * Fetches the friend list from the server in a background task, using the fixed argument "1", and
 * shows it in a list. onCreate checks connectivity and starts MyFriendList only when a connection
 * is reported; otherwise it shows a toast and the list stays empty. The task parses the reply as a
 * JSON array and maps each entry whose success is "1" to six string fields in likedatalist.
 * onPostExecute reverses the list and binds it through LikeListAdapter with the tag
 * "myfriendlist", the same type LikeResponseActivity checks to hide its footer. Unlike LikeList,
 * this screen clears its static instance when destroyed.
 */
package com.galbeto.likeu.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galbeto.likeu.R;
import com.galbeto.likeu.adapter.LikeListAdapter;
import com.galbeto.likeu.other.CommonClass;
import com.galbeto.likeu.other.UserFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFrienList extends AppCompatActivity {
    /**
     * A new map is made for each successful entry, so each row in likedatalist is a separate
     * object.
     */
    HashMap<String, String> likedatamap;

    ListView listview1;

    Boolean isInternetPresent = false;
    private ProgressBar secondBar = null;
    /**
     * Holds the most recently created instance until it is destroyed, and is set whether or not
     * the fetch was started.
     */
    public static Activity instance;

    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work finishes.
     */
    ArrayList<HashMap<String, String>> likedatalist = new ArrayList<HashMap<String, String>>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_frien_list);
        listview1=(ListView)findViewById(R.id.listview1);
        secondBar=(ProgressBar)findViewById(R.id.secondBar);

        isInternetPresent = CommonClass.isConnectingToInternet(getApplicationContext());
        if (isInternetPresent) {
            // Without a connection no task runs, so the progress bar is never shown and no adapter
            // is set.
            new MyFriendList().execute();
        }
        else
        {
            Toast toast = Toast.makeText(MyFrienList.this,"No internet present !!! ", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
        }
        instance=this;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it still points at this activity, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }
    class MyFriendList extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            secondBar.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... arg0) {

            JSONArray jArray;
            try {
                UserFunctions userFunction = new UserFunctions();
                Log.d("Button", "Login");
                // If the reply cannot be parsed as a JSON array, the catch shows a network toast
                // and returns early, leaving the list empty.
                String jpResponce = userFunction.S_getAllListFriend("1");

                Log.d("Response: Damsor ", "> " + jpResponce);
                jArray = new JSONArray(jpResponce);
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MyFrienList.this, "Network is missing Please try next time ", Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
            try {
                // A malformed element or a missing key is logged and skipped, and the loop
                // continues. Any other exception ends the loop silently and keeps the rows added
                // so far.
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject json_data = jArray.getJSONObject(i);
                        Log.d("json_data:  ", "> " + json_data.toString());
                        // An entry that is not a success adds no row and posts its own toast, so
                        // two such entries give two toasts.
                        if (json_data.getString("success").equalsIgnoreCase("1")) {

                            likedatamap = new HashMap<String, String>();
                            likedatamap.put("reqId", json_data.getString("reqId"));
                            likedatamap.put("likeId", json_data.getString("likeId"));
                            likedatamap.put("likeName", json_data.getString("likeName"));
                            likedatamap.put("status", json_data.getString("status"));
                            likedatamap.put("likeLocation", json_data.getString("likeLocation"));
                            likedatamap.put("likeimgurl", json_data.getString("likeimgurl"));
                            likedatalist.add(likedatamap);

                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(MyFrienList.this, "NO record Found!!!", Toast.LENGTH_LONG).show();
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e)
            {

            }
            // Returns null on every path; the rows reach onPostExecute only through likedatalist.
            return null;
        }
        @Override
        protected void onPostExecute(String res) {
            // The bar is hidden before binding, so it disappears even when the empty catch below
            // skips setting the adapter.
            secondBar.setVisibility(View.INVISIBLE);
            try {
                // The last array element is shown first: server order A, B, C appears as C, B, A.
                Collections.reverse(likedatalist);
                LikeListAdapter likeListAdapter = new LikeListAdapter(MyFrienList.this, likedatalist,"myfriendlist");
                likeListAdapter.notifyDataSetChanged();
                listview1.setAdapter(likeListAdapter);
            }catch (Exception e)
            {

            }
            super.onPostExecute(res);
        }
    }
}
