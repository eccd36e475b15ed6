/*
 * Plays one movie in ExoPlayer on a TV: the "url" extra when given, otherwise the URL that
 * movieUrl derives from the name and stream id. movieUrl looks the movie up in the shared
 * Database. In M3U mode it returns the entry's own URL; otherwise AppPrefs.buildMovieUrl gets the
 * stored login and the entry's extension. Subtitles load on a separate thread and SubtitleView
 * follows the player.
 */
package com.fenridex.tvx.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import app.data.LocalStore;
import app.util.TimeUtils;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.view.SubtitleView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import data.Database;

/**
 * The internal player on a TV: plays the "url" extra, or the movie with the "stream_id" extra at
 * the URL AppPrefs.buildMovieUrl makes; a "subtitle_url" extra shows its SRT cues.
 */
public class MoviePlayerActivity extends AppCompatActivity {

    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        TimeUtils.prepareActivity(this);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        String url = getIntent().getStringExtra("url");
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView((SurfaceView) findViewById(R.id.surface_view));
        player.setMediaItem(MediaItem.fromUri(url != null ? url : movieUrl(this, getIntent().getStringExtra("name"), getIntent().getStringExtra("stream_id"))));
        player.prepare();
        player.play();
        SubtitleView subtitles = findViewById(R.id.subtitle_view);
        subtitles.setPlayer(player);
        String subtitleUrl = getIntent().getStringExtra("subtitle_url");
        if (subtitleUrl != null) {
            // The subtitle source is fetched off the UI thread; playback has already started and
            // does not wait for it.
            new Thread(() -> subtitles.setSubSource(subtitleUrl)).start();
        }
    }

    /** A movie's file: its M3U entry's URL, or the playlist server's URL with its extension. */
    public static String movieUrl(Context context, String name, String streamId) {
        LocalStore store = new LocalStore(context);
        // This extension is used when no entry matches the stream id, e.g. an id missing from the
        // database still gets "mp4".
        String extension = "mp4";
        // The query is narrowed by name and then matched on stream id; with several matches, the
        // last one's extension wins.
        for (MovieModel movie : Database.getInstance().getMovies(new CategoryModel("all_id", ""),
                name, store.isM3uMode(), 0)) {
            if (movie.getStream_id().equals(streamId)) {
                if (store.isM3uMode()) {
                    // In M3U mode the first matching entry's URL is used as it is.
                    return movie.getUrl();
                }
                extension = movie.getExtension();
            }
        }
        return AppPrefs.buildMovieUrl(store.getServerUrl(), store.getUserName(), store.getPassword(), streamId, extension);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
