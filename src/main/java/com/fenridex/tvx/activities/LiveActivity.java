/*
 * Plays live channels full screen on a TV with one ExoPlayer, built in onCreate and released in
 * onDestroy. The activity is the channel dialog's listener, so a channel picked there, or one
 * matched against the "stream_id" extra at start, reaches onChannelSelected, which sets the title
 * and plays the channel. The sort dialog only changes sortOrder and reopens the channel dialog,
 * which takes that order when it is created.
 */
package com.fenridex.tvx.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import app.data.LocalStore;
import app.ui.ChannelSelectFragment;
import app.ui.LiveSortFragment;
import app.ui.MainFragment;
import app.util.TimeUtils;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.EPGChannel;
import com.fenridex.tvx.models.WordModels;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import data.Database;

import zz.XplaySports;

/**
 * Live TV on a TV: the channel chosen in the channel list (or given as the "stream_id" extra)
 * plays full screen; buttons open the list, its sort order, the channel selection and the sports
 * page.
 */
public class LiveActivity extends AppCompatActivity implements MainFragment.ChannelListener {

    public ExoPlayer player;
    public LocalStore store;
    public WordModels words;
    public EPGChannel channel;
    /**
     * The sort type handed to each new channel dialog; it stays 0 until the sort dialog returns
     * another.
     */
    public int sortOrder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        TimeUtils.prepareActivity(this);
        store = new LocalStore(this);
        words = AppPrefs.getWordModels(this);
        player = new ExoPlayer.Builder(this).build();
        // The surface must be attached before any channel plays, and a channel can start later in
        // this same onCreate.
        player.setVideoSurfaceView((SurfaceView) findViewById(R.id.surface_view));
        TextView channels = findViewById(R.id.btn_channels);
        TextView sort = findViewById(R.id.btn_sort);
        TextView select = findViewById(R.id.btn_select);
        TextView sports = findViewById(R.id.btn_sports);
        channels.setText(words.getChannels());
        sort.setText(words.getSort());
        select.setText(words.getSelect_channels());
        sports.setText(words.getSports());
        sports.setOnClickListener(v -> startActivity(new Intent(this, XplaySports.class)));
        channels.setOnClickListener(v -> showChannels());
        // The sort dialog gets the current order to mark; its callback stores the new order and
        // opens a fresh channel dialog so the list shows in that order.
        sort.setOnClickListener(v -> LiveSortFragment.newInstance(this, AppPrefs.getSortOptions(words), sortOrder, words.getSort(), type -> {
            sortOrder = type;
            showChannels();
        }).show(getSupportFragmentManager(), "fragment_live_sort"));
        select.setOnClickListener(v -> ChannelSelectFragment.newInstance(this).show(getSupportFragmentManager(), "fragment_channel_select"));
        // Every channel (the "all_id" category with an empty filter) is compared with the extra; a
        // missing extra matches none, since equals with null is false.
        String streamId = getIntent().getStringExtra("stream_id");
        for (EPGChannel live : Database.getInstance().getChannels(new CategoryModel("all_id", ""), "", 0)) {
            if (live.getStream_id().equals(streamId)) {
                onChannelSelected(live);
            }
        }
        // channel is still null when nothing matched, so the list opens for the user to pick.
        if (channel == null) {
            showChannels();
        }
    }

    public void showChannels() {
        MainFragment.newInstance(this, this, sortOrder).show(getSupportFragmentManager(), "fragment_main");
    }

    /** Plays the channel at the playlist server's live URL. */
    @Override
    public void onChannelSelected(EPGChannel channel) {
        this.channel = channel;
        ((TextView) findViewById(R.id.txt_name)).setText(channel.getName());
        // The URL has the form server/live/user/password/streamId.ts, e.g. stream 42 gives
        // .../live/user/pass/42.ts.
        player.setMediaItem(MediaItem.fromUri(store.getServerUrl() + "/live/" + store.getUserName() + "/"
                + store.getPassword() + "/" + channel.getStream_id() + ".ts"));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
