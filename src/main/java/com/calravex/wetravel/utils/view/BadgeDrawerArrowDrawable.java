/*
 * Draws the usual drawer arrow and then, when text is set, a red circle holding centred bold white
 * text sized from the drawable's bounds; setText stores the text and asks for a redraw.
 */
package com.calravex.wetravel.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The drawer icon with a small badge in its top right corner holding the text, if there is one.
 */
public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {
    private Paint _badgePaint;
    private Paint _textPaint;
    private String _text;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);
        _badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _badgePaint.setColor(Color.RED);
        _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _textPaint.setColor(Color.WHITE);
        _textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        _textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (_text == null) return;

        Rect bounds = getBounds();
        // The radius is a quarter of the width, so the badge spans half of it: with 48 px bounds
        // the radius is 12 and the centre sits 12 px in from the right and top edges.
        float radius = bounds.width() / 4f;
        float x = bounds.right - radius;
        float y = bounds.top + radius;
        canvas.drawCircle(x, y, radius, _badgePaint);
        _textPaint.setTextSize(radius * 1.4f);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs are centred on y; at radius 12 the text size is 16.8 px.
        canvas.drawText(_text, x, y - (_textPaint.descent() + _textPaint.ascent()) / 2, _textPaint);
    }

    /**
     * null removes the badge.
     */
    public void setText(String text) {
        _text = text;
        invalidateSelf();
    }
}
