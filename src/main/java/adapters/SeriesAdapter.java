/*
 * Binds series to the poster cards shared with the home screen. The title gets a star when the
 * series name is a favourite; with showCategory, the category name follows on a second line. A
 * click asks the listener to open the series, the menu key asks it to add a favourite and a long
 * press asks it to remove one. A focus change reports the position. Each event reads the row's
 * current adapter position, and the listener must be assigned before any event arrives.
 */
package adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.fenridex.tvx.R;
import com.fenridex.tvx.activities.HomeActivity;
import com.fenridex.tvx.models.SeriesModel;

import java.util.List;

import data.Database;

/**
 * The series grid: cover and name (a star before a favourite's name, the category after it where
 * asked); the menu key adds a favourite, a long press removes it.
 */
public class SeriesAdapter extends RecyclerView.Adapter<HomeActivity.LatestSeriesAdapter.Holder> {

    public interface OnSeriesListener {
        void onSeriesClicked(SeriesModel model);

        void onPositionChanged(int position);

        void onAddFavorite(SeriesModel model, int position);

        void onRemoveFavorite(SeriesModel model, int position);
    }

    public final Context context;
    /**
     * setItems replaces this list whole and redraws every row.
     */
    public List<SeriesModel> items;
    public final boolean showCategory;
    /**
     * The constructor does not set this; it stays null until the host assigns it.
     */
    public OnSeriesListener listener;

    public SeriesAdapter(Context context, List<SeriesModel> items, boolean showCategory) {
        this.context = context;
        this.items = items;
        this.showCategory = showCategory;
    }

    public void setItems(List<SeriesModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public HomeActivity.LatestSeriesAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeActivity.LatestSeriesAdapter.Holder(
                LayoutInflater.from(context).inflate(R.layout.item_home_poster_card, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeActivity.LatestSeriesAdapter.Holder holder, int position) {
        SeriesModel series = items.get(position);
        // Favourites are matched by name. Example: a favourite "Dark" in "Drama" with showCategory
        // true shows "★ Dark" with "Drama" on the line below.
        holder.titleText.setText((Database.getInstance().isFavorite(series.getName()) ? "\u2605 " : "") + series.getName()
                + (showCategory ? "\n" + series.getCategory_name() : ""));
        ImageLoader.loadPoster(context, holder.poster, series.getStream_icon(), holder.badge);
        // A click passes only the series, without its position.
        holder.root.setOnClickListener(v -> listener.onSeriesClicked(items.get(holder.getAdapterPosition())));
        holder.root.setOnLongClickListener(v -> {
            listener.onRemoveFavorite(items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            // Returning true consumes the long press, so onSeriesClicked does not also fire.
            return true;
        });
        holder.root.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of the menu key adds a favourite, so one press gives one call.
            // Other keys return false and keep their default handling.
            if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                listener.onAddFavorite(items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                return true;
            }
            return false;
        });
        holder.root.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                listener.onPositionChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
