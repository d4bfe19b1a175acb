/*
 * Binds a SeekBar to the distance step of a HomeDistance and shows the string that values maps to
 * the current step. Every progress change, whether from the user or from code, writes target and
 * the label.
 */
package com.calravex.wetravel.utils.view;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calravex.wetravel.data.trip.HomeDistance;

import java.util.HashMap;

/**
 * One slider step per entry of values: label shows the entry of the current step and
 * target.distance keeps the step.
 */
public class SliderAdapter {

    public SliderAdapter(final TextView label, SeekBar seekBar, final HomeDistance target, final HashMap<Integer, String> values) {
        // The bar runs from 0 to size minus 1, so four entries give steps 0 to 3, each read as a
        // key of values.
        seekBar.setMax(values.size() - 1);
        seekBar.setProgress(target.getDistance());
        // The listener is attached only below, so the starting step's label is set here by hand.
        label.setText(values.get(seekBar.getProgress()));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                target.setDistance(progress);
                label.setText(values.get(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
