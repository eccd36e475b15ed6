/*
 * Leanback horizontal row that can wrap D-pad selection around its ends. On key-down,
 * dispatchKeyEvent compares the selected position with the adapter size. With loop on, left on the
 * first item selects the last and right on the last selects the first, and the key is consumed.
 * Other keys and positions use the default handling, and page is only stored and returned.
 */
package com.fenridex.tvx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.HorizontalGridView;

public class LiveHorizontalGridView extends HorizontalGridView {
    public int page = 0;
    public boolean loop = true;

    public LiveHorizontalGridView(Context context, AttributeSet attrs) {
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
        int position = getSelectedPosition();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // When no wrap applies, left returns false without calling the superclass, so
                    // the grid does not move its own selection and the key stays unhandled.
                    if (position != -1 && getAdapter() != null) {
                        int count = getAdapter().getItemCount();
                        if (position == 0 && loop) {
                            setSelectedPosition(count - 1);
                            return true;
                        }

                        return false;
                    }
                    break;
                }

                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (position != -1 && getAdapter() != null) {
                        int count = getAdapter().getItemCount();
                        // Example: with 5 items at position 4, right selects 0.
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
