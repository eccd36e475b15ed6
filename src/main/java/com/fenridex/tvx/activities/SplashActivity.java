/*
 * Downloads the three category lists and then the three stream lists from the player API on a
 * background thread. Streams are saved to the Database; categories, each list headed by "All" and
 * "Favorites" entries, are saved to the LocalStore. Success opens HomeActivity, while an IO or
 * runtime failure shows a toast and opens the login. Both routes finish the splash so Back does
 * not return to it.
 */
package com.fenridex.tvx.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.WordModels;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import data.Database;
import zz.login.LoginActivity;

/**
 * The launcher: without a saved login it opens the login; with one it downloads the account's
 * catalogue into the local store and the database, then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        LoginActivity.a(this);
        // When the activity is already finishing at this point, no download starts.
        if (isFinishing()) {
            return;
        }
        ((TextView) findViewById(R.id.txt_status)).setText(AppPrefs.getWordModels(this).getPlease_wait());
        new Thread(this::download).start();
    }

    private void download() {
        LocalStore store = new LocalStore(this);
        WordModels words = AppPrefs.getWordModels(this);
        try {
            List<CategoryModel> live = categories(store, "get_live_categories");
            List<CategoryModel> movies = categories(store, "get_vod_categories");
            List<CategoryModel> series = categories(store, "get_series_categories");
            Database db = Database.getInstance();
            // Streams are saved with the raw category lists, before the two extra entries are put
            // in front.
            db.saveStreams(Database.LIVE, streams(store, "get_live_streams"), live);
            db.saveStreams(Database.MOVIES, streams(store, "get_vod_streams"), movies);
            db.saveStreams(Database.SERIES, streams(store, "get_series"), series);
            // Every list starts with all its streams, then the favourites.
            live.add(0, new CategoryModel("all_id", words.getAll()));
            // Index 1 puts Favorites right after All, e.g. [Drama, News] becomes [All, Favorites,
            // Drama, News].
            live.add(1, new CategoryModel("resume_id", words.getFavorites()));
            movies.add(0, new CategoryModel("all_id", words.getAll()));
            movies.add(1, new CategoryModel("resume_id", words.getFavorites()));
            series.add(0, new CategoryModel("all_id", words.getAll()));
            series.add(1, new CategoryModel("resume_id", words.getFavorites()));
            store.saveCategories(live, movies, series);
            runOnUiThread(() -> open(HomeActivity.class));
        } catch (IOException | RuntimeException e) {
            runOnUiThread(() -> {
                Toast.makeText(this, words.getLoading_failed(), Toast.LENGTH_LONG).show();
                open(LoginActivity.class);
            });
        }
    }

    private static List<CategoryModel> categories(LocalStore store, String action) throws IOException {
        List<CategoryModel> list = LocalStore.GSON.fromJson(AppPrefs.readUrl(AppPrefs.playerApi(store, action)),
                new TypeToken<List<CategoryModel>>() { }.getType());
        // The parsed list is copied into an ArrayList so download can insert the two extra
        // entries; if Gson gives null for an empty body, this copy throws instead.
        return new ArrayList<>(list);
    }

    private static JsonArray streams(LocalStore store, String action) throws IOException {
        return LocalStore.GSON.fromJson(AppPrefs.readUrl(AppPrefs.playerApi(store, action)), JsonArray.class);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
