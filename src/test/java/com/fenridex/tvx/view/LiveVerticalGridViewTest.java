/*
 * Robolectric tests of the vertical grid's D-pad handling, on a grid of plain text rows in a 400
 * by 800 view. With looping on, up on the first row wraps to the last row and down on the last row
 * wraps to the first. With looping off, up on the first row is not handled. Away from the top, a
 * key handled by the focused row counts as handled by the grid.
 */
package com.fenridex.tvx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveVerticalGridViewTest {

    /**
     * The grid is measured and laid out by hand at a fixed size, so its rows exist for
     * findViewByPosition and key handling without waiting for a frame.
     */
    private LiveVerticalGridView grid(int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVerticalGridView grid = new LiveVerticalGridView(activity, null);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView view = new TextView(parent.getContext());
                // Rows must be focusable, or requestFocus on a row would fail.
                view.setFocusable(true);
                return new RecyclerView.ViewHolder(view) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            public int getItemCount() {
                return count;
            }
        });
        activity.setContentView(grid, new ViewGroup.LayoutParams(400, 800));
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 800);
        return grid;
    }

    /**
     * Returns whether the view handled the key, which the no-loop test checks.
     */
    private static boolean press(View view, int keyCode) {
        return view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void upAtTheTopWrapsToTheLastRowAndDownAtTheBottomBack() {
        LiveVerticalGridView grid = grid(3);
        // With 3 rows, up on row 0 wraps to row 2, and down on row 2 wraps back to 0.
        grid.setSelectedPosition(0);
        press(grid, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2, grid.getSelectedPosition());
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, grid.getSelectedPosition());
    }

    @Test
    public void withoutLoopUpAtTheTopStays() {
        LiveVerticalGridView grid = grid(3);
        grid.setLoop(false);
        grid.setSelectedPosition(0);
        // A false return means the key was not consumed, so it can pass on to the parent, and the
        // selection stays on 0.
        assertFalse(press(grid, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(0, grid.getSelectedPosition());
    }

    @Test
    public void upBelowTheTopReachesTheFocusedRow() {
        LiveVerticalGridView grid = grid(3);
        grid.setSelectedPosition(1);
        View row = grid.getLayoutManager().findViewByPosition(1);
        row.requestFocus();
        // The row's listener consumes up, and a true result shows the key reached the focused row
        // when it is not at the top.
        row.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(press(grid, KeyEvent.KEYCODE_DPAD_UP));
    }
}
