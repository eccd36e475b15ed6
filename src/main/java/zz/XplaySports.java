package zz;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenridex.tvx.models.EPGChannel;
import com.fenridex.tvx.pro;

import java.util.List;

import app.data.LocalStore;

/**
 * Activity that hosts a WebView and opens channels chosen through the game bridge.
 */
public class XplaySports extends Activity {

    static {
        // Must run before onCreate or any other native method.
        pro.classesInit0(16);
    }

    /** @noinspection unused*/
    public static String sport;
    private LocalStore appBridge;
    public WebView webView;

    // Accessor used by the game bridge to hand over the game payload
    static void access$000(XplaySports sports, String payload) {
        sports.handleGameJson(payload);
    }

    /**
     * The platform calls this first, before onResume, so fields are set up here.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onBackPressed();

    private native String cleanChannelKey(String text);

    private native String cleanChannelBase(String text);

    private native boolean isUsefulToken(String token);

    private native String getChannelNumber(String text);

    private native String normalize(String value);

    private native void ensureLiveCategories();

    /**
     * Returns a Realm result type used to look up channels by name.
     */
    private native List queryChannelCandidates(String name);

    private native EPGChannel findFirstChannel(String name);

    private native EPGChannel findChannelByText(String rawText);

    private native void openChannel(EPGChannel channel);

    @Override
    protected native void onResume();

    @Override
    protected native void onDestroy();

    private native void handleGameJson(String payload);

    
  
    private native boolean isBadChannelName(String name);

  

  

  

    private native void hideSportsLoading();
}
