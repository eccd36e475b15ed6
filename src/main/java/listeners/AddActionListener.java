package listeners;

import com.fenridex.tvx.activities.MovieActivity;

import data.Database;

/**
 * Action 2: once a favourite is added, the movie's item in the grid is drawn again.
 */
public final class AddActionListener implements Database.FavoriteCallback {

    public final MovieActivity activity;
    public final int position;
    public final int action;

    public AddActionListener(MovieActivity activity, int position, int action) {
        this.activity = activity;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onResult(Boolean success) {
        if (success) {
            activity.movieAdapter.notifyItemChanged(position);
        }
    }
}
