/*
 * Collects nine identity fields for an account (IMEI, game name, role name, level, class, hall,
 * top-up amount, top-up date and exchange number) and passes them to CommitUserContactActivity.
 * onCreate looks up every view by resource name. It then gives each field a focus listener and a
 * text watcher, gives each title button a click listener, and starts with the next button
 * disabled. commitIdentifyInfo checks isInputComplete before it starts the contact step for a
 * result. A RESULT_OK coming back from that step closes this screen with RESULT_OK as well.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.vivo.account.base.Utils.MResource;

public class CommitUserIdentifyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every layout, view and string id here is resolved at run time from a type and a name
		// through MResource, not from generated R constants. A resource renamed in the layout must
		// be renamed in these strings too.
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_commit_user_identify_layout"));
		backButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		nextButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
		// The int overload of setText treats the looked-up value as a string resource id, so the
		// right-hand title button shows the next-step label.
		nextButton.setText(MResource.getIdByName(getApplication(), "string", "vivo_next_step"));
		imeiInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "imei_num_input"));
		gameNameInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "game_num_input"));
		roleNameInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "role_num_input"));
		roleLevelInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "role_level_input"));
		roleClassesInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "role_classes_input"));
		theHallInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "the_hall_input"));
		topUpAmountInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "top_up_amount_input"));
		topUpDateInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "top_up_date_input"));
		exchangeNumInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "exchange_num_input"));

		// Each of the nine fields gets its own focus listener and text watcher, and each one holds
		// this activity so it can read the fields directly. RoleLevelTextWatcher, for one,
		// re-checks isInputComplete after every edit to turn nextButton on or off.
		imeiInput.setOnFocusChangeListener(new ImeiFocusChangeListener(this));
		imeiInput.addTextChangedListener(new CommitUserIdentifyFourthWatcher(this));
		gameNameInput.setOnFocusChangeListener(new CommitUserIdentifyGameNameFocusListener(this));
		gameNameInput.addTextChangedListener(new CommitUserIdentifyFifthWatcher(this));
		roleNameInput.setOnFocusChangeListener(new RoleNameFocusListener(this));
		roleNameInput.addTextChangedListener(new ContactTextWatcher(this));
		roleLevelInput.setOnFocusChangeListener(new RoleLevelFocusListener(this));
		roleLevelInput.addTextChangedListener(new RoleLevelTextWatcher(this));
		roleClassesInput.setOnFocusChangeListener(new RoleClassesFocusListener(this));
		roleClassesInput.addTextChangedListener(new IdentifyInputTextWatcher(this));
		theHallInput.setOnFocusChangeListener(new LocationFocusChangeListener(this));
		theHallInput.addTextChangedListener(new IdentifyEnableTextWatcher(this));
		topUpAmountInput.setOnFocusChangeListener(new RechargeAmountFocusChangeListener(this));
		topUpAmountInput.addTextChangedListener(new CommitUserIdentifyFirstWatcher(this));
		topUpDateInput.setOnFocusChangeListener(new CommitUserIdentifyTimeFocusListener(this));
		topUpDateInput.addTextChangedListener(new CommitUserIdentifySecondWatcher(this));
		exchangeNumInput.setOnFocusChangeListener(new CommitUserIdentifyTradeNoFocusListener(this));
		exchangeNumInput.addTextChangedListener(new CommitUserIdentifyThirdWatcher(this));
		// All fields are empty on creation, so the button starts disabled and only a text watcher
		// can turn it on.
		nextButton.setEnabled(false);
		
		backButton.setOnClickListener(new CommitUserIdentifyBackListener(this));
		nextButton.setOnClickListener(new CommitUserIdentifySubmitListener(this));
	}
	
	EditText gameNameInput;
	EditText topUpAmountInput;
	EditText exchangeNumInput;
	EditText roleNameInput;
	Button nextButton;
	EditText topUpDateInput;
	private Button backButton;
	EditText imeiInput;
	EditText roleClassesInput;
	EditText theHallInput;
	/**
	 * Reference to this activity, used as the Context by code that holds the activity, such as
	 * commitIdentifyInfo and the format checks in the focus listeners.
	 */
	CommitUserIdentifyActivity self = this;
	EditText roleLevelInput;

	/**
	 * Returns false at the first field whose text is empty after trimming, so a field holding only
	 * spaces counts as blank. It returns true only when all nine fields have content. Example:
	 * every field filled but the exchange number set to a single space gives false.
	 */
	final boolean isInputComplete() {
		if (TextUtils.isEmpty(imeiInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(gameNameInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(roleNameInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(roleLevelInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(roleClassesInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(theHallInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(topUpAmountInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(topUpDateInput.getText().toString().trim())) {
			return false;
		}
		if (TextUtils.isEmpty(exchangeNumInput.getText().toString().trim())) {
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any RESULT_OK, such as one from the contact step started with request code 0, is passed
		// up and ends this screen so the whole chain closes. Other result codes leave the form
		// open for editing.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	// Passes the entered identity info on to the contact step
	static void commitIdentifyInfo(CommitUserIdentifyActivity activity) {
		// Does nothing while any field is blank. The bundle carries the untrimmed text of each
		// field. The uuid and account values are copied from this activity's own launch intent and
		// are null when that intent lacks them.
		if (activity.isInputComplete()) {
			Intent intent = new Intent(activity.self, CommitUserContactActivity.class);
			Bundle bundle = new Bundle();
			Log.i("CommitUserContactActivity", activity.imeiInput.getText().toString());
			bundle.putString("mIMEI", activity.imeiInput.getText().toString());
			bundle.putString("mGameName", activity.gameNameInput.getText().toString());
			bundle.putString("mRoleName", activity.roleNameInput.getText().toString());
			bundle.putString("mRoleLevel", activity.roleLevelInput.getText().toString());
			bundle.putString("mRoleClasses", activity.roleClassesInput.getText().toString());
			bundle.putString("mTheHall", activity.theHallInput.getText().toString());
			bundle.putString("mrechargeamount", activity.topUpAmountInput.getText().toString());
			bundle.putString("mrechargetime", activity.topUpDateInput.getText().toString());
			bundle.putString("mrechargenum", activity.exchangeNumInput.getText().toString());
			bundle.putString("uuid", activity.getIntent().getStringExtra("uuid"));
			bundle.putString("account", activity.getIntent().getStringExtra("account"));
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 0);
		}
	}
}
