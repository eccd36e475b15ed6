/*
 * Shows a PIN entry dialog. newInstance stores a title, and the listener field is assigned by the
 * caller. onCreateView inflates the lock layout, limits the PIN field to four characters and
 * passes OK clicks to a ButtonClickListener with code 6. PinDialogListener defines the three
 * outcomes a PIN check can report: a PIN is required, it is wrong, or it is accepted.
 */
package app.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.listener.ButtonClickListener;

import com.fenridex.tvx.R;

public class PinFragment extends DialogFragment {

    public String title;
    public EditText pinField;
    public Button okButton;
    public PinDialogListener listener;

    public static PinFragment newInstance(String title) {
        PinFragment fragment = new PinFragment();
        fragment.title = title;
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lock, container, false);
        this.pinField = (EditText) rootView.findViewById(R.id.et_pass);
        this.okButton = (Button) rootView.findViewById(R.id.btn_ok);
        // LengthFilter(4) cuts any input, including pasted text, down to its first four
        // characters.
        this.pinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        this.okButton.setOnClickListener(new ButtonClickListener(this, 6));
        return rootView;
    }

    public interface PinDialogListener {
        void onPinRequired();

        void onPinIncorrect();

        void onPinAccepted();
    }
}
