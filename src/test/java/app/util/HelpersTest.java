/*
 * Checks small helpers, each through a direct call. They cover expiry date formatting, the layout
 * of a movie stream URL, finding an external player through the package manager, and when a
 * drawable state counts as interactive for RippleHelper.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import app.data.AppPrefs;
import app.ripple.RippleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void expiryDatesAndStreamUrls() {
        // Both a missing value and the literal text null mean there is no expiry.
        assertEquals("Unlimited", TimeUtils.formatExpDate(null));
        assertEquals("Unlimited", TimeUtils.formatExpDate("null"));
        // A numeric string becomes a yyyy-MM-dd date, while text that is not a number comes back
        // unchanged.
        assertEquals("2030-01-01", TimeUtils.formatExpDate("1893499200"));
        assertEquals("soon", TimeUtils.formatExpDate("soon"));
        // The parts are joined as base/movie/user/password/id.extension.
        assertEquals("http://h:80/movie/u/p/7.mkv", AppPrefs.buildMovieUrl("http://h:80", "u", "p", "7", "mkv"));
    }

    @Test
    public void externalPlayersAreFoundOnlyWhenInstalled() {
        // With nothing installed there is no player; once the package is installed, the lookup
        // returns an activity class inside it.
        assertNull(TimeUtils.findExternalPlayer(RuntimeEnvironment.getApplication()));
        PackageInfo mx = new PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mx);
        assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", TimeUtils.findExternalPlayer(RuntimeEnvironment.getApplication()).className);
    }

    @Test
    public void aStateIsInteractiveWhenEnabledAndFocusedPressedOrHovered() {
        // Only enabled combined with focused is shown true here; pressed without enabled, and
        // enabled on its own, are both false.
        assertTrue(RippleHelper.isInteractiveState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}));
        assertFalse(RippleHelper.isInteractiveState(new int[]{android.R.attr.state_pressed}));
        assertFalse(RippleHelper.isInteractiveState(new int[]{android.R.attr.state_enabled}));
    }
}
