/*
 * Shows the legal notice and closes on the close button; finish is overridden so every exit that
 * goes through it plays the same slide-down.
 */
package com.calravex.wetravel.mvvm.auth;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calravex.wetravel.R;

/**
 * The legal notice. It opens sliding up and closes sliding down.
 */
public class LegalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish: the screen underneath stays still while this one slides down.
        overridePendingTransition(R.anim.no_change, R.anim.bottom_down);
    }
}
