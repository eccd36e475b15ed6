/*
 * Robolectric tests that sign in, open the series screen with an optional streaming name in the
 * intent, and check its category title, grids, adapter and saved settings after actions. Each test
 * calls TestSupport.settle after opening the screen or choosing a category, and before reading
 * results. The helpers reach rows through each grid's layout manager, so they depend on the screen
 * having been laid out by open.
 */
package com.fenridex.tvx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.category.CategoryFilter;
import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.fenridex.tvx.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    private SeriesActivity screen;

    @Before
    public void signIn() {
        // Outside touch mode, requestFocus can give focus to views that are focusable but not
        // focusable in touch mode, so the menu-key and D-pad tests can focus rows.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        TestSupport.signIn();
    }

    private void open(Intent intent) {
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window so the grids lay out rows that findViewByPosition can return.
        screen = Robolectric.buildActivity(SeriesActivity.class, intent).setup().visible().get();
        TestSupport.settle();
    }

    private String title() {
        return screen.categoryText.getText().toString();
    }

    private View series(int position) {
        // findViewByPosition returns null for a position that is not laid out, so callers must
        // pass a visible row.
        return screen.seriesGrid.getLayoutManager().findViewByPosition(position);
    }

    private void chooseCategory(int position) {
        screen.categoryGrid.getLayoutManager().findViewByPosition(position).performClick();
        TestSupport.settle();
    }

    @Test
    public void aStreamingNamePicksItsCategoryElseTheFirstWithSeries() {
        // "HBO Max" selects the category of that name with 16 series, while "Cartoon Network"
        // selects the first category with series, Kids with 4.
        open(new Intent().putExtra("streaming_name", "HBO Max"));
        assertEquals("All(16)", title());
        open(new Intent().putExtra("streaming_name", "Cartoon Network"));
        assertEquals("Kids(4)", title());
        assertEquals(6, screen.categories.size());
    }

    @Test
    public void theBackgroundRefreshReloadsTheCategoriesWithTheNewFilter() {
        // The filter preference is written before the activity is created, so the category list
        // the screen first reads already uses it.
        new LocalStore(InstrumentationRegistry.getInstrumentation().getTargetContext()).preferences.edit()
                .putString(CategoryFilter.prefKeyOne, "30").apply();
        // Only create() runs here, so the list holds the 5 categories read at creation, and the
        // grid shows 6 only after settle lets the refresh finish.
        screen = Robolectric.buildActivity(SeriesActivity.class).create().get();
        assertEquals(5, screen.categories.size());
        TestSupport.settle();
        assertEquals(6, screen.categories.size());
        assertEquals(6, screen.categoryGrid.getAdapter().getItemCount());
        assertEquals("All(16)", title());
    }

    @Test
    public void aCategoryChangeTheSortAndTheSearchFillTheGrid() {
        open(new Intent());
        chooseCategory(2);
        assertEquals("Drama(5)", title());
        // Spinner index 3 is stored as the "series_order" preference, and the default of 1 in
        // getInt only counts if nothing was stored.
        screen.sortSpinner.setSelection(3);
        TestSupport.settle();
        assertEquals(3, screen.settings.preferences.getInt("series_order", 1));
        assertEquals("The Crown Road", screen.seriesAdapter.items.get(0).getName());
        // The search filters the adapter as soon as the text changes, with no settle: "open"
        // leaves only "Open Case", and clearing it restores all 5 Drama series.
        screen.searchEditText.setText("open");
        assertEquals("Open Case", screen.seriesAdapter.items.get(0).getName());
        assertEquals(1, screen.seriesAdapter.getItemCount());
        screen.searchEditText.setText("");
        assertEquals(5, screen.seriesAdapter.getItemCount());
    }

    @Test
    public void favouritesAreAddedAndRemovedAndTheItemRedrawn() {
        open(new Intent());
        series(0).requestFocus();
        // The menu key on the focused row marks it as a favourite, so its title view, child 1,
        // gains a star prefix, and a long click removes the mark again.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TestSupport.settle();
        assertEquals("\u2605 After Dark", ((TextView) ((android.view.ViewGroup) series(0)).getChildAt(1)).getText().toString());
        series(0).performLongClick();
        TestSupport.settle();
        assertEquals("After Dark", ((TextView) ((android.view.ViewGroup) series(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void aClickOpensTheInfoOrFromTheFavouritesTheSeasons() {
        open(new Intent());
        // A plain click on a series in a normal category opens the info screen with its id and
        // category name.
        series(1).performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeriesInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("326", info.getStringExtra("series_id"));
        assertEquals("Netflix", info.getStringExtra("category_name"));
        series(1).requestFocus();
        // The menu key adds series 1 to the favourites, and category 1 then lists it, where a
        // click opens the seasons screen with the series name.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        chooseCategory(1);
        series(0).performClick();
        Intent seasons = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeasonActivity.class.getName(), seasons.getComponent().getClassName());
        assertEquals("Winter Camp", seasons.getStringExtra("series_name"));
    }

    @Test
    public void theTopButtonsOpenTheirScreens() {
        open(new Intent());
        TestSupport.click(screen, R.id.ly_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(screen, R.id.txt_movie);
        assertEquals(MovieActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening the movie screen also finishes this one.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDpadFastForwardAndRewindMoveThroughTheGrids() {
        open(new Intent());
        screen.categoryGrid.requestFocus();
        // D-pad right from the category grid moves focus into the series grid.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(screen.seriesGrid.hasFocus());
        // Fast forward moves the scroll position 10 rows on, so 1 becomes 11, and rewind moves it
        // 10 back, to 1.
        screen.seriesScrollPosition = 1;
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        assertEquals(11, screen.seriesScrollPosition);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        assertEquals(1, screen.seriesScrollPosition);
    }
}
