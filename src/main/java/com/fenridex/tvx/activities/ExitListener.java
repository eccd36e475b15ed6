/*
 * Ends the app when exit is confirmed: onConfirm finishes the home activity's task affinity, then
 * kills the process; cancel does nothing.
 */
package com.fenridex.tvx.activities;

import app.dialog.ConfirmDialog;

public final class ExitListener implements ConfirmDialog.ConfirmListener {
    public final HomeActivity activity;

    public ExitListener(HomeActivity act) {
        this.activity = act;
    }

    @Override
    public final void onConfirm() {
        activity.finishAffinity();
        System.exit(0);
    }

    @Override
    public final void onCancel() {
        // no-op
    }
}
