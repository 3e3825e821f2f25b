/*
 * Picture flows of Register. A gallery pick goes through CropImage back into Register and on to
 * registration, and a camera pick survives the screen being recreated. An unresolvable picker URI
 * still reaches CropImage with an empty path, and a picture flag with no picture behind it still
 * registers. The tests press the upload dialog's buttons (positive before the gallery pick,
 * negative before the camera) and feed results in with receiveResult or onActivityResult directly.
 */
package com.galbeto.likeu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.galbeto.likeu.activity.Login;
import com.galbeto.likeu.activity.Register;
import com.galbeto.likeu.other.CropImage;
import com.galbeto.likeu.other.UserFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhotoTest extends AppTest {

    @Test
    public void galleryPictureIsCroppedShownAndRegistered() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        // An 800x400 source forces the crop to take a centred 400 square and then scale it to 300.
        Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.btnregister);
        Register register = open(Register.class, shadowOf(login).getNextStartedActivity());
        click(register, R.id.btnupload);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the dialog's click handler start the picker intent.
        idle();
        Intent pick = shadowOf(register).getNextStartedActivity();
        // receiveResult delivers the file URI as the answer to the picker intent started above.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // CropImage does all its work in onCreate: it crops, saves img1.JPG and starts Register
        // with imgsts "1".
        CropImage crop = open(CropImage.class, shadowOf(register).getNextStartedActivity());
        // A new Register built from CropImage's intent shows the saved picture.
        register = open(Register.class, shadowOf(crop).getNextStartedActivity());
        Bitmap shown = ((BitmapDrawable) ((ImageView) register.findViewById(R.id.img1)).getDrawable()).getBitmap();
        // The 400x400 crop is over 300, so it was scaled to 300 on each side.
        assertEquals(300, shown.getWidth());
        assertEquals(300, shown.getHeight());

        fill(register, "eve@mail.example");
        chooseGender(register, 1);
        click(register, R.id.btnsave);

        // Eve is the only female user, so the female listing returns her record, whose imgurl must
        // serve the uploaded file.
        String imageUrl = new JSONArray(new UserFunctions().S_getAllListing("female")).getJSONObject(0).getString("imgurl");
        InputStream image = new URL(imageUrl).openStream();
        // Every JPEG file opens with the bytes 0xFF 0xD8, so these show that a JPEG is served.
        assertEquals(0xFF, image.read());
        assertEquals(0xD8, image.read());
        image.close();
    }

    @Test
    public void cameraPictureIsCroppedAfterTheScreenIsRecreated() {
        ActivityController<Register> controller = Robolectric.buildActivity(Register.class).setup();
        click(controller.get(), R.id.btnupload);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // recreate destroys and rebuilds Register, so the camera file has to be found again
        // without the old instance's fields.
        Register register = controller.recreate().get();
        // This is the result for request code 3 after the camera choice, delivered with no data
        // intent.
        register.onActivityResult(3, Activity.RESULT_OK, null);
        Intent crop = shadowOf(register).getNextStartedActivity();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Likeu/IMG/img1.JPG").getPath(), crop.getStringExtra("image-path"));
    }

    @Test
    public void oldPickerPictureThatCannotBeFoundIsCroppedAsNone() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // Request code 2 carries a media content URI that cannot be resolved to a file here.
        register.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(register).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // The unresolved path arrives as "", which BitmapFactory cannot decode, so CropImage saves
        // nothing.
        assertEquals("", crop.getStringExtra("image-path"));
    }

    @Test
    public void registrationWhosePictureIsGoneIsSentWithoutIt() {
        // A Login is built first, as in the real flow, so there is a login screen for Register to
        // finish.
        Robolectric.buildActivity(Login.class).setup();
        // imgsts "1" is set although CropImage never ran in this test.
        Register register = open(Register.class, new Intent(RuntimeEnvironment.getApplication(), Register.class).putExtra("imgsts", "1"));
        fill(register, "eve@mail.example");
        chooseGender(register, 1);
        click(register, R.id.btnsave);
        assertEquals("Registration Successfull!!!", ShadowToast.getTextOfLatestToast());
    }
}
