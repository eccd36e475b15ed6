/*
 * Shows a movie's name and category from the intent at once, then fetches get_vod_info on a
 * background thread. Back on the UI thread it stores the answer's "info" object and fills the
 * plot, duration, resolution and images. The text and resolution helpers read that stored object,
 * so the plot dialog shows whatever has arrived by the time of the click.
 */
package com.fenridex.tvx.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import app.data.LocalStore;
import app.image.ImageLoader;
import app.ui.MovieInfoFragment;

import com.fenridex.tvx.R;
import com.google.gson.JsonObject;

/**
 * A movie's info from the playlist server (get_vod_info), with play in the chosen player; a click
 * on the plot shows the info as a dialog.
 */
public class MovieInfoActivity extends AppCompatActivity {

    /**
     * Starts empty so the helpers return empty strings until the server answers.
     */
    public JsonObject info = new JsonObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.txt_category)).setText(getIntent().getStringExtra("category_name"));
        TextView play = findViewById(R.id.btn_play);
        play.setText(AppPrefs.getWordModels(this).getPlay());
        String url = getIntent().getStringExtra("url");
        // url is read once here; with no "url" extra, the movie URL is built from the stream id
        // only when Play is pressed.
        play.setOnClickListener(v -> MovieActivity.playMovie(this, getIntent().getStringExtra("name"), url != null ? url
                : MoviePlayerActivity.movieUrl(this, getIntent().getStringExtra("name"), getIntent().getStringExtra("stream_id")), getIntent()));
        findViewById(R.id.txt_description).setOnClickListener(v -> {
            MovieInfoFragment fragment = new MovieInfoFragment();
            fragment.title = getIntent().getStringExtra("name");
            fragment.description = text("plot");
            fragment.imageUrl = text("movie_image");
            fragment.resolution = resolution();
            fragment.show(getSupportFragmentManager(), "fragment_movie_info");
        });
        LocalStore store = new LocalStore(this);
        new Thread(() -> {
            try {
                JsonObject answer = LocalStore.GSON.fromJson(AppPrefs.readUrl(AppPrefs.playerApi(store, "get_vod_info")
                        + "&vod_id=" + getIntent().getStringExtra("stream_id")), JsonObject.class);
                // Views may change only on the UI thread, so the parsed object is handed there.
                runOnUiThread(() -> show(answer.getAsJsonObject("info")));
            } catch (Exception e) {
                // The name and the category stay; the server gave no info.
            }
        }).start();
    }

    private void show(JsonObject info) {
        this.info = info;
        ((TextView) findViewById(R.id.txt_description)).setText(text("plot"));
        ((TextView) findViewById(R.id.txt_info)).setText(text("duration") + "  " + resolution());
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.image_movie), text("movie_image"), (ImageView) findViewById(R.id.image_logo));
    }

    private String text(String key) {
        // Missing keys and JSON nulls both give "", so a sparse answer leaves blank fields rather
        // than showing the text "null".
        return info.has(key) && !info.get(key).isJsonNull() ? info.get(key).getAsString() : "";
    }

    private String resolution() {
        JsonObject video = info.has("video") && info.get("video").isJsonObject() ? info.getAsJsonObject("video") : null;
        // Width and height are joined as "WxH", e.g. 1920 and 1080 give "1920x1080"; with no
        // "video" object or no width the result is "".
        return video != null && video.has("width") ? video.get("width").getAsString() + "x" + video.get("height").getAsString() : "";
    }
}
