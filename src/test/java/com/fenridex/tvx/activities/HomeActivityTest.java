/*
 * Checks the home screen after a full sign-in: its labels, the account name, the streaming cards,
 * the latest movie and series rows, and where each card leads. openHome runs before every test and
 * blocks until the latest-series adapter exists and the loading view is GONE, so each test reads a
 * filled screen. The counts and names expected here come from the catalogue that the sign-in
 * downloads.
 */
package com.fenridex.tvx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui.AccountFragment;

import com.fenridex.tvx.R;
import com.fenridex.tvx.TestSupport;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.models.SeriesModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    @Before
    public void openHome() {
        TestSupport.signIn();
        // visible() attaches the window so the RecyclerViews lay out their children, which the
        // streaming card test clicks by child index.
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Both must hold before the tests read the screen: the series adapter has been created and
        // the loading view has been hidden.
        TestSupport.waitFor(() -> home.latestSeriesAdapter != null && home.loadingGif.getVisibility() == View.GONE);
    }

    /**
     * Casts without a check, so it only suits views that are TextViews.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsItsLabelsTheStreamingCardsAndUpTo14NonAdultMoviesAndSeries() {
        assertEquals("Live TV", text(home.liveLabel));
        assertEquals("Movies", text(home.moviesLabel));
        assertEquals("Exit", text(home.exitLabel));
        assertEquals("demo", text(home.titleText));
        // Six streaming cards, and exactly 14 titles in each latest row; no title in either row
        // may come from the Adults category.
        assertEquals(6, home.streamingAdapter.getItemCount());
        assertEquals(14, home.latestMoviesAdapter.getItemCount());
        assertEquals(14, home.latestSeriesAdapter.getItemCount());
        assertEquals("Blue Hour", home.latestMoviesAdapter.movieList.get(0).getName());
        for (MovieModel movie : home.latestMoviesAdapter.movieList) {
            assertFalse(movie.getName(), movie.getCategory_name().equals("Adults"));
        }
        for (SeriesModel series : home.latestSeriesAdapter.seriesList) {
            assertFalse(series.getName(), series.getCategory_name().equals("Adults"));
        }
    }

    @Test
    public void aStreamingCardOpensTheSeriesScreenOnThatProvidersCategory() {
        // The first card's provider name travels in the streaming_name extra, and the series
        // screen built from that intent shows the category with its six series in brackets.
        home.streamingRecyclerView.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call returns the next
        // started screen or null.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Netflix", intent.getStringExtra("streaming_name"));
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        assertEquals("Netflix(6)", text(series.categoryText));
    }

    @Test
    public void theCardsOpenTheirScreens() {
        // Each click is followed by reading and consuming its started intent before the next
        // click, so each assertion sees its own card's screen.
        TestSupport.click(home, R.id.card_movies);
        assertEquals(MovieActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(home, R.id.card_live);
        assertEquals(com.fenridex.tvx.activities.mobile.LiveMobileActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(home, R.id.card_reload);
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountDialogShowsTheLoginAndAFreeTrial() {
        TestSupport.click(home, R.id.card_account);
        // TestSupport.click idles the main looper, which lets the fragment transaction commit, so
        // the lookup by tag finds the dialog.
        AccountFragment account = (AccountFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_account");
        assertEquals("demo", text(account.txtUsername));
        assertEquals("2", text(account.txtMaxConnections));
        // The connection limit, the expiry and the trial state come from the signed-in account; in
        // this state the pay button is expected to be GONE, and the device key is exactly six
        // characters long.
        assertEquals("2031-01-01", text(account.txtPlaylistExpire));
        assertEquals("Free Trial", text(account.txtState));
        assertEquals(View.GONE, account.payButton.getVisibility());
        assertEquals(6, text(account.txtDeviceKey).length());
    }

    @Test
    public void theSettingsChooseThePlayer() {
        TestSupport.click(home, R.id.card_settings);
        // The player choice reuses LiveSortFragment under the tag fragment_player; the second row,
        // confirmed with OK, leaves player type 1 in the activity's session.
        app.ui.LiveSortFragment choice = (app.ui.LiveSortFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_player");
        choice.groupsList.getChildAt(1).performClick();
        choice.okButton.performClick();
        assertEquals(1, home.session.getPlayerType());
    }

    @Test
    public void exitAsksFirstAndCancelKeepsTheApp() {
        // The exit card opens a confirmation dialog, and Cancel must close only the dialog,
        // leaving the activity running.
        TestSupport.click(home, R.id.card_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit the app?", text(dialog.findViewById(R.id.txt_description)));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
