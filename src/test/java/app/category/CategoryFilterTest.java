/*
 * Checks that the CategoryFilter loaders fill LTVApp's live, movie and series category lists
 * without the given ids, and that an empty or null filter keeps every category. It runs under
 * Robolectric so that LocalStore has a real application to save into.
 */
package app.category;

import static org.junit.Assert.assertEquals;

import app.data.LocalStore;

import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.CategoryModel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryFilterTest {

    @Test
    public void leavesOutTheFilteredIdsOfEachListAndKeepsAllWithoutAFilter() {
        LTVApp app = (LTVApp) RuntimeEnvironment.getApplication();
        // Three lists of two categories are saved, which the assertions below read back as the
        // live, movie and series categories.
        new LocalStore(app).saveCategories(
                Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sport")),
                Arrays.asList(new CategoryModel("3", "Action"), new CategoryModel("4", "Adults")),
                Arrays.asList(new CategoryModel("5", "Drama"), new CategoryModel("6", "Kids")));

        // Filtering out id 2 ("Sport") leaves only "News"; id 4 leaves only "Action"; ids 5 and 6
        // together leave the series list empty.
        CategoryFilter.loadFilteredCategories(Collections.singletonList("2"), app);
        CategoryFilter.loadFilteredMovies(Collections.singletonList("4"), app);
        CategoryFilter.loadFilteredSeries(Arrays.asList("5", "6"), app);
        assertEquals("News", LTVApp.liveCategories.get(0).getName());
        assertEquals(1, LTVApp.liveCategories.size());
        assertEquals("Action", LTVApp.movieCategories.get(0).getName());
        assertEquals(1, LTVApp.movieCategories.size());
        assertEquals(0, LTVApp.seriesCategories.size());

        // An empty list and null both mean no filter, so each list is back to both of its
        // categories.
        CategoryFilter.loadFilteredMovies(Collections.emptyList(), app);
        CategoryFilter.loadFilteredSeries(null, app);
        assertEquals(2, LTVApp.movieCategories.size());
        assertEquals(2, LTVApp.seriesCategories.size());
    }
}
