/*
 * Main swipe screen. In onCreate it starts AsyncTaskRunnerGetListing to fetch profiles for the
 * gender opposite to the stored login gender, and it sets up the SwipePlaceHolderView to show
 * three cards sized to the window minus a bottom margin. onPostExecute turns each parsed Profile
 * into a TinderCard in that view. The reject and accept buttons swipe the top card by code with
 * doSwipe(false) and doSwipe(true), and two other buttons open LikeList and MyFrienList. Logout
 * asks for confirmation, stores login status "0", opens Login and finishes. The static instance
 * lets LikeResponseActivity finish this screen before it starts a new one.
 */
package com.galbeto.likeu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galbeto.likeu.R;
import com.galbeto.likeu.other.CommonDb;
import com.galbeto.likeu.other.UserFunctions;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;

import java.util.List;

import org.json.JSONException;

public class MainActivity extends AppCompatActivity {

    private Context mContext;

    Profile profile;
    private SwipePlaceHolderView mSwipeView;
    ImageButton friendBtn,requstBtn,logoutBtn;
    private ProgressBar secondBar = null;
    Boolean isInternetPresent = false;
    /**
     * Set in each onCreate to the newest MainActivity and not cleared when the activity is
     * destroyed.
     */
    public static Activity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSwipeView = (SwipePlaceHolderView)findViewById(R.id.swipeView);
        mContext = getApplicationContext();
        secondBar=(ProgressBar)findViewById(R.id.secondBar);
        friendBtn=(ImageButton)findViewById(R.id.friendBtn);
        requstBtn=(ImageButton)findViewById(R.id.requstBtn);
        logoutBtn=(ImageButton)findViewById(R.id.logoutBtn);
        profile=new Profile();
        instance=this;

            // Started before the swipe view is configured below. onPostExecute is posted to the
            // main thread and cannot run until onCreate returns, so every builder setting is in
            // place before any card is added. Unlike the list screens, there is no connectivity
            // check; a failed request only shows a toast.
            new AsyncTaskRunnerGetListing().execute();


        // The card height is the window height minus this margin. If dpToPx(160) yields 480 px, a
        // 1920 px tall window gives cards 1440 px high.
        int bottomMargin = Utils.dpToPx(160);
        Point windowSize = Utils.getDisplaySize(getWindowManager());
        // Three cards are stacked at once, and with relative scale 0.01 each card behind the top
        // one is drawn slightly smaller.
        mSwipeView.getBuilder()
                .setDisplayViewCount(3)
                .setHeightSwipeDistFactor(10)
                .setWidthSwipeDistFactor(5)

                .setSwipeDecor(new SwipeDecor()
                        .setViewWidth(windowSize.x)
                        .setViewHeight(windowSize.y - bottomMargin)
                        .setViewGravity(Gravity.TOP)
                        .setPaddingTop(20)
                        .setRelativeScale(0.01f)
                        .setSwipeInMsgLayoutId(R.layout.tinder_swipe_in_msg_view)
                        .setSwipeOutMsgLayoutId(R.layout.tinder_swipe_out_msg_view));

        findViewById(R.id.rejectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // false swipes the top card out as a rejection, the same way a drag to the reject
                // side does.
                mSwipeView.doSwipe(false);
                Log.d("response", "doSwipe=false");
            }

        });
        findViewById(R.id.acceptBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("EVENT", "onSwipedIn");
                mSwipeView.doSwipe(true);
                Log.d("response", "doSwipe=true");
            }
        });
        requstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1=new Intent(mContext,LikeList.class);
                startActivity(i1);
            }
        });
        friendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1=new Intent(mContext,MyFrienList.class);
                startActivity(i1);
            }
        });
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the activity, not the application context held in
                // mContext.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                // Setting Dialog Title
                alertDialog.setTitle("Confirm Logout.");

                // Setting Dialog Message
                alertDialog.setMessage("Are you sure you want logout this?");

                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.ic_heart);

                // Setting Positive "Yes" Button
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The logged-out status is stored before Login opens, and finish removes
                        // this screen so Back from Login does not return to it.
                        CommonDb.Update_loginstatus(getApplicationContext(), "0");
                        Intent i1 = new Intent(mContext, Login.class);
                        startActivity(i1);
                        finish();
                        Toast.makeText(getApplicationContext(), "You have successfully logout!!!", Toast.LENGTH_SHORT).show();

                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the login status and the current screen unchanged.
                        dialog.cancel();
                    }
                });

                // Showing Alert Message
                alertDialog.show();


            }
        });
    }

    private class AsyncTaskRunnerGetListing extends AsyncTask<String,String,String>
    {
        String json;
        private String resp;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            secondBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {

            UserFunctions userFunction = new UserFunctions();
            try{
                String strgender="";
                // "" + turns a null gender into "null", so the check cannot throw. Only "female"
                // (any case) requests "male"; any other value, including null or empty, requests
                // "female".
                if((""+CommonDb.getLoginGender(getApplicationContext())).equalsIgnoreCase("female"))
                {
                    strgender="male";
                }
                else
                {
                    strgender="female";
                }

                json = userFunction.S_getAllListing(strgender);
                Log.d("response2", "json=" + json);
                return json;
            }catch(Exception ex)
            {
                // Any exception, not only a network failure, shows the same toast and returns
                // null, which onPostExecute treats as no result.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Network is missing Please try next time ", Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
        }
        protected void onPostExecute(String result) {
            List<Profile> profileList;
            Log.d("response4","result"+result);
            // A failed fetch yields no result to parse, and no cards are added.
            if (result != null) {
                try {
                    // On a JSONException no cards are added.
                    profileList = Utils.loadProfiles(getApplicationContext(),result);
                    // One card is added per profile, in the order loadProfiles returns them.
                    for (Profile profile : profileList) {
                        mSwipeView.addView(new TinderCard(mContext, profile, mSwipeView));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The progress bar is hidden without a result or after a JSONException as well.
            secondBar.setVisibility(View.INVISIBLE);

        }
    }
}
