/*
 * Fetches get_series_info for the "series_id" extra on a background thread and keeps its
 * "episodes" object, whose keys are season numbers and whose values are arrays of episodes.
 * Seasons fill the first list in key order, and the first season's episodes show at once. Choosing
 * a season rebuilds the episode list from the stored object. Choosing an episode builds the
 * server's series URL from the stored login and hands it to MovieActivity.playMovie.
 */
package com.fenridex.tvx.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SortAdapter;
import app.data.AppPrefs;
import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A series' seasons and their episodes from the playlist server; an episode plays in the player
 * the settings chose.
 */
public class SeasonActivity extends AppCompatActivity {

    public JsonObject episodes = new JsonObject();
    /**
     * Season keys in list order, so a row index maps back to its key in episodes.
     */
    public List<String> seasons = new ArrayList<>();
    public RecyclerView seasonList;
    public RecyclerView episodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("series_name"));
        seasonList = findViewById(R.id.recycler_season);
        episodeList = findViewById(R.id.recycler_episode);
        seasonList.setLayoutManager(new LinearLayoutManager(this));
        episodeList.setLayoutManager(new LinearLayoutManager(this));
        LocalStore store = new LocalStore(this);
        new Thread(() -> {
            try {
                JsonObject answer = LocalStore.GSON.fromJson(AppPrefs.readUrl(AppPrefs.playerApi(store, "get_series_info")
                        + "&series_id=" + getIntent().getStringExtra("series_id")), JsonObject.class);
                runOnUiThread(() -> showSeasons(answer.getAsJsonObject("episodes")));
            } catch (Exception e) {
                // No seasons to show.
            }
        }).start();
    }

    private void showSeasons(JsonObject episodes) {
        this.episodes = episodes;
        String season = AppPrefs.getWordModels(this).getSeason();
        List<String> names = new ArrayList<>();
        // Each label is the localised word plus the key, e.g. "Season 1" for key "1".
        for (String number : episodes.keySet()) {
            seasons.add(number);
            names.add(season + " " + number);
        }
        seasonList.setAdapter(new SortAdapter(names, 0, this::showEpisodes));
        // An answer with no seasons leaves the episode list empty.
        if (!seasons.isEmpty()) {
            showEpisodes(0);
        }
    }

    public void showEpisodes(int seasonIndex) {
        JsonArray list = episodes.getAsJsonArray(seasons.get(seasonIndex));
        List<String> titles = new ArrayList<>();
        for (JsonElement episode : list) {
            JsonObject e = episode.getAsJsonObject();
            // Each row reads "number. title", e.g. "3. Pilot"; every episode must have episode_num
            // and title.
            titles.add(e.get("episode_num").getAsString() + ". " + e.get("title").getAsString());
        }
        episodeList.setAdapter(new SortAdapter(titles, -1, position -> play(list.get(position).getAsJsonObject())));
    }

    private void play(JsonObject episode) {
        LocalStore store = new LocalStore(this);
        // The URL has the form server/series/user/password/id.extension, e.g. id 77 in mkv gives
        // .../77.mkv.
        String url = store.getServerUrl() + "/series/" + store.getUserName() + "/" + store.getPassword() + "/"
                + episode.get("id").getAsString() + "." + episode.get("container_extension").getAsString();
        String name = getIntent().getStringExtra("series_name") + " - " + episode.get("title").getAsString();
        // A fresh intent carrying "name" and "url" takes the place of the one the info screen
        // passes.
        MovieActivity.playMovie(this, name, url, new Intent().putExtra("name", name).putExtra("url", url));
    }
}
