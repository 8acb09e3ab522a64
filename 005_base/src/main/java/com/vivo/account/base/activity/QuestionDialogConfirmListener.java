package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * 
 * 确认按钮：根据已回答的问题数量切换到下一个问题或其他验证方式
 * 
 */
final class QuestionDialogConfirmListener implements View.OnClickListener {

	private FindPasswordActivity activity;
	private final AlertDialog dialog;

	QuestionDialogConfirmListener(FindPasswordActivity argActivity,
			AlertDialog argDialog) {
		this.activity = argActivity;
		this.dialog = argDialog;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		Log.d("FindPasswordActivity", "question_num="
				+ activity.step
				+ ", bbkAccountManager.getQuestionNum(questions)="
				+ activity.accountManager.getQuestionNum(activity.question));
		// Back to question 1 once three questions are shown or all available questions are used.
		// Both branches open dialog 4 with type 3.
		if ((activity.step >= 3 || activity.step >= activity.accountManager
				.getQuestionNum(activity.question))) {
			// first question again
			FindPasswordActivity.resetQuestionStep(activity);
			bundle.putInt("type", 3);
			FindPasswordActivity.showQuestionDialog(activity, 4, bundle);
		} else {
			// next question
			FindPasswordActivity.nextQuestionStep(activity);
			bundle.putInt("type", 3);
			FindPasswordActivity.showQuestionDialog(activity, 4, bundle);
		}
		// The dialog is closed after the navigation calls.
		dialog.dismiss();
	}
}
