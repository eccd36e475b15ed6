/*
 * Leanback vertical list that can wrap D-pad selection between top and bottom. On key-down,
 * dispatchKeyEvent compares the selected position with the adapter size. With loop on, it moves
 * between the first and last items and consumes the key; everything else uses the default
 * handling. page is only stored and returned.
 */
package com.fenridex.tvx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

public class LiveVerticalGridView extends VerticalGridView {
    public int page = 0;
    public boolean loop = true;

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The position is read before the key is handled, so the wrap compares against the
        // selection the key started from.
        int position = getSelectedPosition();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // At position 0 with loop on, up jumps to the last item; otherwise default
                // handling applies.
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // No selection (-1) or no adapter skips the wrap check.
                    if (position != -1 && getAdapter() != null) {
                        int count = getAdapter().getItemCount();
                        if (position == 0 && loop) {
                            setSelectedPosition(count - 1);
                            return true;
                        }
                    }
                    break;
                }

                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (position != -1 && getAdapter() != null) {
                        int count = getAdapter().getItemCount();
                        // Example: with 8 items at position 7 and loop on, down selects 0. With
                        // loop off, the default handling runs.
                        if (position == (count - 1) && loop) {
                            setSelectedPosition(0);
                            return true;
                        }
                    }
                    break;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
