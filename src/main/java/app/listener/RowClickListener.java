package app.listener;

import android.view.View;
import android.widget.Toast;

import app.data.AppPrefs;
import app.ui.AccountFragment;

import androidx.fragment.app.DialogFragment;

/**
 * The other button of a dialog; the action says which: 4 the account's pay button, which meets
 * no billing service in this build, so the account stays unpaid; 9 the sort dialog's cancel.
 */
public final class RowClickListener implements View.OnClickListener {

    public final Object owner;
    public final int action;

    public RowClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Action 4 shows a message and leaves the dialog open. Every other action only dismisses,
        // so its owner must be a DialogFragment.
        if (action == 4) {
            AccountFragment fragment = (AccountFragment) owner;
            Toast.makeText(fragment.context, AppPrefs.getWordModels(fragment.context).getPayment_unavailable(), Toast.LENGTH_LONG).show();
        } else {
            ((DialogFragment) owner).dismiss();
        }
    }
}
