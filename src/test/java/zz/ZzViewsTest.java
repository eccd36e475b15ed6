/*
 * Robolectric tests of the panel-backed views and helpers, each run in a plain activity after
 * signing in. They check that the web views load their panel pages and that the logo and
 * background load images. They also cover the banner, the sports page bridge, image downloads, the
 * signature check, the ripple factory and Glide's OkHttp loader.
 */
package zz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.RippleDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ripple.RippleHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.fenridex.tvx.TestSupport;
import com.fenridex.tvx.activities.MovieInfoActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZzViewsTest {

    private Activity activity;

    /**
     * Each test signs in first and hosts its views in a bare Activity.
     */
    @Before
    public void signIn() {
        TestSupport.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theWebViewsLoadTheirPagesFromThePanel() {
        // Each web view loads its page while it is constructed, so the last loaded URL can be read
        // at once.
        assertEquals("http://127.0.0.1:18380/pages/bd", shadowOf(new XplayBDView(activity, null)).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:18380/pages/bd2", shadowOf(new XplayBD2View(activity, null)).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:18380/pages/ads", shadowOf(new XplayAds(activity)).getLastLoadedUrl());
        assertTrue(shadowOf(new XplayQrView(activity, null)).getLastLoadedUrl().startsWith("http://127.0.0.1:18380/pages/qr?mac="));
        // The combo view loads HTML with a base URL instead of a URL, and that HTML refers to the
        // "/pages/bd2" page.
        assertTrue(shadowOf(new XplayComboView(activity, null)).getLastLoadDataWithBaseURL().data.contains("/pages/bd2"));
    }

    @Test
    public void theLogoAndTheBackgroundShowThePanelsImages() {
        XplayView logo = new XplayView(activity);
        XplayViewBG background = new XplayViewBG(activity);
        android.widget.LinearLayout screen = new android.widget.LinearLayout(activity);
        screen.addView(logo, 160, 60);
        screen.addView(background, 64, 36);
        activity.setContentView(screen);
        // The images load asynchronously, and the drawables' intrinsic widths match the widths
        // given to addView, 160 and 64.
        TestSupport.waitFor(() -> logo.getDrawable() != null && background.getDrawable() != null);
        assertEquals(160, logo.getDrawable().getIntrinsicWidth());
        assertEquals(64, background.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void theBannerShowsTheLatestMovieAndAClickOpensItsInfo() {
        XplayAdsView banner = new XplayAdsView(activity);
        // Child 3 of the banner holds its texts, and the first shows the current movie's title.
        ViewGroup texts = (ViewGroup) banner.getChildAt(3);
        assertEquals("Velvet Room", ((TextView) texts.getChildAt(0)).getText().toString());
        // run() moves the banner on to the next movie.
        banner.run();
        assertEquals("Blue Hour", ((TextView) texts.getChildAt(0)).getText().toString());
        banner.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        // The stream URL is built from the server URL, username, password, stream id and
        // extension: "/movie/demo/demo123/226.mp4".
        assertEquals("http://127.0.0.1:18381/movie/demo/demo123/226.mp4", info.getStringExtra("url"));
    }

    @Test
    public void aGamePickedOnTheSportsPageOpensItsChannel() {
        XplaySports sports = Robolectric.buildActivity(XplaySports.class).setup().get();
        assertEquals("http://127.0.0.1:18380/pages/sports", shadowOf(sports.webView).getLastLoadedUrl());
        // The page reaches the activity through the JavaScript interface registered as
        // "GameBridge", and openGame takes the game as a JSON string.
        XplaySports$GameBridge bridge = (XplaySports$GameBridge) shadowOf(sports.webView).getJavascriptInterface("GameBridge");
        bridge.openGame("{\"home\":\"Lions\",\"channel\":\"SPORT 2 FHD\"}");
        // "SPORT 2 FHD" resolves to stream 112, and a game with only the channel "Football"
        // resolves to 113.
        assertEquals("112", shadowOf(sports).getNextStartedActivity().getStringExtra("stream_id"));
        bridge.openGame("{\"channel\":\"Football\"}");
        assertEquals("113", shadowOf(sports).getNextStartedActivity().getStringExtra("stream_id"));
    }

    @Test
    public void aGameOnANumberedChannelThePlaylistLacksOpensNone() {
        XplaySports sports = Robolectric.buildActivity(XplaySports.class).setup().get();
        ((XplaySports$GameBridge) shadowOf(sports.webView).getJavascriptInterface("GameBridge")).openGame("{\"channel\":\"Sport 5 HD\"}");
        // "Sport 5 HD" finds no channel, so nothing starts and a toast reports it.
        assertNull(shadowOf(sports).getNextStartedActivity());
        assertEquals("The game's channel is not in the playlist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDownloadWritesEachFile() {
        DownloadImageTask task = new DownloadImageTask(activity, new String[]{
                "http://127.0.0.1:18380/images/logo.png", "http://127.0.0.1:18380/images/none"});
        // With the second URL failing the task returns false, yet the first image is still
        // written, as "images/0.png" after its index, 172 bytes long.
        assertEquals(false, task.doInBackground());
        assertEquals(172, new File(activity.getFilesDir(), "images/0.png").length());
    }

    @Test
    public void theSignatureCheckEndsTheActivity() {
        // Here the signature check finishes the activity it is given.
        new XplayStart().check(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRippleIsMadeAndGlideLoadsThroughOkHttp() {
        assertTrue(RippleHelper.RippleFactory.createRipple(activity, 4) instanceof RippleDrawable);
        boolean okHttp = false;
        for (ModelLoader<GlideUrl, ?> loader : Glide.get(activity).getRegistry().getModelLoaders(new GlideUrl("http://x/a.png"))) {
            // Glide's registry must list an OkHttp loader among the loaders for a GlideUrl.
            okHttp |= loader instanceof OkHttpUrlLoader;
        }
        assertTrue(okHttp);
        assertNotNull(Glide.get(activity));
    }
}
