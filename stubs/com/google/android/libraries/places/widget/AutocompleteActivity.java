// Stand-in for the Google Places SDK's autocomplete screen: the person types the place's name,
// latitude and longitude and OK hands them back (RESULT_OK) in the extras below.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AutocompleteActivity extends Activity {

    static final String EXTRA_NAME = "name";
    static final String EXTRA_LATITUDE = "latitude";
    static final String EXTRA_LONGITUDE = "longitude";

    private LinearLayout _layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _layout = new LinearLayout(this);
        _layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = addField(EXTRA_NAME, InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        EditText latitude = addField(EXTRA_LATITUDE, number);
        EditText longitude = addField(EXTRA_LONGITUDE, number);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setTag("ok");
        ok.setOnClickListener(v -> {
            try {
                // Unlike the Places screen, which picks from search predictions, this screen
                // accepts whatever name is typed, even an empty one. It returns no Places id;
                // Autocomplete.getPlaceFromIntent builds one from the name and coordinates.
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_NAME, name.getText().toString())
                        .putExtra(EXTRA_LATITUDE, Double.parseDouble(latitude.getText().toString()))
                        .putExtra(EXTRA_LONGITUDE, Double.parseDouble(longitude.getText().toString())));
                finish();
            } catch (NumberFormatException e) {
                // Stays open until both coordinates are numbers.
            }
        });
        _layout.addView(ok);
        setContentView(_layout);
    }

    private EditText addField(String tag, int inputType) {
        EditText field = new EditText(this);
        field.setHint(tag);
        field.setTag(tag);
        field.setInputType(inputType);
        _layout.addView(field);
        return field;
    }
}
