/*
 * Shows one song title on the activity_main3 layout by indexing MainActivity's static songTitles
 * array with MainActivity's static selectedPosition.
 */
package com.draderen.elliegoulding;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the song tapped in MainActivity, whose row index it reads from MainActivity.selectedPosition.
 */
public class Main3Activity extends AppCompatActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or findViewById cannot find the song TextView.
        setContentView(R.layout.activity_main3);
        ((TextView) findViewById(R.id.song)).setText(MainActivity.songTitles[MainActivity.selectedPosition]);
    }
}
