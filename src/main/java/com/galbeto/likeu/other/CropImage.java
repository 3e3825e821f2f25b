package com.galbeto.likeu.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galbeto.likeu.activity.Register;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at extra "image-path" to its centred square, scaled down to PROFILE_SIZE when
 * extra "scale" is true, and saves it as Likeu/IMG/img1.JPG under external storage, where Register
 * and UserFunctions.retunimage read it. For extra "set" "reg" it then starts Register with imgsts
 * "1". It shows nothing and finishes.
 */
public class CropImage extends AppCompatActivity {

    private static final int PROFILE_SIZE = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("image-path");
        boolean scale = intent.getBooleanExtra("scale", false);
        String set = intent.getStringExtra("set");

        boolean saved = false;
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source != null) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            if (scale && size > PROFILE_SIZE) {
                cropped = Bitmap.createScaledBitmap(cropped, PROFILE_SIZE, PROFILE_SIZE, true);
            }
            File folder = new File(Environment.getExternalStorageDirectory(), "Likeu/IMG");
            folder.mkdirs();
            try {
                FileOutputStream out = new FileOutputStream(new File(folder, "img1.JPG"));
                saved = cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                Log.e("CropImage", "Cannot save the picture", e);
            }
        }

        if ("reg".equals(set)) {
            Intent register = new Intent(this, Register.class);
            // Without a saved picture Register comes back without one.
            if (saved) {
                register.putExtra("imgsts", "1");
            }
            startActivity(register);
        }
        finish();
    }
}
