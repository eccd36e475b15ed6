/*
 * A RecyclerView list of strings in which at most one row is marked, by index, reusing the
 * category row layout. A click moves the mark by rebinding the old and new rows, then gives the
 * listener the new index.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.tvx.R;

import java.util.List;

/**
 * A list of texts with one chosen row; a click chooses the row and tells the listener.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.Holder> {

    public interface OnItemChosen {
        void onItemChosen(int position);
    }

    public final List<String> choices;
    /**
     * An index outside the list, such as -1, starts with no row marked.
     */
    public int selectedIndex;
    public final OnItemChosen listener;

    public SortAdapter(List<String> choices, int selectedIndex, OnItemChosen listener) {
        this.choices = choices;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            text = (TextView) view;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(choices.get(position));
        holder.text.setSelected(position == selectedIndex);
        holder.text.setOnClickListener(v -> {
            int old = selectedIndex;
            // Read at click time, because the position captured at bind can be stale.
            selectedIndex = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selectedIndex);
            // The listener runs after the mark has moved, so selectedIndex already holds the
            // chosen row.
            listener.onItemChosen(selectedIndex);
        });
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }
}
