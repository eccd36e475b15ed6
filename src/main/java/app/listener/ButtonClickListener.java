package app.listener;

import android.view.View;

import app.ui.PinFragment;

/**
 * The PIN dialog's OK, action 6: an empty PIN and a wrong one are told to the listener; the right
 * one closes the dialog and lets the listener go on.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final PinFragment fragment;
    public final int action;

    public ButtonClickListener(PinFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // The entered text is compared as is: exact and case-sensitive.
        String pin = fragment.pinField.getText().toString();
        if (pin.isEmpty()) {
            fragment.listener.onPinRequired();
        } else if (!pin.equals(fragment.title)) {
            fragment.listener.onPinIncorrect();
        } else {
            // The dialog is closed before onPinAccepted runs.
            fragment.dismiss();
            fragment.listener.onPinAccepted();
        }
    }
}
