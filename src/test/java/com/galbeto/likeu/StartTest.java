package com.galbeto.likeu;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void startOneShowsItsLayout() {
        StartOne start = Robolectric.buildActivity(StartOne.class).setup().get();
        ViewGroup content = (ViewGroup) start.findViewById(android.R.id.content);
        assertEquals(2, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
