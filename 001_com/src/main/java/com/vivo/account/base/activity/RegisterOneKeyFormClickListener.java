/*
 * One click target shared by the other-way text and the upgrade dialog's OK button, which calls
 * onClick with a null view. The view is never read, so null is accepted.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

/**
 * Switches to the normal register screen and closes the one-key screen, so back does not return to
 * it.
 */
final class RegisterOneKeyFormClickListener implements View.OnClickListener {
    private RegisterOneKeyActivity activity;

    RegisterOneKeyFormClickListener(RegisterOneKeyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // RegisterActivity is started without extras, so no state from this screen is carried
        // over.
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
