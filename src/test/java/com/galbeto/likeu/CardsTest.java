/*
 * Card flows on MainActivity as Bob, with two female and two male users registered. Only the other
 * gender is dealt, an accepted card becomes a like that the liked user sees in LikeList, and a
 * rejected card sends nothing. cards reads the swipe view's children in reverse so that its first
 * entry is the top card.
 */
package com.galbeto.likeu;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.galbeto.likeu.activity.LikeList;
import com.galbeto.likeu.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CardsTest extends AppTest {

    private MainActivity main;

    @Before
    public void bobSeesTheCards() {
        register("Ann", "Female");
        register("Bob", "Male");
        register("Cat", "Female");
        register("Dan", "Male");
        // Bob is male, so his deck holds Ann and Cat in registration order.
        main = open(MainActivity.class, login("Bob", "pw"));
    }

    @Test
    public void cardsHoldTheOtherGenderOnly() {
        assertEquals(List.of("Ann, 25", "Cat, 25"), cards());
    }

    @Test
    public void acceptedCardBecomesARequestOfTheLikedUser() {
        // Accept swipes the top card, Ann, in and starts the like task; only Cat remains.
        click(main, R.id.acceptBtn);
        assertEquals(List.of("Cat, 25"), cards());
        login("Ann", "pw");
        LikeList likes = open(LikeList.class, null);
        // Logged in as Ann, the first row is Bob's like, carrying his name and the city register
        // gave him.
        assertEquals("Bob", text(rows(likes).get(0), R.id.txtstarttime));
        assertEquals("Bob City", text(rows(likes).get(0), R.id.txtendtime));
    }

    @Test
    public void rejectedCardSendsNothing() {
        click(main, R.id.rejectBtn);
        assertEquals(List.of("Cat, 25"), cards());
        login("Ann", "pw");
        LikeList likes = open(LikeList.class, null);
        // No like reached the server, so Ann's list is empty and the screen shows a toast instead.
        assertEquals(0, rows(likes).size());
        assertEquals("NO record Found!!!", ShadowToast.getTextOfLatestToast());
    }

    /** Name and age on each card, top card first. */
    private List<String> cards() {
        ViewGroup swipeView = (ViewGroup) main.findViewById(R.id.swipeView);
        List<String> cards = new ArrayList<>();
        // The last child is the top card, so the loop runs backwards.
        for (int i = swipeView.getChildCount() - 1; i >= 0; i--) {
            cards.add(text(swipeView.getChildAt(i), R.id.nameAgeTxt));
        }
        return cards;
    }
}
