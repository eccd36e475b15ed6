/*
 * Shows a title-less dialog with a message and two buttons whose labels the caller supplies.
 * Clicks are handed to ConfirmClickListener and CancelClickListener, each given this dialog and
 * the caller's ConfirmListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenridex.tvx.R;

public final class ConfirmDialog extends Dialog {

    public Button okButton;
    public Button cancelButton;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText, ConfirmListener listener) {
        super(context);
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_success);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton.setText(confirmText);
        this.cancelButton.setText(cancelText);
        ((TextView) findViewById(R.id.txt_description)).setText(message);
        this.okButton.setOnClickListener(new ConfirmClickListener(this, listener));
        this.cancelButton.setOnClickListener(new CancelClickListener(this, listener));
        // Gives the confirm button focus at start so a D-pad or keyboard lands on it first.
        this.okButton.requestFocus();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
