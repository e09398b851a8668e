package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Cast screen. Its button opens the system's cast settings, where Android mirrors the phone's
 * screen to the TV chosen there.
 */
public class Mairacast extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mairacast);
        findViewById(R.id.castButton).setOnClickListener(view ->
                startActivity(new Intent(Settings.ACTION_CAST_SETTINGS)));
    }
}
