/*
 * Dispatches clicks on the personal center screen by comparing the view id with ids looked up by
 * name through MResource at click time. By id, it opens the password change screen, starts the
 * security question dialog, shows the phone number dialog, opens the assist web view, goes to
 * registration, or starts recharge. An unmatched id does nothing.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.evmerel.payment.PaymentRechargeActivity;
import com.vivo.account.base.Utils.MResource;

final class PersonalCenterClickListener implements OnClickListener {
    private AccountPersonalCenterActivity activity;

    PersonalCenterClickListener(AccountPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        if (view.getId() == MResource.getIdByName(this.activity.getApplication(), "id", "change_password_layout")) {
            this.activity.startActivityForResult(new Intent(this.activity.context, ChangePassWordActivity.class), 7);
        } else if (view.getId() == MResource.getIdByName(this.activity.getApplication(), "id", "security_question_layout")) {
            // With no stored question, dialog 1 opens with type 7 instead of the question dialog.
            String question = this.activity.accountManager.getQuesTion();

            if (question == null || question.equals("")) {
                bundle.putInt("type", 7);
                this.activity.showDialogSafely(1, bundle);
                return;
            }
            // Resets the counter so the question dialog starts at 1; QuestionNextListener advances
            // it from there.
            this.activity.questionNum = 1;
            Bundle b = new Bundle();
            b.putInt("type", 3);
            this.activity.showDialogSafely(3, b);
        } else if (view.getId() == MResource.getIdByName(this.activity.getApplication(), "id", "phone_num_layout")) {
            bundle.putInt("type", 1);
            this.activity.showDialogSafely(1, bundle);
            this.activity.updatePhoneNumView(0);
        } else if (view.getId() == MResource.getIdByName(this.activity.getApplication(), "id", "vivo_account_personal_center_gift_layout")) {
            // Finishes any running instance held in the static mActivity first, so an older assist
            // screen is not left open behind the new one.
            if (!(AccountAssistWebViewActivity.mActivity == null || AccountAssistWebViewActivity.mActivity.isFinishing())) {
                AccountAssistWebViewActivity.mActivity.finish();
            }
            // Launched with the NEW_TASK flag and a fixed "tab" extra string.
            this.activity.startActivity(new Intent(this.activity.context, AccountAssistWebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("tab", "\u793c\u5238"));
        } else if (view.getId() == MResource.getIdByName(this.activity.getApplication(), "id", "next_step")) {
            Intent intent = new Intent(this.activity.context, RegisterActivity.class);
            this.activity.startActivity(intent);
            // The personal center finishes after starting registration, so back does not return to
            // it.
            this.activity.finish();
        } else if (view.getId() == MResource.getIdByName(this.activity.getApplication(), "id", "vivo_account_personal_center_vcoin__layout") || view.getId() == MResource.getIdByName(this.activity.getApplication(), "id", "vivo_account_personal_center_vcoin_btn")) {
            Log.i("AccountPersonalCenterActivity", "vivo_account_personal_center_vcoin_btn");
            Intent intent = new Intent(this.activity, PaymentRechargeActivity.class);
            // Request code 1 identifies this launch when its result returns to the activity's
            // onActivityResult.
            this.activity.startActivityForResult(intent, 1);
        }
    }
}
