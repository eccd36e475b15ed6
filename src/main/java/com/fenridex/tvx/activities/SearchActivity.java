/*
 * Searches the shared Database by name as the user types, with "is_live" choosing the mode and the
 * first list's layout. Live mode fills the first list with channel names and opens a chosen
 * channel in the TV or mobile live screen by stream id. Otherwise movies go in the first grid and
 * series in the second, each opening its info screen with the name, id and category. Every
 * non-empty edit replaces the adapters with new ones built from a fresh query.
 */
package com.fenridex.tvx.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MovieAdapter;
import adapters.SeriesAdapter;

import app.adapter.SortAdapter;
import app.data.AppPrefs;
import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.fenridex.tvx.activities.mobile.LiveMobileActivity;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.EPGChannel;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.models.SeriesModel;

import java.util.ArrayList;
import java.util.List;

import data.Database;

/**
 * Search by name: live channels ("is_live" true), or movies and series; a result opens its
 * channel or its info.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Set from the intent in onCreate; both search and the first list's layout depend on it.
     */
    public boolean isLive;
    public LocalStore store;
    public RecyclerView firstList;
    public RecyclerView secondList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        isLive = getIntent().getBooleanExtra("is_live", false);
        store = new LocalStore(this);
        EditText searchInput = findViewById(R.id.et_search);
        searchInput.setHint(AppPrefs.getWordModels(this).getSearch());
        firstList = findViewById(R.id.recycler_first);
        secondList = findViewById(R.id.recycler_second);
        // Channels get a one-column list and movies a five-column grid; series always use five
        // columns.
        firstList.setLayoutManager(isLive ? new LinearLayoutManager(this) : new GridLayoutManager(this, 5));
        secondList.setLayoutManager(new GridLayoutManager(this, 5));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field runs no search, so the last results stay shown.
                if (!s.toString().isEmpty()) {
                    search(s.toString());
                }
            }
        });
    }

    public void search(String text) {
        Database db = Database.getInstance();
        CategoryModel all = new CategoryModel("all_id", "");
        if (isLive) {
            List<EPGChannel> channels = db.getChannels(all, text, 2);
            List<String> names = new ArrayList<>();
            for (EPGChannel channel : channels) {
                names.add(channel.getName());
            }
            // channels is captured so that a row's position indexes the same query result its name
            // came from.
            firstList.setAdapter(new SortAdapter(names, -1, position -> startActivity(new Intent(this,
                    AppPrefs.isTvDevice(this) ? LiveActivity.class : LiveMobileActivity.class)
                    .putExtra("stream_id", channels.get(position).getStream_id()))));
            // Live mode leaves secondList as it was.
            return;
        }
        // The movie and series queries take the stored M3U mode, unlike the channel query.
        MovieAdapter movies = new MovieAdapter(this, db.getMovies(all, text, store.isM3uMode(), 2), true);
        // Only clicks act; long presses, menus and focus changes in the search results do nothing.
        movies.listener = new MovieAdapter.Listener() {
            @Override
            public void onItemClick(MovieModel item, int position) {
                // No "url" extra is passed, so the info screen's Play builds the URL from the
                // stream id.
                startActivity(new Intent(SearchActivity.this, MovieInfoActivity.class).putExtra("name", item.getName())
                        .putExtra("stream_id", item.getStream_id()).putExtra("category_name", item.getCategory_name()));
            }

            @Override
            public void onItemLongPress(MovieModel item, int position) {
            }

            @Override
            public void onItemMenu(MovieModel item, int position) {
            }

            @Override
            public void onPositionChanged(int position) {
            }
        };
        firstList.setAdapter(movies);
        SeriesAdapter series = new SeriesAdapter(this, db.getSeries(all, text, store.isM3uMode(), 2), true);
        series.listener = new SeriesAdapter.OnSeriesListener() {
            @Override
            public void onSeriesClicked(SeriesModel model) {
                // SeriesInfoActivity uses "series_id" for its server query and passes "name" on as
                // the seasons' title.
                startActivity(new Intent(SearchActivity.this, SeriesInfoActivity.class).putExtra("name", model.getName())
                        .putExtra("series_id", model.getSeries_id()).putExtra("category_name", model.getCategory_name()));
            }

            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onAddFavorite(SeriesModel model, int position) {
            }

            @Override
            public void onRemoveFavorite(SeriesModel model, int position) {
            }
        };
        secondList.setAdapter(series);
    }
}
