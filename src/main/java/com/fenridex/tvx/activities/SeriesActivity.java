/*
 * Shows a browser for TV series: a list of categories next to a grid of series, with a sort
 * spinner, a search box and a top navigation bar. onCreate sets up the layout and picks a starting
 * category, using the streaming_name extra if one is given and otherwise the first category that
 * has series. It fills both grids from Database queries that share categoryIndex, sortOrder and
 * the search text. A BackgroundTask started at the end of onCreate reloads the filtered categories
 * and rebuilds both adapters when it reports back. On TV, dispatchKeyEvent moves D-pad focus
 * between the grids, the spinner and the navigation bar, switching navigation focus on and off
 * through setNavigationFocusable.
 */
package com.fenridex.tvx.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenridex.tvx.R;
import com.fenridex.tvx.activities.mobile.LiveMobileActivity;
import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.SeriesModel;
import com.fenridex.tvx.models.WordModels;
import com.fenridex.tvx.view.CustomSpinner;
import com.fenridex.tvx.view.LiveVerticalGridView;

import app.category.BaseActivity;

import java.util.List;

import listeners.CategoryClickListener;
import listeners.CategorySelectListener;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import adapters.SeriesAdapter;
import adapters.SortAdapter;

import app.category.CategoryFilter;

import app.data.AppPrefs;
import app.data.LocalStore;
import data.Database;

import tasks.BackgroundTask;

import utils.StringUtils;
import app.util.TimeUtils;

public class SeriesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row that search results select after the query is redone.
     */
    public static final int defaultPosition = 0;
    /**
     * categoryIndex is the category every series query reads: startup, search, sort and click
     * handling all use it. sortOrder is the spinner position and is also saved as "series_order".
     */
    public int categoryIndex = 0, sortOrder = 0;
    public ArrayList<CategoryModel> categories;
    public List<SeriesModel> seriesList;
    public ArrayList<String> sortOptions = new ArrayList<>();

    public TextView homeText, liveText, movieText, seriesText, categoryText, searchText, backText;
    public EditText searchEditText;

    public CustomSpinner sortSpinner;
    public LiveVerticalGridView seriesGrid, categoryGrid;
    public LinearLayout backLayout, searchLayout;
    public SeriesAdapter seriesAdapter;
    /**
     * seriesScrollPosition is kept current by the adapter's onPositionChanged callback. In the
     * shown code, categoryScrollPosition changes only in the fast-forward and rewind handlers, so
     * it can differ from the real category selection.
     */
    public int  categoryScrollPosition = 0, seriesScrollPosition = 0;
    public LocalStore settings;
    public WordModels words;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        TimeUtils.prepareActivity(this);

        settings = new LocalStore(this);
        words = AppPrefs.getWordModels(this);

        backLayout = findViewById(R.id.ly_back);
        searchLayout = findViewById(R.id.ly_search);
        homeText = findViewById(R.id.txt_home);
        liveText = findViewById(R.id.txt_live);
        movieText = findViewById(R.id.txt_movie);
        seriesText = findViewById(R.id.txt_series);
        categoryText = findViewById(R.id.txt_category);
        searchText = findViewById(R.id.txt_search);
        backText = findViewById(R.id.txt_back);
        searchEditText = findViewById(R.id.et_search);
        seriesGrid = findViewById(R.id.recycler_series);
        categoryGrid = findViewById(R.id.recycler_category);


        sortSpinner = findViewById(R.id.sort_spinner);

        // On TV, the category list is a one-column LiveVerticalGridView. On mobile, a plain
        // vertical LinearLayoutManager takes its place.
        int columnCount = 1;
        if (AppPrefs.isTv(this))
        {
            categoryGrid.setNumColumns(columnCount);
            categoryGrid.setLoop(false);
            categoryGrid.setPreserveFocusAfterLayout(true);
            // Each grid gets its own one-element array, so the two CategorySelectListener
            // instances do not share that slot.
            View[] viewHolderHolder = new View[] { null };
            categoryGrid.setOnChildViewHolderSelectedListener(new CategorySelectListener(viewHolderHolder));
        }
        else
        {
            categoryGrid.setLayoutManager(new LinearLayoutManager(SeriesActivity.this));
            categoryGrid.setHasFixedSize(true);
        }

        // Five columns for the series grid. dispatchKeyEvent relies on this when it treats
        // positions 0 to 4 as the top row.
        columnCount = 5;
        if (AppPrefs.isTv(this))
        {
            seriesGrid.setNumColumns(columnCount);
            seriesGrid.setLoop(false);
            seriesGrid.setPreserveFocusAfterLayout(true);
            View[] viewHolderHolder = new View[] { null };
            seriesGrid.setOnChildViewHolderSelectedListener(new CategorySelectListener(viewHolderHolder));
        }
        else
        {
            seriesGrid.setLayoutManager(new GridLayoutManager(SeriesActivity.this, columnCount));
            seriesGrid.setHasFixedSize(true);
        }

        // Top Navigation
        homeText.setText(words.getHome());
        searchText.setText(words.getSearch());
        backText.setText(words.getBack());
        liveText.setText(words.getLive_tv());
        movieText.setText(words.getMovies());
        seriesText.setText(words.getSeries());

        // Set Listeners
        backLayout.setOnClickListener(SeriesActivity.this);
        searchLayout.setOnClickListener(SeriesActivity.this);
        homeText.setOnClickListener(SeriesActivity.this);
        liveText.setOnClickListener(SeriesActivity.this);
        movieText.setOnClickListener(SeriesActivity.this);

        // Sort Options
        sortOptions = (ArrayList<String>) AppPrefs.getSortOptions(words);

        // Load Categories
        CategoryFilter.loadFilteredSeries(settings.getFilterSettings(), this);
        // Read only after loadFilteredSeries has run. LTVApp.seriesCategories is shared app-wide
        // state, and the click handler reads it again later to resolve category names.
        categories = LTVApp.seriesCategories;

        String streaming_name = getIntent().getStringExtra("streaming_name");

        // Prefer the category matching the requested streaming service, else the first non-empty one
        if (streaming_name != null && streaming_name.length() > 0) {
            // indexOfCategoryForName returns -1 when no name matches. In that case the search
            // falls back to the same scan for a non-empty category that the else branch uses.
            categoryIndex = indexOfCategoryForName(streaming_name);
            if (categoryIndex < 0) {
                categoryIndex = 0;
                for (int i = 0; i < categories.size(); i++) {
                    // The probe query uses an empty search and sort order 0 because only the count
                    // matters. It runs once per category until one has at least one series. If
                    // none do, categoryIndex stays 0.
                    if (Database.getInstance().getSeries(categories.get(i), "", settings.isPlaylistMode(), 0).size() > 0) {
                        categoryIndex = i;
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < categories.size(); i++) {
                if (Database.getInstance().getSeries(categories.get(i), "", settings.isPlaylistMode(), 0).size() > 0) {
                    categoryIndex = i;
                    break;
                }
            }
        }

        // The sort order defaults to 1 when none is saved yet. It must be a valid index into
        // sortOptions, because the spinner is set to it below.
        sortOrder = settings.preferences.getInt("series_order", 1);
        // This and the following get(categoryIndex) calls need at least one category to exist.
        seriesList = Database.getInstance().getSeries(categories.get(categoryIndex), "", settings.isPlaylistMode(), sortOrder);
        // The header shows the name followed by the count, for example "Drama(42)" for a category
        // with 42 series.
        categoryText.setText((categories.get(categoryIndex).getName() + "(" + seriesList.size() + ")"));
        // The adapter receives the chosen index so the starting category can be marked.
        // setSelectedPosition then moves the grid to that row.
        CategoryAdapter categoryAdapter = new CategoryAdapter(SeriesActivity.this, categories, categoryIndex, false, settings.isPlaylistMode(), false, new CategoryClickListener(SeriesActivity.this, 9));
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setSelectedPosition(categoryIndex);

        seriesAdapter = new SeriesAdapter(SeriesActivity.this, seriesList, false);
        seriesAdapter.listener = new SeriesAdapter.OnSeriesListener() {
            @Override
            public void onSeriesClicked(SeriesModel model) {
                Intent intent;
                if (categories.get(categoryIndex).getId().equalsIgnoreCase("resume_id")) {
                    intent = new Intent(SeriesActivity.this, SeasonActivity.class);
                    intent.putExtra("series_name", model.getName());
                    intent.putExtra("series_id", model.getSeries_id());
                } else {
                    intent = new Intent(SeriesActivity.this, SeriesInfoActivity.class);
                    intent.putExtra("series_id", model.getSeries_id());
                    intent.putExtra("name", model.getName());
                    String category_name = "UnNamed Category";

                    // Outside playlist mode, the name comes from matching the model's category id
                    // against the shared category list, ignoring case. If nothing matches,
                    // "UnNamed Category" is kept. In playlist mode, the model's own category name
                    // is used instead.
                    if (!settings.isPlaylistMode()) {
                        for (CategoryModel item : LTVApp.seriesCategories) {
                            if (model.getCategory_id().equalsIgnoreCase(item.getId())) {
                                category_name = item.getName();
                                break;
                            }
                        }
                    } else {
                        category_name = model.getCategory_name();
                    }
                    intent.putExtra("category_name", category_name);
                }
                startActivity(intent);
            }

            @Override
            public void onPositionChanged(final int i) {
                // This stored position drives the top-row check for D-pad up and the fast-forward
                // and rewind jumps.
                seriesScrollPosition = i;
            }

            @Override
            public void onAddFavorite(SeriesModel model, int position) {
                // Favorites are stored by series name. The row is redrawn only when the callback
                // reports true, so a failed change leaves the display as it was.
                Database.getInstance().setFavorite(model.getName(), true, o -> {
                    if (o.booleanValue()) {
                        seriesAdapter.notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void onRemoveFavorite(SeriesModel model, int position) {
                Database.getInstance().setFavorite(model.getName(), false, o -> {
                    if (o.booleanValue()) {
                        seriesAdapter.notifyItemChanged(position);
                    }
                });
            }
        };
        seriesGrid.setAdapter(seriesAdapter);

        SortAdapter sortAdapter = new SortAdapter(SeriesActivity.this, sortOptions);
        sortSpinner.setAdapter(sortAdapter);
        // The guard in onItemSelected below ignores any callback for the position already stored.
        // So setting the saved selection here does not trigger a second query.
        sortSpinner.setSelection(sortOrder);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A changed position is saved before the query is redone. The current search text
                // is kept, so sorting does not clear a filtered result.
                if (sortOrder != i) {
                    sortOrder = i;
                    SharedPreferences.Editor editor = settings.preferences.edit();
                    editor.putInt("series_order", i);
                    editor.apply();
                    seriesList = Database.getInstance().getSeries(categories.get(categoryIndex), searchEditText.getText().toString(), settings.isPlaylistMode(), sortOrder);
                    seriesAdapter.setItems(seriesList);
                    seriesGrid.setSelectedPosition(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Each edit runs a new query in the current category and sort order, then moves the
            // selection back to the first row.
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty search box queries the whole category, so clearing the text brings
                // it back.
                seriesList = Database.getInstance().getSeries(categories.get(categoryIndex), editable.toString(), settings.isPlaylistMode(), sortOrder);
                seriesAdapter.setItems(seriesList);
                seriesGrid.setSelectedPosition(defaultPosition);
            }
        });

        // On TV, the navigation bar starts out unfocusable, so the focus request below lands in
        // the category list. dispatchKeyEvent turns the bar back on when the user moves up into
        // it.
        if (AppPrefs.isTv(SeriesActivity.this)) {
            setNavigationFocusable(false);
        }

        categoryGrid.requestFocus();

        BackgroundTask task = new BackgroundTask(this);
        // The task is started with three values taken from CategoryFilter. Its listener below does
        // all the follow-up work on this screen.
        task.execute(StringUtils.join(CategoryFilter.keyEta, CategoryFilter.keyBeta), CategoryFilter.keyEpsilon, CategoryFilter.prefKeyOne);
        task.listener = filterModels -> {
                    // When the task reports, the categories are filtered and read again. The
                    // starting category is chosen again using only the first-non-empty rule, so
                    // any streaming_name match made earlier is not reapplied here.
                    CategoryFilter.loadFilteredSeries(settings.getFilterSettings(), SeriesActivity.this);
                    categories = LTVApp.seriesCategories;
                    categoryIndex = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        if (Database.getInstance().getSeries(categories.get(i), "", settings.isPlaylistMode(), 0).size() > 0) {
                            categoryIndex = i;
                            break;
                        }
                    }
                    CategoryAdapter categoryAdapter2 = new CategoryAdapter(SeriesActivity.this, categories, categoryIndex, false, settings.isPlaylistMode(), false, new CategoryClickListener(SeriesActivity.this, 9));
                    categoryGrid.setAdapter(categoryAdapter2);

                    // The saved sort order is read into a local variable here. The field sortOrder
                    // and the spinner selection are left unchanged.
                    int sortOrder1 = settings.preferences.getInt("series_order", 1);
                    seriesList = Database.getInstance().getSeries(categories.get(categoryIndex), "", settings.isPlaylistMode(), sortOrder1);

                    categoryText.setText((categories.get(categoryIndex).getName() + "(" + seriesList.size() + ")"));
                    categoryGrid.setSelectedPosition(categoryIndex);

                    // A new adapter replaces the old one. Its listener handles clicks, positions
                    // and favorites the same way as the first adapter. The favorite callbacks
                    // refresh whichever adapter seriesAdapter holds when the result arrives.
                    seriesAdapter = new SeriesAdapter(SeriesActivity.this, seriesList, false);
                    seriesAdapter.listener = new SeriesAdapter.OnSeriesListener() {
                        @Override
                        public void onSeriesClicked(SeriesModel model) {
                            Intent intent;
                            if (categories.get(categoryIndex).getId().equalsIgnoreCase("resume_id")) {
                                intent = new Intent(SeriesActivity.this, SeasonActivity.class);
                                intent.putExtra("series_name", model.getName());
                                intent.putExtra("series_id", model.getSeries_id());
                            } else {
                                intent = new Intent(SeriesActivity.this, SeriesInfoActivity.class);
                                intent.putExtra("series_id", model.getSeries_id());
                                intent.putExtra("name", model.getName());
                                String category_name = "UnNamed Category";

                                if (!settings.isPlaylistMode()) {
                                    for (CategoryModel item : LTVApp.seriesCategories) {
                                        if (model.getCategory_id().equalsIgnoreCase(item.getId())) {
                                            category_name = item.getName();
                                            break;
                                        }
                                    }
                                } else {
                                    category_name = model.getCategory_name();
                                }
                                intent.putExtra("category_name", category_name);
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onPositionChanged(final int i) {
                            seriesScrollPosition = i;
                        }

                        @Override
                        public void onAddFavorite(SeriesModel model, int position) {
                            Database.getInstance().setFavorite(model.getName(), true, o -> {
                                if (o.booleanValue()) {
                                    seriesAdapter.notifyItemChanged(position);
                                }
                            });
                        }

                        @Override
                        public void onRemoveFavorite(SeriesModel model, int position) {
                            Database.getInstance().setFavorite(model.getName(), false, o -> {
                                if (o.booleanValue()) {
                                    seriesAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                    };
                    seriesGrid.setAdapter(seriesAdapter);
                    // Selection returns to the first series of the rebuilt list.
                    seriesGrid.setSelectedPosition(0);
                };
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Moving up leaves the category list only from its first row. Because
                    // categoryScrollPosition changes only through fast-forward and rewind, this
                    // check uses that value rather than the live selection.
                    if (categoryGrid.hasFocus() && categoryScrollPosition == 0) {
                        setNavigationFocusable(true);
                        backLayout.requestFocus();
                        return true;
                    } else if (backLayout.hasFocus()) {
                        homeText.requestFocus();
                        return true;
                    } else if (searchLayout.hasFocus()) {
                        liveText.requestFocus();
                        return true;
                    } else if (seriesGrid.hasFocus() && seriesScrollPosition < 5) {
                        sortSpinner.requestFocus();
                        return true;
                    } else if (sortSpinner.hasFocus()) {
                        // Navigation focus is switched on before the request; otherwise seriesText
                        // could not take focus.
                        setNavigationFocusable(true);
                        seriesText.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (homeText.hasFocus()) {
                        backLayout.requestFocus();
                        return true;
                    } else if (liveText.hasFocus() || movieText.hasFocus()) {
                        searchLayout.requestFocus();
                        return true;
                    } else if (seriesText.hasFocus() || searchEditText.hasFocus()) {
                        // Leaving the navigation bar makes it unfocusable again, so later D-pad
                        // moves inside the grids cannot drift into it.
                        setNavigationFocusable(false);
                        sortSpinner.requestFocus();
                        return true;
                    } else if (backLayout.hasFocus() || searchLayout.hasFocus()) {
                        setNavigationFocusable(false);
                        categoryGrid.requestFocus();
                        return true;
                    } else if (sortSpinner.hasFocus()) {
                        seriesGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (categoryGrid.hasFocus()) {
                        seriesGrid.requestFocus();
                        return true;
                    } else if (searchLayout.hasFocus()) {
                        setNavigationFocusable(false);
                        seriesGrid.requestFocus();
                        return true;
                    } else if (sortSpinner.hasFocus() || searchEditText.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (sortSpinner.hasFocus()) {
                        setNavigationFocusable(true);
                        searchLayout.requestFocus();
                        return true;
                    } else if (homeText.hasFocus() || categoryGrid.hasFocus() || backLayout.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    break;
                // Jump ten items forward in the focused list
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (categoryGrid.hasFocus()) {
                        // A jump happens only while the position is below size minus 11. For
                        // example, with 30 categories, position 18 jumps to 28, while position 19
                        // stays where it is.
                        if (categoryScrollPosition < (categories.size() - 11)) {
                            categoryScrollPosition = (categoryScrollPosition + 10);
                            categoryGrid.setSelectedPosition(categoryScrollPosition);
                        }
                    } else if (seriesGrid.hasFocus()) {
                        if (seriesScrollPosition < (seriesList.size() - 11)) {
                            seriesScrollPosition = (seriesScrollPosition + 10);
                            seriesGrid.setSelectedPosition(seriesScrollPosition);
                        }
                    }
                    break;
                // Jump ten items back in the focused list
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (categoryGrid.hasFocus()) {
                        // A jump back needs a position above 10. Position 11 moves to 1, while
                        // position 10 does not move.
                        if (categoryScrollPosition > 10) {
                            categoryScrollPosition = (categoryScrollPosition - 10);
                            categoryGrid.setSelectedPosition(categoryScrollPosition);
                        }
                    } else if (seriesGrid.hasFocus()) {
                        if (seriesScrollPosition > 10) {
                            seriesScrollPosition = (seriesScrollPosition - 10);
                            seriesGrid.setSelectedPosition(seriesScrollPosition);
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ly_search:
                intent = new Intent(SeriesActivity.this, SearchActivity.class);
                intent.putExtra("is_live", false);
                startActivity(intent);
                return;
            case R.id.txt_home:
            case R.id.ly_back:
                break;
            case R.id.txt_live:
                if (AppPrefs.isTv(this)) {
                    intent = new Intent(SeriesActivity.this, LiveActivity.class);
                } else {
                    intent = new Intent(SeriesActivity.this, LiveMobileActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.txt_movie:
                intent = new Intent(SeriesActivity.this, MovieActivity.class);
                startActivity(intent);
                break;
            default:
                return;
        }
        finish();
    }

    /**
     * Turns focusability on or off for every navigation item together, both the texts and the two
     * layouts. dispatchKeyEvent calls this before moving focus into or out of the navigation bar.
     */
    public final void setNavigationFocusable(boolean status) {
        homeText.setFocusable(status);
        liveText.setFocusable(status);
        movieText.setFocusable(status);
        seriesText.setFocusable(status);
        searchEditText.setFocusable(status);
        backLayout.setFocusable(status);
        searchLayout.setFocusable(status);
    }

    // Maps a streaming service name to the index of a matching category, or -1 if none matches
    public final int indexOfCategoryForName(String name) {
        if (name == null) return -1;

        String n = name.toLowerCase();
        String cat = n, aCat = "";

        if (n.contains("netflix")) {
            cat = "netflix";
        } else if (n.contains("prime")) {
            cat = "prime";
            aCat = "amazon";
        } else if (n.contains("amazon")) {
            cat = "prime";
            aCat = "amazon";
        } else if (n.contains("disney")) {
            cat = "disney";
        } else if (n.contains("globo")) {
            cat = "globo";
            aCat = "globoplay";
        } else if (n.contains("apple")) {
            cat = "apple";
        } else if (n.contains("hbo")) {
            cat = "hbo";
            aCat = "max";
        } else if (n.contains("max")) {
            cat = "hbo";
            aCat = "max";
        } else if (n.contains("kids")) {
            cat = "kids";
            aCat = "infantil";
        } else if (n.contains("infantil")) {
            cat = "kids";
            aCat = "infantil";
        } else if (n.contains("crianca")) {
            cat = "kids";
            aCat = "infantil";
        } else if (n.contains("criança")) {
            cat = "kids";
            aCat = "infantil";
        } else if (n.contains("children")) {
            cat = "kids";
            aCat = "infantil";
        } else if (n.contains("desenho")) {
            cat = "kids";
            aCat = "infantil";
        } else if (n.contains("cartoon")) {
            cat = "kids";
            aCat = "infantil";
        }

        // cat can be empty only when the given name was empty, so an empty name never matches any
        // category.
        if (cat.length() <= 0) return -1;

        if (categories == null) return -1;

        // Returns the first category whose lowercased name contains cat, or aCat if one is set.
        // Null entries and null names are skipped. For kids, some extra words also count as a
        // match, for example a category named "Animes".
        for (int i = 0; i < categories.size(); i++) {
            CategoryModel item = categories.get(i);
            if (item == null) continue;

            String s = item.getName();
            if (s == null) continue;

            String title = s.toLowerCase();
            if (title.contains(cat)) return i;
            if (aCat.length() > 0) {
                if (title.contains(aCat)) return i;
            }

            if (cat.equals("kids")) {
                if (title.contains("animes")) return i;
                else if (title.contains("desenho")) return i;
                else if (title.contains("cartoon")) return i;
                else if (title.contains("crianca")) return i;
                else if (title.contains("criança")) return i;
            }
        }

        return -1;
    }
}
