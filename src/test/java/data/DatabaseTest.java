/*
 * Tests of the database's movie queries and favourites. Before each test three movies in two
 * categories are saved, and each test queries them through the shared Database instance by
 * category, search text and sort order. Favourites are stored by movie name, and the tests check
 * that they outlast saving the streams again.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.MovieModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The "all_id" id matches movies of every category.
     */
    private final CategoryModel all = new CategoryModel("all_id", "All");
    private final CategoryModel drama = new CategoryModel("2", "Drama");

    /**
     * Runs before each test, and the favourites test also calls it again to model a fresh download
     * replacing the stored movies.
     */
    @Before
    public void saveMovies() {
        JsonArray movies = JsonParser.parseString("["
                + "{'stream_id':1,'name':'Brave','category_id':'1','added':'300','container_extension':'mkv'},"
                + "{'stream_id':2,'name':'alpha','category_id':'2','added':'100'},"
                + "{'stream_id':3,'name':'Crash','category_id':'2','added':'200'}]").getAsJsonArray();
        Database.getInstance().saveStreams(Database.MOVIES, movies,
                Arrays.asList(new CategoryModel("1", "Action"), drama));
    }

    private static List<String> names(List<MovieModel> movies) {
        List<String> names = new ArrayList<>();
        for (MovieModel movie : movies) {
            names.add(movie.getName());
        }
        return names;
    }

    @Test
    public void answersACategoryByIdOrByNameAndASearch() {
        Database db = Database.getInstance();
        assertEquals(Arrays.asList("alpha", "Crash"), names(db.getMovies(drama, "", false, 0)));
        // With the flag true, the category is matched by its name "Drama" even though its id "x"
        // matches nothing.
        assertEquals(Arrays.asList("alpha", "Crash"), names(db.getMovies(new CategoryModel("x", "Drama"), "", true, 0)));
        // The search matches part of a name: "ras" finds only "Crash".
        assertEquals(Arrays.asList("Crash"), names(db.getMovies(all, "ras", false, 0)));
        MovieModel brave = db.getMovies(all, "Brave", false, 0).get(0);
        // The category name comes from the category list saved with the streams, and a movie
        // without "container_extension" gets "mp4".
        assertEquals("Action", brave.getCategory_name());
        assertEquals("mkv", brave.getExtension());
        assertEquals("mp4", db.getMovies(all, "alpha", false, 0).get(0).getExtension());
    }

    @Test
    public void eachSortOrder() {
        Database db = Database.getInstance();
        // Order 0 keeps the saved order.
        assertEquals(Arrays.asList("Brave", "alpha", "Crash"), names(db.getMovies(all, "", false, 0)));
        // Order 1 sorts by "added", newest first: 300, 200, 100.
        assertEquals(Arrays.asList("Brave", "Crash", "alpha"), names(db.getMovies(all, "", false, 1)));
        // Orders 2 and 3 sort by name ignoring case, ascending and descending, so "alpha" comes
        // before "Brave".
        assertEquals(Arrays.asList("alpha", "Brave", "Crash"), names(db.getMovies(all, "", false, 2)));
        assertEquals(Arrays.asList("Crash", "Brave", "alpha"), names(db.getMovies(all, "", false, 3)));
    }

    @Test
    public void favouritesAreAddedOnceRemovedAndOutlastANewDownload() {
        Database db = Database.getInstance();
        CategoryModel favourites = new CategoryModel("resume_id", "Favorites");
        List<Boolean> results = new ArrayList<>();
        // The callback gets true when the favourite state changes and false when it was already
        // set, so the second add reports false.
        db.setFavorite("Crash", true, results::add);
        db.setFavorite("Crash", true, results::add);
        assertEquals(Arrays.asList(true, false), results);
        // Saving the streams again does not drop the favourite, which the "resume_id" category
        // still lists.
        saveMovies();
        assertEquals(Arrays.asList("Crash"), names(db.getMovies(favourites, "", false, 0)));
        assertTrue(db.isFavorite("Crash"));
        db.setFavorite("Crash", false, results::add);
        db.setFavorite("Crash", false, results::add);
        assertEquals(Arrays.asList(true, false, true, false), results);
        assertTrue(db.getMovies(favourites, "", false, 0).isEmpty());
        assertFalse(db.isFavorite("Crash"));
    }
}
