/*
 * Closes the confirm dialog and then reports a confirmation to its listener. The dismiss always
 * comes before onConfirm.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;
    public final ConfirmDialog.ConfirmListener listener;

    public ConfirmClickListener(ConfirmDialog dialog, ConfirmDialog.ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        listener.onConfirm();
    }
}
