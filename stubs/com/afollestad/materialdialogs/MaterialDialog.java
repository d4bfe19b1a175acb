// Stand-in for material-dialogs 0.9 (its Builder API) over android's AlertDialog: the buttons call
// their callbacks, then onAny, then dismiss the dialog unless autoDismiss(false) was set.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class MaterialDialog extends AlertDialog {

    private final Builder _builder;

    private MaterialDialog(Builder builder) {
        super(builder._context);
        _builder = builder;
        Context context = builder._context;
        setTitle(builder._title);
        if (builder._content != 0) setMessage(context.getText(builder._content));
        if (builder._customView != null) setView(builder._customView);
        // Unlike material-dialogs, which shows a positive button only when its text was set, this
        // stub always adds one, asking getText for resource 0 when positiveText was never called.
        setButton(BUTTON_POSITIVE, context.getText(builder._positiveText), (OnClickListener) null);
        if (builder._negativeText != 0) setButton(BUTTON_NEGATIVE, context.getText(builder._negativeText), (OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Own listeners replace AlertDialog's, which would always dismiss.
        setUp(getButton(BUTTON_POSITIVE), DialogAction.POSITIVE, _builder._onPositive, _builder._positiveColor);
        // No neutral button is ever added and the Builder has no way to ask for one, so
        // DialogAction.NEUTRAL never reaches onAny here, unlike the library.
        setUp(getButton(BUTTON_NEGATIVE), DialogAction.NEGATIVE, _builder._onNegative, _builder._negativeColor);
    }

    private void setUp(Button button, DialogAction action, SingleButtonCallback callback, Integer color) {
        if (color != null) {
            // A coloured button is a flat one in material-dialogs: the colour is its text's.
            button.setTextColor(color);
            button.setBackgroundColor(Color.TRANSPARENT);
        }
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick(this, action);
            if (_builder._onAny != null) _builder._onAny.onClick(this, action);
            if (_builder._autoDismiss) dismiss();
        });
    }

    public View getView() {
        return getWindow().getDecorView();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {

        private final Context _context;
        private int _title, _content, _positiveText, _negativeText;
        private View _customView;
        private boolean _autoDismiss = true;
        private Integer _positiveColor, _negativeColor;
        private SingleButtonCallback _onPositive, _onNegative, _onAny;

        public Builder(Context context) {
            _context = context;
        }

        public Builder title(int title) {
            _title = title;
            return this;
        }

        public Builder content(int content) {
            _content = content;
            return this;
        }

        public Builder positiveText(int text) {
            _positiveText = text;
            return this;
        }

        public Builder negativeText(int text) {
            _negativeText = text;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            _customView = LayoutInflater.from(_context).inflate(layoutRes, null);
            if (wrapInScrollView) {
                ScrollView scroll = new ScrollView(_context);
                scroll.addView(_customView);
                _customView = scroll;
            }
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            _autoDismiss = autoDismiss;
            return this;
        }

        public Builder positiveColor(int color) {
            _positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            _negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            _onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            _onNegative = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            _onAny = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
