/*
 * Shows a screen that only inflates the start-one layout and does nothing else.
 */
package com.galbeto.likeu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StartOne extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_one);
    }

}
