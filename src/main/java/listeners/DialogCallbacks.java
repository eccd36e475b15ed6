package listeners;

import android.content.DialogInterface;

/**
 * DISMISS keeps no state, so one instance serves every dialog.
 */
public final class DialogCallbacks {

    /** A dialog button that only closes the dialog. */
    public static final DialogInterface.OnClickListener DISMISS = (dialog, which) -> dialog.dismiss();
}
