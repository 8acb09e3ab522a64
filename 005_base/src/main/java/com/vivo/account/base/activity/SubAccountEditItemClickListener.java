/*
 * Opens the rename dialog for a tapped row. The row position indexes activity.subAccounts
 * directly, so that list must follow the adapter's row order. The entry is stored in
 * selectedSubAccount before showRenameDialog runs with 4.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.account.base.adapter.SubAccount;

final class SubAccountEditItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    private SubAccountEditActivity activity;

    SubAccountEditItemClickListener(SubAccountEditActivity subaccounteditactivity)
    {
        activity = subaccounteditactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedSubAccount = (SubAccount)activity.subAccounts.get(i);
        SubAccountEditActivity.showRenameDialog(activity, 4);
    }
}
