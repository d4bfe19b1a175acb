package com.calravex.wetravel.mvvm;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calravex.wetravel.R;
import com.calravex.wetravel.utils.Utils;

/**
 * First-run welcome. Its button marks onboarding as done, so it is not shown again, and goes on
 * to the screen Utils.goToCorrectActivity picks.
 */
public class OnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        findViewById(R.id.onboarding_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setOnboadringDone(OnboardingActivity.this);
                Utils.goToCorrectActivity(OnboardingActivity.this, PreferenceManager.getDefaultSharedPreferences(OnboardingActivity.this));
                finish();
            }
        });
    }
}
