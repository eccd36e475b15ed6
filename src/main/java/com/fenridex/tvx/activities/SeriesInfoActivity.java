/*
 * Shows a series' name and category from the intent and turns the play button into a seasons
 * button for SeasonActivity. It then fetches get_series_info on a background thread. Only the
 * finished plot and season count reach the UI thread; on any failure the screen keeps its intent
 * data.
 */
package com.fenridex.tvx.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.WordModels;
import com.google.gson.JsonObject;

/**
 * A series' info from the playlist server (get_series_info), leading to its seasons.
 */
public class SeriesInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        WordModels words = AppPrefs.getWordModels(this);
        String seriesId = getIntent().getStringExtra("series_id");
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.txt_category)).setText(getIntent().getStringExtra("category_name"));
        TextView seasons = findViewById(R.id.btn_play);
        seasons.setText(words.getSeasons());
        seasons.setOnClickListener(v -> startActivity(new Intent(this, SeasonActivity.class)
                .putExtra("series_id", seriesId).putExtra("series_name", getIntent().getStringExtra("name"))));
        LocalStore store = new LocalStore(this);
        new Thread(() -> {
            try {
                JsonObject answer = LocalStore.GSON.fromJson(AppPrefs.readUrl(AppPrefs.playerApi(store, "get_series_info")
                        + "&series_id=" + seriesId), JsonObject.class);
                // Both values are read before touching the UI, so a missing "info", "plot" or
                // "seasons" ends in the catch and nothing half-filled shows.
                String plot = answer.getAsJsonObject("info").get("plot").getAsString();
                int count = answer.getAsJsonArray("seasons").size();
                runOnUiThread(() -> {
                    ((TextView) findViewById(R.id.txt_description)).setText(plot);
                    ((TextView) findViewById(R.id.txt_info)).setText(words.getSeasons() + ": " + count);
                });
            } catch (Exception e) {
                // The name and the category stay; the server gave no info.
            }
        }).start();
    }
}
