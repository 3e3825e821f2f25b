/*
 * Collects a new user's profile fields, an optional profile picture and a gender choice, then
 * sends them to a registration call off the main thread. Pressing save copies every text field
 * into string fields, checks them in order (none empty, email pattern, gender chosen, network up)
 * and starts AsyncTaskRunnerReg, which passes those strings and the isimg flag to UserFunctions
 * and then parses a JSON array of results. A picture comes from a camera or gallery intent:
 * onActivityResult turns the result into a file path, starts CropImage with it and finishes this
 * screen. The camera writes to a fixed img1.JPG under Likeu/IMG on external storage, the same file
 * showImage loads when the launching intent carries imgsts "1".
 */
package com.galbeto.likeu.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.galbeto.likeu.R;
import com.galbeto.likeu.other.CommonClass;
import com.galbeto.likeu.other.CropImage;
import com.galbeto.likeu.other.UserFunctions;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Register extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Copies of the form taken by onSaveClick, read later by the background task, so edits made
     * after pressing save do not reach the request.
     */
    String strname, strusrname, strpassword, strcity, stremail, strmobile, strage, strgender;
    EditText edtname, edtusername, edtpassword, edtcity, edtemail, edtmobile, edtage;
    ImageView img1;
    String strMyImagePath;
    Spinner spinner_orgtype;
    /**
     * Raw list that the spinner's adapter is built on, so changes made to it in onItemSelected are
     * what the dropdown shows.
     */
    List categories;
    /**
     * Label of the last spinner selection. It becomes strgender, and onSaveClick compares it with
     * the placeholder text "Select Gender".
     */
    String item;
    private static String urlProfileImg;
    private GoogleApiClient client;
    private static final int PICK_FROM_CAMERA = 3;
    /**
     * Where the camera is told to write, or the URI a picker returned. It is kept in the saved
     * state so a camera result can still be read after this screen is recreated.
     */
    private Uri mImageCaptureUri;
    private ProgressBar secondBar = null;
    Boolean isInternetPresent = false;

    /**
     * One dialog reused by every uploadclick call; setButton replaces the earlier listeners rather
     * than adding more buttons.
     */
    AlertDialog alertDialog ;
    /**
     * Likeu/IMG directory on external storage, shared by showImage and by the camera file path.
     */
    File aFolder;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
        }

        edtname = (EditText) findViewById(R.id.edtname);
        edtusername = (EditText) findViewById(R.id.edtusername);
        edtpassword = (EditText) findViewById(R.id.edtpassword);
        edtcity = (EditText) findViewById(R.id.edtcity);
        edtemail = (EditText) findViewById(R.id.edtemail);
        edtmobile = (EditText) findViewById(R.id.edtmobile);
        edtage = (EditText) findViewById(R.id.edtage);
        img1 = (ImageView) findViewById(R.id.img1);
        secondBar = (ProgressBar) findViewById(R.id.secondBar);

        spinner_orgtype = (Spinner) findViewById(R.id.spinner_orgtype);
        alertDialog = new AlertDialog.Builder(this).create();

        spinner_orgtype.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        categories = new ArrayList();
        // Only the placeholder is present at first; the real choices are added the first time a
        // selection is reported.
        categories.add("Select Gender");

        ArrayAdapter dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.textView, categories);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner_orgtype.setAdapter(dataAdapter);
        spinner_orgtype.setPopupBackgroundResource(R.drawable.spinner_popup);


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        String extr = Environment.getExternalStorageDirectory().toString();
        // mkdir creates only the final directory, so this succeeds only if Likeu already exists;
        // doTakePhoto creates both levels in order.
        aFolder = new File(extr + "/Likeu/IMG");
        if (!aFolder.exists()) {
            aFolder.mkdir();
        }

                /*Update profile pic*/
        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        if (b != null) {
            // The value "1" signals that a profile picture already exists in the IMG folder. It
            // turns on the preview and the isimg flag sent with the registration.
            String imgsts = (String) b.get("imgsts");
            Log.d("->imgsts.exists()", "" + imgsts);
            if (imgsts != null && imgsts.equalsIgnoreCase("1")) {

                // show Image profile pic
                showImage();
                isimg=true;
            }
        }
    }
    /**
     * Passed to D_userRegister to tell it whether a profile picture exists. It is set only in
     * onCreate from the imgsts extra.
     */
    boolean isimg=false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera's result is read from mImageCaptureUri, also when this screen is recreated.
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
    }

    public void showImage(){
        String image_path = "img1.JPG";
        // Uses the same fixed file name that doTakePhoto hands to the camera. If the file is
        // missing, the ImageView keeps its current content.
        File f = new File(aFolder.getAbsolutePath(), image_path);

        if (f.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            img1.setImageBitmap(myBitmap);
        }
    }

    public void onSaveClick(View v) {

        strname = edtname.getText().toString();
        strusrname = edtusername.getText().toString();
        strpassword = edtpassword.getText().toString();
        strcity = edtcity.getText().toString();
        stremail = edtemail.getText().toString();
        strmobile = edtmobile.getText().toString();
        strage = edtage.getText().toString();
        strgender = item;

        // isValidEntries rejects only zero-length text, so a field holding just spaces passes this
        // check.
        if (!isValidEntries(strname) || !isValidEntries(strusrname) || !isValidEntries(strpassword) || !isValidEntries(strcity) || !isValidEntries(stremail) || !isValidEntries(strmobile) || !isValidEntries(strage)) {
            Toast toast = Toast.makeText(Register.this, "Some Fields are Empty ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
        } else if (!isValidEmail(stremail)) {

            Toast toast = Toast.makeText(Register.this, "InValid Email ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
        } else if (item.equals("Select Gender")) {
            Toast toast = Toast.makeText(Register.this, "Select Gender", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
        } else {

            // The connection is checked only when the form passes; without a connection no task is
            // started.
            isInternetPresent = CommonClass.isConnectingToInternet(getApplicationContext());
            if (isInternetPresent) {
                new AsyncTaskRunnerReg().execute();
            } else {
                Toast toast = Toast.makeText(Register.this, "No internet present !!! ", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }


    }

    public void uploadclick(View v) {

        alertDialog.setTitle("Like-U");
        alertDialog.setMessage("Take a picture or select from Gallery");
        // The negative slot is labelled Camera and the positive slot Gallery, so the button
        // positions follow those labels rather than a yes or no meaning.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                doTakePhoto();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                doPickPhoto();

            }
        });


        alertDialog.setIcon(R.drawable.ic_heart);
        alertDialog.show();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        item = parent.getItemAtPosition(position).toString();
        // Each selection rebuilds the list to the same three entries, so repeated selections never
        // add duplicates. The label read on the line above is taken before the list is rebuilt.
        categories.clear();
        categories.add("Select Gender");
        categories.add("Female");
        categories.add("Male");

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }


    /* camera works*/
    private void doTakePhoto() {
        /**
         * Open camera here
         */

        String extr = Environment.getExternalStorageDirectory().toString();

        // Likeu is created before Likeu/IMG because mkdir does not create missing parents.
        File newFolder = new File(extr + "/Likeu");
        if (!newFolder.exists()) {
            Log.d("newFolder", "" + newFolder.exists());
            newFolder.mkdir();
        }

        File aFolder = new File(extr + "/Likeu/IMG");
        if (!aFolder.exists()) {
            Log.d("TAG-->aFolder.exists()", "" + aFolder.exists());
            aFolder.mkdir();
        }

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String image_path = "img1.JPG";
        // Every capture overwrites the same img1.JPG, so only the latest photo is kept.
        File f = new File(aFolder.getAbsolutePath(), image_path);
        strMyImagePath = f.getAbsolutePath();
        // A file URI of that path, handed to the camera as EXTRA_OUTPUT. onActivityResult reads
        // the photo back from here, because a result intent may carry no data.
        mImageCaptureUri = Uri.fromFile(new File(aFolder.getAbsolutePath(), image_path));

        Log.d("on activity result----", "mImageCaptureUri " + mImageCaptureUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        try {

            intent.putExtra("return-data", false);

            // If no app handles the capture action, the exception is only logged and nothing is
            // shown to the user.
            startActivityForResult(intent, PICK_FROM_CAMERA);
        } catch (ActivityNotFoundException e) {

            e.printStackTrace();
        }

    }


    /**
     * Request code for the pre-API-19 ACTION_GET_CONTENT chooser. SELECT_PICTURE (1) is used for
     * ACTION_OPEN_DOCUMENT and PICK_FROM_CAMERA (3) for the camera, which keeps the three results
     * apart.
     */
    int SELECT_PICTURE1 = 2;
    int SELECT_PICTURE = 1;

    private void doPickPhoto() {
        try {
            if (android.os.Build.VERSION.SDK_INT < 19) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE1);
                Log.d("Button  onUploadClick", "Select" + SELECT_PICTURE1);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // On API 19 and above, only JPEG documents are offered, while the older path
                // accepts any image type.
                intent.setType("image/jpeg");
                startActivityForResult(intent, SELECT_PICTURE);
                Log.d("Button  onUploadClick", "Select" + SELECT_PICTURE);
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(),
                    "Exception:" + e, Toast.LENGTH_LONG).show();
            Log.d("Button  onUploadClick", "Exception" + SELECT_PICTURE1);
        }
    }


    /**
     * Silences the warning for the deprecated managedQuery reached through getPath.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "" + requestCode);
        Log.d("onActivityResult", "" + resultCode);

        // A cancelled or failed result changes nothing, so the form stays open as it was.
        if (resultCode == RESULT_OK) {

            Log.d("on activity result", "rq888888 " + requestCode);
            if (requestCode == SELECT_PICTURE1) {
                // The content URI from the older picker is resolved to a file path by getPath,
                // which yields "" when no row is found.
                mImageCaptureUri = data.getData();
                String selectedImagePath = getPath(mImageCaptureUri);
                Log.d("requestCode.exists()", "" + mImageCaptureUri.getPath());


                // Start Crop Activity class here
                Intent iin = new Intent(Register.this, CropImage.class);
                iin.putExtra("image-path", selectedImagePath);
                iin.putExtra("scale", true);
                iin.putExtra("set", "reg");
                startActivity(iin);
                // finish does not stop this method, so the assignment below still runs and the
                // screen closes once the crop screen is on top.
                finish();

                strMyImagePath = mImageCaptureUri.getPath();
            }
        /* capture photoo*/
            else if (requestCode == PICK_FROM_CAMERA) {
                Log.d("on activity result", "rq888888 " + mImageCaptureUri.getPath());

                Intent iin = new Intent(Register.this, CropImage.class);
                // Uses the path of the file URI set in doTakePhoto, which the camera has written
                // to.
                iin.putExtra("image-path", mImageCaptureUri.getPath());
                iin.putExtra("scale", true);
                iin.putExtra("set", "reg");
                startActivity(iin);
                strMyImagePath = mImageCaptureUri.getPath();
                finish();

            } else if (requestCode == SELECT_PICTURE) {

                mImageCaptureUri = data.getData();

                Log.d("on activity result", "rq " + mImageCaptureUri);

                String filePath = "";
                String wholeID = "";
                if (DocumentsContract.isDocumentUri(this.getApplicationContext(), mImageCaptureUri)) {

                    // For a media document the ID has the form type:number, for example
                    // "image:42". Splitting on ":" gives ["image", "42"], and "42" is then looked
                    // up as the MediaStore _ID.
                    wholeID = DocumentsContract.getDocumentId(mImageCaptureUri);
                    Log.d("wholeID", wholeID);
                    String[] splits = wholeID.split(":");
                    // Any other shape leaves filePath as "" and the crop screen still starts.
                    if (splits.length == 2) {
                        String id = splits[1];

                        String[] column = {MediaStore.Images.Media.DATA};

                        // Where Condition
                        String sel = MediaStore.Images.Media._ID + "=?";

                        Cursor cursor = this.getApplicationContext().getContentResolver().
                                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        column, sel, new String[]{id}, null);

                        // If there is no cursor or no row matches, filePath stays "" and an empty
                        // path is passed to CropImage.
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(column[0]);

                            if (cursor.moveToFirst()) {
                                filePath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }
                    }
                } else {

                    // A URI that is not a document URI is used by its own path part as the file
                    // path.
                    filePath = mImageCaptureUri.getPath();
                }


                strMyImagePath = filePath;

                Log.d("on picturePath result", "rq " + filePath);

                // Start Crop activity here
                Intent iin = new Intent(Register.this, CropImage.class);
                iin.putExtra("image-path", filePath);
                iin.putExtra("scale", true);
                iin.putExtra("set", "reg");
                startActivity(iin);
                finish();

            }
        }
    }

    /**
     * Reads the file path of the first row for a content URI from the gallery picker, or "" when
     * there is no cursor or no row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return "";
        }
        // Throws if the DATA column is missing from the cursor, while an empty cursor was already
        // answered with "" above.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String picturePath = cursor.getString(column_index);
        Log.d("-F 2   getPath", "" + picturePath);
        Log.d("-F 2   column_index", "" + column_index);
        return picturePath;
    }


    private class AsyncTaskRunnerReg extends AsyncTask<String, String, String> {

        private String resp;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar stays visible until onPostExecute hides it, which happens on
            // success, on a parse failure and on a null response.
            secondBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            UserFunctions userFunction = new UserFunctions();

            resp = null;
            try {

                // Runs off the main thread and sends the snapshot fields plus isimg. Any exception
                // leaves resp null, and the toast is posted to the main thread because Toast
                // cannot be shown from this thread.
                resp = userFunction.D_userRegister(strname, strusrname, strpassword, strcity, stremail, strmobile, strage,strgender,isimg);

            } catch (Exception e) {
                e.printStackTrace();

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
            JSONArray jArray = null;

            // A failed request yields no response to parse
            if (result != null) {
                try {
                    // The reply is expected to be a JSON array of objects, each with a "success"
                    // string field.
                    jArray = new JSONArray(result);
                } catch (JSONException e) {

                    e.printStackTrace();
                    Toast.makeText(Register.this, "Something went Wrong!!!", Toast.LENGTH_LONG).show();
                }
            }
            Log.d("post execute", "jArray" + jArray);


            if (jArray != null) {
                // Each element is handled on its own, so a reply with several objects shows
                // several toasts. An element without "success" is skipped, with only a printed
                // stack trace.
                for (int j = 0; j < jArray.length(); j++) {
                    String b = null;
                    try {
                        b = jArray.getJSONObject(j).getString("success");

                        // "1" opens the login screen, closes this screen and also finishes the
                        // Login instance held in a static field. "2" means the email is already
                        // registered, and any other value counts as a general failure.
                        if (b.equalsIgnoreCase("1")) {
                            Toast.makeText(Register.this, "Registration Successfull!!!", Toast.LENGTH_LONG).show();

                            startActivity(new Intent(getApplicationContext(), Login.class));
                            finish();
                            Login.instance.finish();

                        }else if (b.equalsIgnoreCase("2")) {
                            Toast.makeText(Register.this, "Email Already Exists!!!", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(Register.this, "Something went Wrong!!!", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }
            }

            secondBar.setVisibility(View.INVISIBLE);
            Log.d("post execute", "syncc");
        }
    }


    public static final boolean isValidEmail(CharSequence target) {

        if (TextUtils.isEmpty(target)) {

            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();

        }
    }


    /**
     * True for any non-null text of length one or more, including text made only of spaces.
     */
    public static final boolean isValidEntries(CharSequence target) {

        if (TextUtils.isEmpty(target)) {
            return false;
        } else {

            return true;
        }
    }


}
