package listeners;

import com.fenridex.tvx.activities.MovieActivity;

import data.Database;

/**
 * Action 1 (a favourite removed) and 2 (added, AddActionListener): once done, the movie's item in the
 * grid is drawn again.
 */
public class DeleteActionListener implements Database.FavoriteCallback {

    public final MovieActivity activity;
    public final int position;
    public final int action;

    public DeleteActionListener(MovieActivity activity, int position, int action) {
        this.activity = activity;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onResult(Boolean success) {
        // success is unboxed here, so it must not be null; Database.setFavorite always passes a
        // primitive boolean.
        if (success) {
            activity.movieAdapter.notifyItemChanged(position);
        }
    }
}
