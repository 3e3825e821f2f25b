/*
 * Starts a LikeUServer and routes every JSONParser request to its URL through the likeu.server
 * system property. It then builds whichever activity the manifest marks as the package's launcher
 * and prints that screen's visible views as text. The property is set before the activity is
 * built, so any request the screen sends reaches this server. print walks the view tree depth
 * first, in child order.
 */
package com.galbeto.likeu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.likeu.other.JSONParser;
import com.galbeto.likeu.server.LikeUServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example, not a test: starts the web-service stand-in, points the app at it, creates the
 * manifest's launcher activity in Robolectric (the app's host here) and prints what the screen
 * shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LikeUServer server = new LikeUServer(0);
        System.setProperty(JSONParser.SERVER_PROPERTY, server.url());
        // getLaunchIntentForPackage reads the launcher from the manifest, so the printed screen is
        // whatever activity the manifest names, not a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galbeto.likeu");
        // Class.forName and asSubclass turn the intent's class name into an Activity type. setup
        // drives it through create, start and resume, so the layout is inflated before printing.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Web service stand-in: " + server.url());
        System.out.println("Screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        // android.R.id.content is the frame holding the activity's own layout, which keeps the
        // window decor out of the output.
        print(screen.findViewById(android.R.id.content));
        server.stop();
    }

    /**
     * Views that are not VISIBLE are skipped together with their whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a subclass; in the other order, fields
        // would print without their hint.
        if (view instanceof EditText) {
            System.out.println("  " + "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getContentDescription() != null) {
            // Other leaf views print only when they carry a content description, such as an image
            // button.
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + view.getContentDescription() + "\"");
        }
    }
}
