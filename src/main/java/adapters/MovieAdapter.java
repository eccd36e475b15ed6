/*
 * Binds movies to poster cards. The title gets a star when the database lists the movie's name as
 * a favourite; with showCategory, the category name follows on a second line. ImageLoader loads
 * the poster and shows the badge when there is no icon. Clicks, long presses, the menu key and
 * focus each report the movie at the holder's current adapter position to the listener. The caller
 * must assign that listener before any of these events.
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
import com.fenridex.tvx.models.MovieModel;

import java.util.List;

import data.Database;

/**
 * The movie grid: poster and name (a star before a favourite's name, the category after it where
 * asked); a click, a long press, the menu key and a focus change go to the listener.
 */
public class MovieAdapter extends RecyclerView.Adapter<HomeActivity.LatestMoviesAdapter.Holder> {

    public interface Listener {
        void onItemClick(MovieModel item, int position);

        void onItemLongPress(MovieModel item, int position);

        void onItemMenu(MovieModel item, int position);

        void onPositionChanged(int position);
    }

    public final Context context;
    /**
     * updateData replaces this list whole and redraws every row.
     */
    public List<MovieModel> movies;
    public final boolean showCategory;
    /**
     * The constructor does not set this; it is null until the host assigns it.
     */
    public Listener listener;

    public MovieAdapter(Context context, List<MovieModel> movies, boolean showCategory) {
        this.context = context;
        this.movies = movies;
        this.showCategory = showCategory;
    }

    public void updateData(List<MovieModel> movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public HomeActivity.LatestMoviesAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeActivity.LatestMoviesAdapter.Holder(
                LayoutInflater.from(context).inflate(R.layout.item_home_poster_card, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeActivity.LatestMoviesAdapter.Holder holder, int position) {
        MovieModel movie = movies.get(position);
        // Favourites are matched by name, not by id. Example: a favourite "Alien" in "Sci-Fi" with
        // showCategory true shows "★ Alien" with "Sci-Fi" on the line below.
        holder.titleText.setText((Database.getInstance().isFavorite(movie.getName()) ? "\u2605 " : "") + movie.getName()
                + (showCategory ? "\n" + movie.getCategory_name() : ""));
        ImageLoader.loadPoster(context, holder.poster, movie.getStream_icon(), holder.badge);
        // The movie and its index are looked up when the event fires, so a row that moved or was
        // reused since binding reports its current movie.
        holder.root.setOnClickListener(v -> listener.onItemClick(movies.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
        holder.root.setOnLongClickListener(v -> {
            listener.onItemLongPress(movies.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            // Returning true consumes the long press, so the click listener does not fire as well.
            return true;
        });
        holder.root.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of the menu key acts, so one press calls onItemMenu once. Other
            // keys return false and keep their default handling.
            if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                listener.onItemMenu(movies.get(holder.getAdapterPosition()), holder.getAdapterPosition());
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
        return movies.size();
    }
}
