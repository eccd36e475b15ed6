/*
 * Shows each category as a text row with its name and the number of streams the database holds for
 * it, and marks one row as selected. The live and movie flags pick which query gives that count. A
 * click moves the mark and reports the category through the listener. Gaining focus reports only
 * the row's position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.CategoryModel;

import java.util.List;

import data.Database;

/**
 * The category list of the live, movie and series screens: each category with the number of its
 * streams, the chosen one marked.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public interface OnCategoryListener {
        void onCategorySelected(CategoryModel category, int position);

        void onPositionChanged(int position);
    }

    public final Context context;
    public final List<CategoryModel> categories;
    /**
     * Index of the marked row; clicks change it. An index outside the list, such as -1, marks no
     * row.
     */
    public int selectedIndex;
    /**
     * isLive wins over isMovie; with both false the counts come from the series query.
     */
    public final boolean isLive;
    /**
     * Only the movie and series queries take this flag; the live count ignores it.
     */
    public final boolean m3u;
    public final boolean isMovie;
    public final OnCategoryListener listener;

    public CategoryAdapter(Context context, List<CategoryModel> categories, int selectedIndex, boolean isLive,
                           boolean m3u, boolean isMovie, OnCategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.selectedIndex = selectedIndex;
        this.isLive = isLive;
        this.m3u = m3u;
        this.isMovie = isMovie;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = (TextView) view;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CategoryModel category = categories.get(position);
        Database db = Database.getInstance();
        // Each bind runs a full query with no search text and sort code 0, then takes its size.
        // Example: isLive false and isMovie true give getMovies(category, "", m3u, 0).size(),
        // shown as "Action (42)".
        int count = isLive ? db.getChannels(category, "", 0).size()
                : isMovie ? db.getMovies(category, "", m3u, 0).size() : db.getSeries(category, "", m3u, 0).size();
        holder.name.setText(category.getName() + " (" + count + ")");
        holder.name.setSelected(position == selectedIndex);
        holder.name.setOnClickListener(v -> {
            int old = selectedIndex;
            // The position is read at click time, because the position captured at bind can be
            // stale after the list changes.
            selectedIndex = holder.getAdapterPosition();
            // Both the old and the new row are rebound, so only the new one shows as selected. The
            // listener hears of the choice after the mark has moved.
            notifyItemChanged(old);
            notifyItemChanged(selectedIndex);
            listener.onCategorySelected(categories.get(selectedIndex), selectedIndex);
        });
        holder.name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                listener.onPositionChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
