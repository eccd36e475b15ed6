/*
 * After the category loader reports a changed filter, rebuilds the movie screen's category list
 * without the locked categories and sets a new category adapter on the grid.
 */
package listeners;

import adapters.CategoryAdapter;

import app.category.CategoryFilter;

import callbacks.CategorySelectCallback;

import com.fenridex.tvx.activities.MovieActivity;
import com.fenridex.tvx.apps.LTVApp;

import java.util.List;

import loader.CategoryLoader;

/**
 * Action 6: when the category loader is done, the movie screen's categories are read again with
 * its filter.
 */
public final class LoadCallback implements CategoryLoader.Callback {

    public final MovieActivity activity;
    public final int action;

    public LoadCallback(MovieActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onLoaded(List<String> filterModels) {
        MovieActivity a = this.activity;
        // Refreshes LTVApp.movieCategories, leaving out the locked ids, as CategoryFilterTest
        // shows for loadFilteredMovies.
        CategoryFilter.loadFilteredMovies(a.appSettings.getLockedCategories(), a);
        a.categories = LTVApp.movieCategories;
        // The list may have shrunk, so an index past its end goes back to 0; for example, index 5
        // with 3 categories becomes 0.
        if (a.selectedCategoryIndex >= a.categories.size()) {
            a.selectedCategoryIndex = 0;
        }
        a.categoryGrid.setAdapter(new CategoryAdapter(a, a.categories, a.selectedCategoryIndex, false,
                a.appSettings.isM3uMode(), true, new CategorySelectCallback(a, 4)));
    }
}
