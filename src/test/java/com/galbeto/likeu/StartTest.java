package com.galbeto.likeu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galbeto.likeu.activity.Login;
import com.galbeto.likeu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void startOneShowsItsLayout() {
        StartOne start = Robolectric.buildActivity(StartOne.class).setup().get();
        assertNotNull(start.findViewById(android.R.id.content));
    }

    @Test
    public void loginLogsInAndStartsMain() {
        register("Ann", "Female");
        Intent next = login("Ann", "pw");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
