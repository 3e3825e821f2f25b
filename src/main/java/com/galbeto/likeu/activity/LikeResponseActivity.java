/*
 * Shows the details of one request passed in the launching intent and lets the user accept or
 * decline it. onCreate copies the intent extras into fields, fills the name, location and status
 * views, and loads the image through Glide with a CircleTransform. It hides the footer when the
 * type extra is "myfriendlist". The accept and decline handlers set reqstatus and start
 * AsyncTaskRunnerRequest, which sends reqId and reqstatus to the server. On a success entry in the
 * reply, it finishes the MainActivity and LikeList instances held in their static fields, starts a
 * new MainActivity and closes itself.
 */
package com.galbeto.likeu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galbeto.likeu.R;
import com.galbeto.likeu.other.CircleTransform;
import com.galbeto.likeu.other.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeResponseActivity extends AppCompatActivity {
    ImageView img_profile;
    TextView txtname,txtlocation,txtStatus;
    String reqId;
    String likeId;
    String likeName;
    String status;
    String likeLocation;
    String likeimgurl;
    String type;
    /**
     * Holds "1" for accept or "2" for decline. It is written on the UI thread just before the task
     * starts and is read by doInBackground.
     */
    String reqstatus;
    private ProgressBar secondBar = null;
    LinearLayout footer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_response);
        img_profile=(ImageView)findViewById(R.id.img_profile);
        txtname=(TextView)findViewById(R.id.txtname);
        txtlocation=(TextView)findViewById(R.id.txtlocation);
        txtStatus=(TextView)findViewById(R.id.txtStatus);
        secondBar=(ProgressBar)findViewById(R.id.secondBar);
        footer=(LinearLayout)findViewById(R.id.footer);
        // If the type extra is absent, type is null and equalsIgnoreCase throws. The empty catch
        // swallows this, so the text views and the image below stay unset.
        try {
            Intent intent = getIntent();

            Log.d("intentr", "intent" + intent.toString());
            reqId=intent.getStringExtra("reqId");
            likeId=intent.getStringExtra("likeId");
            likeName=intent.getStringExtra("likeName");
            status=intent.getStringExtra("status");
            likeLocation=intent.getStringExtra("likeLocation");
            likeimgurl=intent.getStringExtra("likeimgurl");
            type=intent.getStringExtra("type");
            // Only the type "myfriendlist" (compared without case) hides the footer; every other
            // type keeps it visible.
            if(type.equalsIgnoreCase("myfriendlist"))
            {
                footer.setVisibility(View.GONE);
            }
            txtname.setText(likeName);
            txtlocation.setText(likeLocation);
            txtStatus.setText(status);
            // thumbnail(0.5f) first loads the same image at half the view size, and
            // DiskCacheStrategy.ALL caches both the source and the transformed result.
            Glide.with(LikeResponseActivity.this).
                    load(likeimgurl)
                    .crossFade()
                    .thumbnail(0.5f)
                    .bitmapTransform(new CircleTransform(LikeResponseActivity.this))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .into(img_profile);
        }catch (Exception e)
        {

        }
    }
    /**
     * Every tap starts a new task, so repeated taps send repeated requests for the same reqId.
     */
    public void onAcceptClick(View view) {
        reqstatus="1";
        new AsyncTaskRunnerRequest().execute();
    }
    public void onDeclineClick(View view) {
        reqstatus="2";
        new AsyncTaskRunnerRequest().execute();
    }
    private class AsyncTaskRunnerRequest extends AsyncTask<String,String,String>
    {
        /**
         * Stays null when the request throws, so onPostExecute receives null and skips parsing.
         */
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

                resp= userFunction.D_requestacceptdecline(reqId,reqstatus);

            }catch(Exception ex)
            {
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Network is missing Please try next time ", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return resp;
        }
        @Override
        protected void onPostExecute(String result) {

            // jArray stays null when there is no result or the reply is not a JSON array. The loop
            // is then skipped, and the only step left is hiding the progress bar.
            JSONArray jArray = null;
            if (result != null) {
                try {
                    jArray = new JSONArray(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(jArray!=null)
            {
                for (int i = 0; i < jArray.length(); i++)
                {
                    try {
                        JSONObject json_data = jArray.getJSONObject(i);
                        // The success check compares with equals, so the value must be exactly
                        // "1".
                        if(json_data.getString("success").equals("1"))
                        {

                            // Both static instances must already be set, which means both screens
                            // were created earlier in this process. They are finished first so
                            // that only the newly started MainActivity remains.
                            MainActivity.instance.finish();
                            LikeList.instance.finish();
                            startActivity(new Intent(LikeResponseActivity.this,MainActivity.class));
                            finish();

                        }
                        else
                        {
                            // Each entry that is not a success shows its own toast.
                            Toast.makeText(LikeResponseActivity.this, "Something went wrong!!!", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
            // Reached on every path, including a null or unparsable reply.
            secondBar.setVisibility(View.INVISIBLE);
            Log.d("post execute", "syncc");
        }
    }
}
