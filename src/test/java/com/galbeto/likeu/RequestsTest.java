package com.galbeto.likeu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galbeto.likeu.activity.LikeList;
import com.galbeto.likeu.activity.LikeResponseActivity;
import com.galbeto.likeu.activity.MainActivity;
import com.galbeto.likeu.activity.MyFrienList;
import com.galbeto.likeu.other.UserFunctions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RequestsTest extends AppTest {

    @Before
    public void bobLikesAnn() {
        register("Ann", "Female");
        register("Bob", "Male");
        login("Bob", "pw");
        new UserFunctions().setlikeStats("1", "Ann");
        login("Ann", "pw");
    }

    @Test
    public void acceptingMakesFriendsOnBothSides() {
        LikeResponseActivity response = answer(R.id.btnaccept);
        assertEquals(MainActivity.class.getName(), shadowOf(response).getNextStartedActivity().getComponent().getClassName());
        assertTrue(response.isFinishing());
        assertEquals(0, rows(open(LikeList.class, null)).size());
        assertEquals("Bob", text(rows(open(MyFrienList.class, null)).get(0), R.id.txtstarttime));
        login("Bob", "pw");
        assertEquals("Ann", text(rows(open(MyFrienList.class, null)).get(0), R.id.txtstarttime));
    }

    @Test
    public void decliningMakesNoFriends() {
        answer(R.id.btndecline);
        assertEquals(0, rows(open(LikeList.class, null)).size());
        assertEquals(0, rows(open(MyFrienList.class, null)).size());
        assertEquals("NO record Found!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendRowOpensTheResponseWithoutItsFooter() {
        answer(R.id.btnaccept);
        LikeResponseActivity friend = openRow(open(MyFrienList.class, null));
        assertEquals("Bob", text(friend.getWindow().getDecorView(), R.id.txtname));
        assertEquals(View.GONE, friend.findViewById(R.id.footer).getVisibility());
    }

    @Test
    public void unreachableServiceSaysNetworkIsMissing() {
        server.stop();
        assertEquals(0, rows(open(LikeList.class, null)).size());
        assertEquals("Network is missing Please try next time ", ShadowToast.getTextOfLatestToast());
    }

    /** Ann opens Bob's request from the requests list and answers it with this button. */
    private LikeResponseActivity answer(int button) {
        open(MainActivity.class, null);
        LikeResponseActivity response = openRow(open(LikeList.class, null));
        assertEquals("Bob City", text(response.getWindow().getDecorView(), R.id.txtlocation));
        assertEquals(View.VISIBLE, response.findViewById(R.id.footer).getVisibility());
        click(response, button);
        return response;
    }

    private static LikeResponseActivity openRow(Activity list) {
        rows(list).get(0).findViewById(R.id.floweritemonclick).performClick();
        return open(LikeResponseActivity.class, shadowOf(list).getNextStartedActivity());
    }
}
