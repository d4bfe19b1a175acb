/*
 * Adds a click listener to each element so that a tap calls select with that element's index.
 * select clears the selected flag on every other selected element and calls onItemUnselected for
 * each one, then marks the chosen element and calls onItemSelected. The selection lives only in
 * the views' own selected flags, so the adapter stores no index.
 */
package com.calravex.wetravel.utils.view;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Single choice among views: a click selects one and unselects the one selected before. A view
 * preselected with setSelected(true) counts as the selected one, but gets no callback.
 */
public class ElementSelectorAdapter<T extends View> {
    private Context _context;
    private List<T> _elements;
    private Callback<T> _callback;

    public ElementSelectorAdapter(Context context, List<T> elements, Callback<T> callback) {
        _context = context;
        _elements = elements;
        _callback = callback;

        for (int i = 0; i < elements.size(); i++) {
            // The index is copied into a final local so that each listener captures its own
            // position and not the loop variable.
            final int position = i;
            elements.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
    }

    public void select(int position) {
        for (int i = 0; i < _elements.size(); i++) {
            T element = _elements.get(i);
            // Tapping the view that is already selected skips it here, so it gets no unselected
            // callback, but it still gets onItemSelected again below.
            if (i != position && element.isSelected()) {
                element.setSelected(false);
                _callback.onItemUnselected(_context, element, i);
            }
        }
        T selected = _elements.get(position);
        selected.setSelected(true);
        _callback.onItemSelected(_context, selected, position);
    }

    public interface Callback<T> {
        void onItemSelected(Context context, T item, int position);

        void onItemUnselected(Context context, T item, int position);
    }
}
