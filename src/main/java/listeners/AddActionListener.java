package listeners;

import com.fenridex.tvx.activities.MovieActivity;

/**
 * Action 2: once a favourite is added, the movie's item in the grid is drawn again.
 */
public final class AddActionListener extends DeleteActionListener {

    /**
     * Adds nothing to its parent; the action number is only stored.
     */
    public AddActionListener(MovieActivity activity, int position, int action) {
        super(activity, position, action);
    }
}
