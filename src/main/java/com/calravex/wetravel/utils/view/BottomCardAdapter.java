/*
 * Drives one card inside one container: show makes the container visible and starts the slide-up
 * on the card, and hide starts the slide-down and hides the container from the animation's end
 * callback.
 */
package com.calravex.wetravel.utils.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calravex.wetravel.R;

/**
 * Slides card up into the shown container, and down again before the container is hidden.
 */
public class BottomCardAdapter {
    private Context _context;
    private FrameLayout _container;
    private ConstraintLayout _card;

    public BottomCardAdapter(Context context, FrameLayout container, ConstraintLayout card) {
        _context = context;
        _container = container;
        _card = card;
    }

    public void show() {
        // The container must be visible before the animation starts, or the card would slide while
        // not drawn.
        _container.setVisibility(View.VISIBLE);
        _card.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.bottom_up));
    }

    public void hide() {
        // A new animation and listener are made on each call, so no listener is shared between
        // hides.
        Animation animation = AnimationUtils.loadAnimation(_context, R.anim.bottom_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the slide-down ends, so the animation is visible.
                _container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the card, not the container, so the container's visibility changes
        // only in the end callback.
        _card.startAnimation(animation);
    }
}
