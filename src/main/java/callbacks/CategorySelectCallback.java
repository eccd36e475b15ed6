/*
 * Feeds the movie screen's category list into MovieActivity's public state. A chosen category
 * reloads its movies from the shared Database, using the activity's M3U mode and sort order, then
 * refills the grid and resets its scroll. A focus move only records the list position.
 */
package callbacks;

import adapters.CategoryAdapter;

import com.fenridex.tvx.activities.MovieActivity;
import com.fenridex.tvx.models.CategoryModel;

import data.Database;

/**
 * The movie screen's category list; action 4: a chosen category fills the grid and the title.
 */
public final class CategorySelectCallback implements CategoryAdapter.OnCategoryListener {

    public final MovieActivity activity;
    public final int action;

    public CategorySelectCallback(MovieActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onCategorySelected(CategoryModel category, int position) {
        MovieActivity a = this.activity;
        a.selectedCategoryIndex = position;
        a.movies = Database.getInstance().getMovies(category, "", a.appSettings.isM3uMode(), a.sortOrder);
        // The title has the name and the count with no space between, e.g. "Drama(12)" for 12
        // movies.
        a.categoryTitle.setText(category.getName() + "(" + a.movies.size() + ")");
        a.movieAdapter.updateData(a.movies);
        a.movieScrollPosition = 0;
    }

    @Override
    public final void onPositionChanged(int position) {
        activity.categoryScrollPosition = position;
    }
}
