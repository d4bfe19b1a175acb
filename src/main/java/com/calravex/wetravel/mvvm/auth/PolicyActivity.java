/*
 * Loads the conditions page into a WebView and closes on its button, with the same slide-down exit
 * as the legal screen, since finish adds the transition.
 */
package com.calravex.wetravel.mvvm.auth;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.calravex.wetravel.R;
import com.calravex.wetravel.utils.Constants;

/**
 * The conditions page (PRIVACY_LINK). It opens sliding up and closes sliding down.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView and the button are found in this layout, so setContentView must come first
        // or findViewById returns null.
        setContentView(R.layout.activity_policy);

        ((WebView) findViewById(R.id.web)).loadUrl(Constants.INSTANCE.getPRIVACY_LINK());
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
        overridePendingTransition(R.anim.no_change, R.anim.bottom_down);
    }
}
