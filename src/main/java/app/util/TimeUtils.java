package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the screens: dates, the window and the external players.
 */
public final class TimeUtils {

    /**
     * The playlist's expiry, given by the server in seconds since 1970, as yyyy-MM-dd; an empty
     * or "null" date means the account does not expire.
     */
    public static String formatExpDate(String expDate) {
        // The literal text "null" counts as a missing date, the same as null or an empty string.
        if (expDate == null || expDate.isEmpty() || expDate.equals("null")) {
            return "Unlimited";
        }
        try {
            // Seconds times 1000 gives milliseconds: 86400 becomes 86400000, one day past the
            // epoch. The day shown follows the device's time zone, and Locale.US keeps the digits
            // Western on any device.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(expDate) * 1000L));
        } catch (NumberFormatException e) {
            // Text that is not a number, or too long for a long, is shown as it came instead of
            // failing.
            return expDate;
        }
    }

    /** This build takes no payments: it has no billing service. */
    public static boolean isPaymentHidden() {
        return true;
    }

    /** Keeps the screen on while a screen of the app shows. */
    public static void prepareActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** VLC's video screen, or null when VLC is not installed. */
    public static PlayerTarget findVlcPlayer(Context context) {
        return findInstalled(context, "org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity");
    }

    /** MX Player's screen (the paid edition first), or null when neither edition is installed. */
    public static PlayerTarget findExternalPlayer(Context context) {
        PlayerTarget target = findInstalled(context, "com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ActivityScreen");
        // The second package is tried only when the first is not installed.
        return target != null ? target : findInstalled(context, "com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
    }

    private static PlayerTarget findInstalled(Context context, String packageName, String className) {
        try {
            // Only checks that the package is installed; whether className exists in it is not
            // checked.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return new PlayerTarget(packageName, className);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A package name paired with the activity class name for it, returned only when the package is
     * installed.
     */
    public static final class PlayerTarget {
        public final String packageName;
        public final String className;

        public PlayerTarget(String packageName, String className) {
            this.packageName = packageName;
            this.className = className;
        }
    }
}
