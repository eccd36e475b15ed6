/*
 * Covers the movie grid screen after sign-in, with touch mode off so views take focus as they
 * would with a remote. open builds a visible screen and settles, then tests drive the category
 * grid, the movie grid by position, the sort spinner, the search box, the menu key and the D-pad.
 * Favourites, the locked-category PIN, the stored sort order and the player choice are checked
 * through the title, the grid contents and the intents the screen starts.
 */
package com.fenridex.tvx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.category.CategoryFilter;
import app.ui.PinFragment;

import com.fenridex.tvx.R;
import com.fenridex.tvx.TestSupport;
import com.fenridex.tvx.activities.mobile.MovieMobilePlayer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    private MovieActivity screen;

    @Before
    public void signIn() {
        // Turning touch mode off before any activity is built lets requestFocus succeed on views
        // that are only focusable outside touch mode, which menuKey and the D-pad test rely on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        TestSupport.signIn();
    }

    /**
     * Each call replaces screen, so the helpers act on the activity opened last.
     */
    private MovieActivity open(Intent intent) {
        screen = Robolectric.buildActivity(MovieActivity.class, intent).setup().visible().get();
        TestSupport.settle();
        return screen;
    }

    private String title() {
        return ((TextView) screen.categoryTitle).getText().toString();
    }

    /**
     * Returns null when that row is not laid out, so only low positions are used.
     */
    private View movie(int position) {
        return screen.movieGrid.getLayoutManager().findViewByPosition(position);
    }

    /** The remote's menu key on a movie, which has the focus as it would on a TV. */
    private void menuKey(int position) {
        // The key goes to the activity, so the movie it should act on is given the focus first.
        movie(position).requestFocus();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TestSupport.settle();
    }

    private String nextScreen() {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheCategoriesAndChoosesTheFirstWithMoviesOrTheKidsOne() {
        open(new Intent());
        // The title reads name(count): by default All with 17 movies, and a Kids streaming_name
        // extra picks the Kids category with 4.
        assertEquals(6, screen.categories.size());
        assertEquals("All(17)", title());
        assertEquals("Blue Hour", screen.movies.get(1).getName());
        open(new Intent().putExtra("streaming_name", "Kids"));
        assertEquals("Kids(4)", title());
    }

    @Test
    public void aCategoryChangeTheSortAndTheSearchFillTheGrid() {
        open(new Intent());
        // Position 2 of the category grid is Action, with six movies.
        screen.categoryGrid.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("Action(6)", title());
        assertEquals("Steel Rain", screen.movieAdapter.movies.get(0).getName());
        // Spinner position 2 is saved as vod_order 2 in the store's preferences, where a missing
        // key would read back as 1, and it reorders Action so Iron Road comes first.
        screen.sortSpinner.setSelection(2);
        TestSupport.waitFor(() -> true);
        assertEquals(2, new app.data.LocalStore(screen).preferences.getInt("vod_order", 1));
        assertEquals("Iron Road", screen.movieAdapter.movies.get(0).getName());
        // The search filters the current category with no wait: rain leaves only Steel Rain.
        screen.searchInput.setText("rain");
        assertEquals(1, screen.movieAdapter.getItemCount());
        assertEquals("Steel Rain", screen.movieAdapter.movies.get(0).getName());
    }

    @Test
    public void aMovieOfALockedCategoryAsksForThePinFirst() {
        open(new Intent());
        // Category 23 is marked locked, and the first movie in All belongs to it, with
        // category_name Adults; an empty PIN and a wrong PIN each toast, and only 0000 opens the
        // info screen.
        CategoryFilter.lockedCategoryIds.add("23");
        movie(0).performClick();
        TestSupport.settle();
        PinFragment pin = (PinFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        pin.okButton.performClick();
        assertEquals("Please put the pin code", ShadowToast.getTextOfLatestToast());
        pin.pinField.setText("1111");
        pin.okButton.performClick();
        assertEquals("Pin code is incorrect", ShadowToast.getTextOfLatestToast());
        pin.pinField.setText("0000");
        pin.okButton.performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals("Velvet Room", info.getStringExtra("name"));
        assertEquals("Adults", info.getStringExtra("category_name"));
    }

    @Test
    public void theMenuKeyAddsAFavouriteAndALongPressRemovesIt() {
        open(new Intent());
        // The menu key on the second movie makes it a favourite, and its row then shows a star
        // before the name; category row 1 is Favorites, holding one movie.
        menuKey(1);
        TestSupport.settle();
        // Child 1 of the movie's row view is its title text.
        assertEquals("\u2605 Blue Hour", ((TextView) ((android.view.ViewGroup) movie(1)).getChildAt(1)).getText().toString());
        screen.categoryGrid.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("Favorites(1)", title());
        TestSupport.settle();
        // A long press in Favorites removes the movie, and the category is clicked again so the
        // title shows the new count.
        movie(0).performLongClick();
        screen.categoryGrid.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("Favorites(0)", title());
    }

    @Test
    public void aClickOpensTheInfoAndAFavouritePlaysInTheChosenPlayer() {
        open(new Intent());
        // A plain click in All opens the info screen, but the same click in Favorites plays at
        // once in the player currently chosen.
        movie(1).performClick();
        assertEquals(MovieInfoActivity.class.getName(), nextScreen());
        menuKey(1);
        screen.categoryGrid.getLayoutManager().findViewByPosition(1).performClick();
        TestSupport.settle();
        movie(0).performClick();
        assertEquals(MovieMobilePlayer.class.getName(), nextScreen());

        // With player type 1 and its package missing, the click shows an install prompt whose
        // positive button opens the market page. Once the package is installed, the click sends
        // the stream URL, with the .mp4 extension, straight to that package.
        screen.appSettings.setPlayerType(1);
        movie(0).performClick();
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The player is not installed. Do you want to install it?",
                ((TextView) install.findViewById(android.R.id.message)).getText().toString());
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(screen).getNextStartedActivity().getDataString());
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(screen.getPackageManager()).installPackage(vlc);
        movie(0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals("org.videolan.vlc", play.getPackage());
        assertEquals("http://127.0.0.1:18381/movie/demo/demo123/226.mp4", play.getDataString());
    }

    @Test
    public void theTopButtonsOpenTheirScreens() {
        open(new Intent());
        // Search starts with is_live false; the series and home links each leave this screen
        // finishing, and the screen is reopened in between.
        TestSupport.click(screen, R.id.ly_search);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(false, search.getBooleanExtra("is_live", true));
        TestSupport.click(screen, R.id.txt_series);
        assertEquals(SeriesActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
        open(new Intent());
        TestSupport.click(screen, R.id.txt_home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDpadFastForwardAndRewindMoveThroughTheGrids() {
        open(new Intent());
        // With the category grid focused, D-pad right moves the focus into the movie grid.
        screen.categoryGrid.requestFocus();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(screen.movieGrid.hasFocus());
        // Fast forward moves 10 ahead, from 2 to 12. A second press would pass the 17 movies in
        // All, so the position stays at 12. Rewind goes back 10, to 2.
        screen.movieScrollPosition = 2;
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        assertEquals(12, screen.movieScrollPosition);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        assertEquals(12, screen.movieScrollPosition);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        assertEquals(2, screen.movieScrollPosition);
    }
}
