package com.fenridex.tvx.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenridex.tvx.R;
import com.fenridex.tvx.TestSupport;
import com.fenridex.tvx.activities.mobile.MovieMobilePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens the movie and series screens open: info, seasons, the player and the search. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void signIn() {
        TestSupport.signIn();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMoviesInfoComesFromTheServerAndPlayPlaysItsFile() {
        // The name, stream_id and category_name extras are all the info screen is given; stream id
        // 202 selects the movie it loads.
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, new Intent()
                .putExtra("name", "Last Harbor").putExtra("stream_id", "202").putExtra("category_name", "Action")).setup().get();
        // txt_info starts empty and is filled when the server's answer arrives, so any text at all
        // means the load has finished; duration and resolution are joined by two spaces.
        TestSupport.waitFor(() -> text(info, R.id.txt_info).length() > 0);
        assertEquals("01:38:00  1280x720", text(info, R.id.txt_info));
        // A click on the description opens the full info dialog under the tag fragment_movie_info.
        TestSupport.click(info, R.id.txt_description);
        app.ui.MovieInfoFragment dialog = (app.ui.MovieInfoFragment) info.getSupportFragmentManager().findFragmentByTag("fragment_movie_info");
        assertEquals("A harbor pilot guides one last ship through the storm.", dialog.descriptionView.getText().toString());
        assertEquals("1280x720", dialog.resolutionView.getText().toString());
        // A click on view_click closes the dialog; settle lets the removal run before the tag is
        // checked to be gone.
        dialog.getView().findViewById(R.id.view_click).performClick();
        TestSupport.settle();
        assertEquals(null, info.getSupportFragmentManager().findFragmentByTag("fragment_movie_info"));
        TestSupport.click(info, R.id.btn_play);
        Intent play = shadowOf(info).getNextStartedActivity();
        assertEquals(MovieMobilePlayer.class.getName(), play.getComponent().getClassName());
        // Built from the exact intent the info screen started, so the player's current media item
        // shows the URL that intent carried.
        MoviePlayerActivity player = Robolectric.buildActivity(MovieMobilePlayer.class, play).setup().get();
        assertEquals("http://127.0.0.1:18381/movie/demo/demo123/202.mkv",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Last Harbor", text(player, R.id.txt_name));
    }

    @Test
    public void playOnTheInfoScreenFollowsThePlayerSetting() {
        // Player type 2 is saved before the screen is built, so the Play click reads it; with the
        // external package not yet installed, Play first opens an install dialog.
        new app.data.LocalStore(org.robolectric.RuntimeEnvironment.getApplication()).setPlayerType(2);
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, new Intent()
                .putExtra("name", "Last Harbor").putExtra("stream_id", "202")).setup().get();
        TestSupport.click(info, R.id.btn_play);
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Install External Player", ((TextView) install.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button starts a market: link for the package; after that package is
        // installed, Play instead starts an intent whose data is the movie's stream URL.
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", shadowOf(info).getNextStartedActivity().getDataString());
        PackageInfo mx = new PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        shadowOf(info.getPackageManager()).installPackage(mx);
        TestSupport.click(info, R.id.btn_play);
        assertEquals("http://127.0.0.1:18381/movie/demo/demo123/202.mkv", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSeriesInfoLeadsToItsSeasonsWhoseEpisodesPlay() {
        // series_id 301 is the series to load, and its info line reports two seasons along with
        // its description.
        SeriesInfoActivity info = Robolectric.buildActivity(SeriesInfoActivity.class, new Intent()
                .putExtra("name", "The Crown Road").putExtra("series_id", "301")).setup().get();
        TestSupport.waitFor(() -> text(info, R.id.txt_info).length() > 0);
        assertEquals("Seasons: 2", text(info, R.id.txt_info));
        assertEquals("A family runs a roadside inn.", text(info, R.id.txt_description));
        TestSupport.click(info, R.id.btn_play);
        // Play on a series opens the seasons screen, built here from the intent that Play started.
        SeasonActivity seasons = Robolectric.buildActivity(SeasonActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The episode list gets its adapter once the seasons have loaded, and the season shown at
        // that point has three episodes.
        TestSupport.waitFor(() -> seasons.episodeList.getAdapter() != null);
        assertEquals(2, seasons.seasonList.getAdapter().getItemCount());
        assertEquals(3, seasons.episodeList.getAdapter().getItemCount());
        // showEpisodes(1) switches the list to another season; settle lets the new rows lay out
        // before the first one is found by position.
        seasons.showEpisodes(1);
        TestSupport.settle();
        seasons.episodeList.getLayoutManager().findViewByPosition(0).performClick();
        Intent play = shadowOf(seasons).getNextStartedActivity();
        // The episode URL uses the series path with the episode id 30121 and its extension, and
        // the name joins the series and episode titles with a dash.
        assertEquals("http://127.0.0.1:18381/series/demo/demo123/30121.mkv", play.getStringExtra("url"));
        assertEquals("The Crown Road - Return", play.getStringExtra("name"));
    }

    @Test
    public void theSearchFindsMoviesAndSeriesByName() {
        // is_live false selects the movie and series search; typing ro is followed by no wait, and
        // the first list holds three movies while the second holds two series.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("is_live", false)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("ro");
        assertEquals(3, search.firstList.getAdapter().getItemCount());
        assertEquals(2, search.secondList.getAdapter().getItemCount());
    }
}
