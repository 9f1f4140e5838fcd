/*
 * Submits the password field's text as a login attempt whenever the editor action fires, after
 * hiding any earlier error message.
 */
package com.selrelor.gritsafe.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class PasswordEditorListener implements TextView.OnEditorActionListener {
    final LoginActivity loginActivity;

    PasswordEditorListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
        loginActivity.errorView.setVisibility(View.INVISIBLE);
        String password = editText.getText().toString();
        loginActivity.login(password);
        // Returning true marks the action as handled, for every action id and key event.
        return true;
    }
}
