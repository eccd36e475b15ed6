package app.listener;

import android.view.View;

import app.ui.LiveSortFragment;

import androidx.fragment.app.DialogFragment;

/**
 * The confirming click of a dialog; the action says which: 6 closes the account dialog, 11 hands
 * the chosen sort to the sort dialog's listener and closes it, 12 closes the movie info dialog.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final Object owner;
    public final int action;

    public OptionClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Only action 11 reads the owner as a LiveSortFragment. The listener gets the index before
        // the dialog closes.
        if (action == 11) {
            LiveSortFragment fragment = (LiveSortFragment) owner;
            // Every action dismisses, so the owner must always be a DialogFragment.
            fragment.sortListener.onSortSelected(fragment.selectedIndex);
        }
        ((DialogFragment) owner).dismiss();
    }
}
