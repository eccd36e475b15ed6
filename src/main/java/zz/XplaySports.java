package zz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import app.category.CategoryFilter;
import app.data.AppPrefs;

import com.fenridex.tvx.R;
import com.fenridex.tvx.activities.LiveActivity;
import com.fenridex.tvx.activities.mobile.LiveMobileActivity;
import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.EPGChannel;
import com.fenridex.tvx.pro;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import data.Database;

import app.data.LocalStore;

/**
 * Activity that hosts a WebView and opens channels chosen through the game bridge.
 */
public class XplaySports extends Activity {

    static {
        // Must run before onCreate or any other method.
        pro.classesInit0(16);
    }

    /** @noinspection unused*/
    public static String sport;
    private LocalStore store;
    public WebView webView;

    // Accessor used by the game bridge to hand over the game payload
    static void access$000(XplaySports sports, String payload) {
        sports.handleGameJson(payload);
    }

    /**
     * The platform calls this first, before onResume, so fields are set up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports);
        store = new LocalStore(this);
        ((TextView) findViewById(R.id.txt_loading)).setText(AppPrefs.getWordModels(this).getPlease_wait());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(XplayConfig.ua());
        webView.addJavascriptInterface(new XplaySports$GameBridge(this), "GameBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideSportsLoading();
            }
        });
        webView.loadUrl(XplayConfig.sp());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** The name without its quality words and marks, for comparing two names. */
    private String cleanChannelKey(String text) {
        return cleanChannelBase(text).replace(" ", "");
    }

    /** The useful words of a name, normalized, for example "Sport 1 HD" gives "sport 1". */
    private String cleanChannelBase(String text) {
        StringBuilder base = new StringBuilder();
        for (String token : normalize(text).split(" ")) {
            if (isUsefulToken(token) || !getChannelNumber(token).isEmpty()) {
                base.append(base.length() > 0 ? " " : "").append(token);
            }
        }
        return base.toString();
    }

    private boolean isUsefulToken(String token) {
        return token.length() > 1 && !token.matches("\\d+")
                && !Arrays.asList("hd", "fhd", "uhd", "sd", "4k", "h265", "tv", "live", "vs", "v").contains(token);
    }

    /** The channel's number in a name ("Sport 2 HD" gives "2"), or "". */
    private String getChannelNumber(String text) {
        Matcher number = Pattern.compile("\\b(\\d{1,3})\\b").matcher(normalize(text));
        return number.find() ? number.group(1) : "";
    }

    /** Lower case, without accents and marks, single spaces. */
    private String normalize(String value) {
        String plain = Normalizer.normalize(value == null ? "" : value, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    private void ensureLiveCategories() {
        if (LTVApp.liveCategories.isEmpty()) {
            CategoryFilter.loadFilteredCategories(store.getLockedCategories(), this);
        }
    }

    /**
     * The live channels whose names hold the name.
     */
    private List queryChannelCandidates(String name) {
        return Database.getInstance().getChannels(new CategoryModel("all_id", ""), name, 0);
    }

    private EPGChannel findFirstChannel(String name) {
        for (Object channel : queryChannelCandidates(name)) {
            if (!isBadChannelName(((EPGChannel) channel).getName())) {
                return (EPGChannel) channel;
            }
        }
        return null;
    }

    /**
     * The channel a game names: the same name once cleaned, else one with the same number among
     * those holding the name's first useful word; a name without a number takes the first of those.
     */
    private EPGChannel findChannelByText(String rawText) {
        String key = cleanChannelKey(rawText);
        String number = getChannelNumber(rawText);
        String[] words = cleanChannelBase(rawText).split(" ");
        if (key.isEmpty()) {
            return null;
        }
        EPGChannel sameNumber = null;
        for (Object candidate : queryChannelCandidates(words[0])) {
            EPGChannel channel = (EPGChannel) candidate;
            if (isBadChannelName(channel.getName())) {
                continue;
            }
            if (cleanChannelKey(channel.getName()).equals(key)) {
                return channel;
            }
            if (sameNumber == null && !number.isEmpty() && number.equals(getChannelNumber(channel.getName()))) {
                sameNumber = channel;
            }
        }
        return sameNumber != null || !number.isEmpty() ? sameNumber : findFirstChannel(words[0]);
    }

    private void openChannel(EPGChannel channel) {
        Intent intent = new Intent(this, AppPrefs.isTvDevice(this) ? LiveActivity.class : LiveMobileActivity.class);
        startActivity(intent.putExtra("stream_id", channel.getStream_id()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /** A game picked on the page: its "channel" (else its "home" team) names the channel to open. */
    private void handleGameJson(String payload) {
        ensureLiveCategories();
        try {
            JSONObject game = new JSONObject(payload);
            EPGChannel channel = findChannelByText(game.optString("channel", game.optString("home")));
            if (channel != null) {
                openChannel(channel);
                return;
            }
        } catch (JSONException e) {
            // Not a game: nothing to open.
        }
        Toast.makeText(this, AppPrefs.getWordModels(this).getNo_channel(), Toast.LENGTH_SHORT).show();
    }

    /** Separator rows of a playlist, such as "##### SPORTS #####", are no channels. */
    private boolean isBadChannelName(String name) {
        return name == null || normalize(name).isEmpty() || name.trim().matches("^[#=*\\-|].*");
    }

    private void hideSportsLoading() {
        findViewById(R.id.txt_loading).setVisibility(View.GONE);
    }
}
