/*
 * When OK is pressed, opens the store listing of the external player that playerType picks, first
 * through the store app and, failing that, as a web page; then it closes the dialog.
 */
package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


/**
 * OK in the install dialog, action 0: opens the store page of VLC (player 1) or MX Player (2).
 */
public final class ExternalPlayerOkListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int playerType;
    public final int action;

    public ExternalPlayerOkListener(Activity activity, int playerType, int action) {
        this.activity = activity;
        this.playerType = playerType;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any type other than 1 gets the second package, not only type 2.
        String packageName = playerType == 1 ? "org.videolan.vlc" : "com.mxtech.videoplayer.ad";
        try {
            // The market: scheme is handled by an installed store app; when none is installed,
            // ActivityNotFoundException is thrown.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The fallback opens the same listing on the store's website, usually in a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        dialog.dismiss();
    }
}
