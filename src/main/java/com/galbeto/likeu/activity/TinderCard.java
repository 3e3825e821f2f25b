/*
 * One swipe card for a Profile, driven by the placeholderview library: the @View fields bind to
 * tinder_card_view, @Resolve fills them, and @SwipeIn or @SwipeOut receives the swipe. A swipe in
 * starts AsyncTaskRunnerLike, which posts setlikeStats with the profile's id and name off the main
 * thread. A swipe out only logs.
 */
package com.galbeto.likeu.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeto.likeu.R;
import com.galbeto.likeu.other.UserFunctions;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.swipe.SwipeIn;
import com.mindorks.placeholderview.annotations.swipe.SwipeOut;

/**
 * The card of one Profile. Swiped in, it likes the user (setlikeStats); swiped out, it rejects the
 * user and sends nothing.
 */
@Layout(R.layout.tinder_card_view)
public class TinderCard {

    @View(R.id.profileImageView)
    private ImageView profileImageView;

    @View(R.id.nameAgeTxt)
    private TextView nameAgeTxt;

    @View(R.id.locationNameTxt)
    private TextView locationNameTxt;

    private Profile mProfile;
    private Context mContext;

    public TinderCard(Context context, Profile profile, SwipePlaceHolderView swipeView) {
        mContext = context;
        mProfile = profile;
    }

    @Resolve
    private void onResolved() {
        // Glide shows ic_heart until the picture from the profile's imgurl arrives.
        Glide.with(mContext).load(mProfile.getImageUrl()).placeholder(R.drawable.ic_heart).into(profileImageView);
        // Produces text like "Ann, 25", which CardsTest reads from each card.
        nameAgeTxt.setText(mProfile.getName() + ", " + mProfile.getAge());
        locationNameTxt.setText(mProfile.getCity());
    }

    @SwipeOut
    private void onSwipedOut() {
        Log.d("EVENT", "onSwipedOut " + mProfile.getId());
    }

    @SwipeIn
    private void onSwipeIn() {
        Log.d("EVENT", "onSwipedIn " + mProfile.getId());
        new AsyncTaskRunnerLike().execute();
    }

    /**
     * On failure the stack trace is printed and null returned; the card has already left the deck,
     * so the like is not sent again.
     */
    private class AsyncTaskRunnerLike extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // The id and name are read from mProfile when the background work runs.
                String json = new UserFunctions().setlikeStats(mProfile.getId(), mProfile.getName());
                Log.d("response", "like=" + json);
                return json;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
