/*
 * Spinner that tells an optional listener about each click before running the normal spinner
 * click, and ignores window focus changes.
 */
package com.fenridex.tvx.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {
    public SpinnerEventsListener spinnerEventsListener;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body means the superclass never sees window focus changes.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasBeenOpened) {
        // Do nothing
    }

    @Override
    public final boolean performClick() {
        // With no listener set, the click behaves as a plain spinner click.
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerClick();
        }

        return super.performClick();
    }

    public interface SpinnerEventsListener {
        void onSpinnerClick();
    }

    public void setSpinnerEventsListener(SpinnerEventsListener onEventsListener) {
        spinnerEventsListener = onEventsListener;
    }
}
