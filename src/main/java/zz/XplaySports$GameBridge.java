/*
 * JavaScript bridge for the sports page: openGame keeps the payload and posts this Runnable to the
 * UI thread, where run hands the payload to the activity's game handler.
 */
package zz;

import android.webkit.JavascriptInterface;

import com.fenridex.tvx.pro;

public class XplaySports$GameBridge implements Runnable {

    static {
        pro.classesInit0(3);
    }

    private final XplaySports sports;
    private String lastPayload;

    public XplaySports$GameBridge(XplaySports sports) {
        this.sports = sports;
    }

    @JavascriptInterface
    public void openGame(String payload) {
        lastPayload = payload;
        sports.runOnUiThread(this);
    }

    @Override
    public void run() {
        XplaySports.access$000(sports, lastPayload);
    }

}
