/*
 * Marks the grid item that gains selection as activated and unmarks the one before, keeping it in
 * holder[0].
 */
package listeners;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a grid's selected item in holder[0], marked activated, and unmarks the one before.
 */
public final class CategorySelectListener extends OnChildViewHolderSelectedListener {

    /**
     * This is a one-slot array shared with the caller, so the caller can read the currently
     * selected view.
     */
    public final View[] holder;

    public CategorySelectListener(View[] holder) {
        this.holder = holder;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (holder[0] != null) {
            holder[0].setActivated(false);
        }
        // A null child clears the slot, and nothing stays activated.
        holder[0] = child == null ? null : child.itemView;
        if (holder[0] != null) {
            holder[0].setActivated(true);
        }
    }
}
