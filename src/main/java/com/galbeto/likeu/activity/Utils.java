package com.galbeto.likeu.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers with no shared state: one parses the listing JSON into Profiles, and two turn
 * display metrics into pixel sizes.
 */
public class Utils {

    /**
     * Reads the listing's JSON array, one object per user, into Profiles.
     */
    public static List<Profile> loadProfiles(Context context, String json) throws JSONException {
        // Array order is kept, so the first object in the listing becomes the first Profile.
        JSONArray array = new JSONArray(json);
        List<Profile> profileList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Profile profile = new Profile();
            // getString throws JSONException on a missing key, so one incomplete object fails the
            // whole call rather than being skipped.
            profile.setId(object.getString("id"));
            profile.setName(object.getString("name"));
            profile.setAge(object.getString("age"));
            profile.setCity(object.getString("city"));
            profile.setImageUrl(object.getString("imgurl"));
            profileList.add(profile);
        }
        return profileList;
    }

    public static Point getDisplaySize(WindowManager windowManager) {
        Point size = new Point();
        // getSize writes into the Point passed in.
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    public static int dpToPx(int dp) {
        // The cast truncates: 5 dp at density 1.5 is 7.5, returned as 7.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
