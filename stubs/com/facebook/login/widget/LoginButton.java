// Stand-in for the Facebook SDK's login button: a tap asks for the account's name and user id in a
// dialog; OK reports a successful login with a token for that id, cancel reports onCancel.
package com.facebook.login.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private List<String> _permissions;
    private FacebookCallback<LoginResult> _callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(v -> askAccount());
    }

    public void setReadPermissions(List<String> permissions) {
        _permissions = permissions;
    }

    /**
     * The callback manager is ignored: in the Facebook SDK the login result comes back through
     * CallbackManager.onActivityResult, but this stub calls the callback straight from its own
     * dialog.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        _callback = callback;
    }

    private void askAccount() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(context);
        name.setHint("name");
        name.setTag("name");
        layout.addView(name);
        EditText id = new EditText(context);
        id.setHint("id");
        id.setTag("id");
        layout.addView(id);
        new AlertDialog.Builder(context)
                .setTitle("Log in with Facebook")
                .setMessage("Shares " + _permissions)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    LoginManager.getInstance()._userId = id.getText().toString();
                    LoginManager.getInstance()._name = name.getText().toString();
                    _callback.onSuccess(new LoginResult(new AccessToken(id.getText().toString())));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> _callback.onCancel())
                .setOnCancelListener(dialog -> _callback.onCancel())
                .show();
    }
}
