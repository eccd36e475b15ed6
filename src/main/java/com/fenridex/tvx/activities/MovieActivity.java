/*
 * Runs the movie browsing screen: a category list, a movie grid, a sort spinner, a search field
 * and a top menu of navigation buttons. onCreate picks the starting category, first from a kids
 * match on the "streaming_name" extra and then the first category from there on that has movies,
 * and loads its movies with the saved sort order. The spinner and the search field both re-query
 * Database for the selected category, with selectedCategoryIndex, sortOrder and the search text as
 * shared inputs. A movie click may first ask for the parent PIN, then either plays the movie or
 * opens its info screen. dispatchKeyEvent moves D-pad focus between the menu, the grids and the
 * spinner, turning menu focus off and on with setMenuFocusable.
 */
package com.fenridex.tvx.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenridex.tvx.R;
import com.fenridex.tvx.activities.mobile.LiveMobileActivity;
import com.fenridex.tvx.activities.mobile.MovieMobilePlayer;
import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.models.WordModels;
import com.fenridex.tvx.view.CustomSpinner;
import com.fenridex.tvx.view.LiveVerticalGridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import listeners.ExternalPlayerOkListener;
import listeners.DialogCallbacks;
import listeners.CategorySelectListener;
import listeners.PinCallback;
import listeners.DeleteActionListener;
import listeners.AddActionListener;
import listeners.LoadCallback;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import adapters.SortAdapter;
import adapters.MovieAdapter;

import callbacks.CategorySelectCallback;

import app.category.CategoryFilter;

import app.ui.PinFragment;

import app.data.AppPrefs;
import app.data.LocalStore;
import data.Database;

import loader.CategoryLoader;

import util.ListUtils;
import app.util.TimeUtils;

public class MovieActivity extends AppCompatActivity  implements View.OnClickListener{

    /**
     * Passed in the sort-order position of getMovies when onCreate only checks whether a category
     * has any movies, so the order of that result does not matter.
     */
    public static final int DUMMY_INDEX=0;
    public ArrayList<CategoryModel> categories;
    /**
     * Replaced in onCreate by AppPrefs.getSortOptions; a spinner position in this list is the
     * sortOrder value saved under "vod_order".
     */
    public ArrayList sortOptions = new ArrayList<>();

    public List<MovieModel> movies;
    public TextView homeButton,liveButton, movieButton, seriesButton, searchButton, backButton, categoryTitle;
    public LinearLayout backLayout,searchLayout;
    public EditText searchInput;
    public MovieAdapter movieAdapter;
    public LiveVerticalGridView movieGrid,categoryGrid;
    public CustomSpinner sortSpinner;
    public WordModels words;
    public LocalStore appSettings;

    /**
     * selectedCategoryIndex indexes categories and picks what every movie query loads; sortOrder
     * is the spinner position, also persisted under "vod_order".
     */
    public int selectedCategoryIndex = 0, sortOrder = 0;

    /**
     * Used by the rewind and fast-forward jumps of 10 and by the up-key check in dispatchKeyEvent;
     * movieScrollPosition is kept current by the adapter's onPositionChanged.
     */
    public int categoryScrollPosition = 0, movieScrollPosition = 0;

    /**
     * Shown by playMovie when the chosen external player is not found; the dialog cannot be
     * dismissed by tapping outside, OK hands playerType to ExternalPlayerOkListener and Cancel
     * only dismisses.
     */
    public static void showExternalPlayerDialog(AppCompatActivity activity, int playerType) {
        WordModels words = AppPrefs.getWordModels(activity);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(words.getInstall_external_player());
        dialog.setMessage(words.getWant_external_player());
        dialog.setCancelable(false);
        dialog.setPositiveButton(words.getOk(), new ExternalPlayerOkListener(activity, playerType, 0));
        dialog.setNegativeButton(words.getCancel(), DialogCallbacks.DISMISS);
        dialog.create().show();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        TimeUtils.prepareActivity(this);

        appSettings=new LocalStore(this);
        words= AppPrefs.getWordModels(this);

            backLayout = findViewById(R.id.ly_back);
            searchLayout = findViewById(R.id.ly_search);
            homeButton = findViewById(R.id.txt_home);
            liveButton = findViewById(R.id.txt_live);

            movieButton = findViewById(R.id.txt_movie);
            seriesButton = findViewById(R.id.txt_series);
            searchButton = findViewById(R.id.txt_search);
            backButton = findViewById(R.id.txt_back);
            categoryTitle = findViewById(R.id.txt_category);

            searchInput = findViewById(R.id.et_search);
            movieGrid = findViewById(R.id.recycler_movie);
            categoryGrid = findViewById(R.id.recycler_category);       // Category

            sortSpinner = findViewById(R.id.sort_spinner);

            // On a TV the grids are set up through setNumColumns, setLoop and focus preservation
            // for D-pad use; elsewhere they get plain RecyclerView layout managers.
            if (AppPrefs.isTvDevice(MovieActivity.this)) {
                categoryGrid.setNumColumns(1);
                categoryGrid.setLoop(false);
                categoryGrid.setPreserveFocusAfterLayout(true);
                // The one-element array is a mutable holder the listener can update with the
                // currently focused child view.
                View[]focusedItem={null};
                categoryGrid.setOnChildViewHolderSelectedListener(new CategorySelectListener(focusedItem));
            } else {
                categoryGrid.setLayoutManager(new LinearLayoutManager(this));
                categoryGrid.setHasFixedSize(true);
            }


            if (AppPrefs.isTvDevice(MovieActivity.this)) {
                movieGrid.setNumColumns(5);
                movieGrid.setLoop(false);
                movieGrid.setPreserveFocusAfterLayout(true);
                View[] movieFocused={null};
                movieGrid.setOnChildViewHolderSelectedListener(new CategorySelectListener(movieFocused));
            }
            else
            {
               // Five columns on both device types, so in dispatchKeyEvent movieScrollPosition < 5
               // means the first row of the grid.
               movieGrid.setLayoutManager(new GridLayoutManager(this, 5));
                movieGrid.setHasFixedSize(true);
            }



        homeButton.setText(words.getHome());
        liveButton.setText(words.getLive_tv());
        movieButton.setText(words.getMovies());
        seriesButton.setText(words.getSeries());
        backButton.setText(words.getBack());
        searchButton.setText(words.getSearch());

        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);

        // The raw cast keeps the untyped sortOptions field; SortAdapter and the spinner use it by
        // position only.
        sortOptions = (ArrayList) AppPrefs.getSortOptions(words);

        // Runs with the locked category set before the category list is read from
        // LTVApp.movieCategories below.
        CategoryFilter.loadFilteredMovies(appSettings.getLockedCategories(),this);

        categories = LTVApp.movieCategories;

        // An extra with a kids-related keyword starts on the matching category; for example "Kids
        // Zone" selects the first category whose name contains "kids".
        String streamingName = getIntent().getStringExtra("streaming_name");
        if (streamingName != null && !streamingName.isEmpty()) {
            int index = findKidsCategoryIndex(streamingName);
            if (index >= 0) {
                selectedCategoryIndex = index;
            } else {
                selectedCategoryIndex = 0;          // No kids category: the first category
            }
        } else {
            selectedCategoryIndex = 0;
        }


        // Searches forward from the chosen index only, without wrapping; for example, starting at
        // 3 with categories 3 and 4 empty and 5 non-empty gives 5.
        boolean foundNonEmpty = false;
        for (int i = selectedCategoryIndex; i < categories.size(); i++) {
            CategoryModel c = categories.get(i);
            List<MovieModel> temp = Database.getInstance().getMovies(c, "", appSettings.isM3uMode(), DUMMY_INDEX);
            if (temp.size() > 0) {
                selectedCategoryIndex = i;      // First non-empty category
                foundNonEmpty = true;
                break;
            }
        }

        // When no category from the start index on has movies, index 0 is used even if it is empty
        // itself.
        if (!foundNonEmpty) {
            selectedCategoryIndex = 0;      // All empty: back to the first
        }

        // With nothing saved, sort order 1 is used; the same value is passed to the spinner's
        // setSelection.
        sortOrder=appSettings.preferences.getInt("vod_order",1);
        movies = Database.getInstance().getMovies(categories.get(selectedCategoryIndex), "", appSettings.isM3uMode(), sortOrder );
        // The title shows the name and count, such as "Action(42)", for the unfiltered list.
        categoryTitle.setText(categories.get(selectedCategoryIndex).getName()+"("+movies.size()+")");

        CategoryAdapter categoryAdapter = new CategoryAdapter(
                MovieActivity.this,
                categories,
                selectedCategoryIndex,
                false,
                appSettings.isM3uMode(),
                true,
                new CategorySelectCallback(MovieActivity.this, 4)
        );

        categoryGrid.setAdapter(categoryAdapter);
        // Moves the list's selection to the same category the movie grid was loaded from.
        categoryGrid.setSelectedPosition(selectedCategoryIndex);

        movieAdapter = new MovieAdapter(this, movies, false);

        movieAdapter.listener = new MovieAdapter.Listener() {

            @Override
            public void onItemClick(MovieModel item, int position) {

                // The PIN check runs only while category index 0 or 1 is selected; movies in any
                // other category open without it.
                if (selectedCategoryIndex <= 1) {
                    String categoryName = item.getCategory_name().toLowerCase();
                    String categoryId = item.getCategory_id();

                    // In M3U mode locking is decided by words in the movie's category name.
                    // Otherwise it depends on whether the category id is in
                    // CategoryFilter.lockedCategoryIds.
                    boolean shouldShowPin = appSettings.isM3uMode() ?
                            categoryName.contains("xxx") || categoryName.contains("porn") || categoryName.contains("adult") : CategoryFilter.lockedCategoryIds.contains(categoryId);


                    if (shouldShowPin) {

                        // If a lock dialog is already attached, this click only removes it and
                        // ends, so dialogs never stack; the next click shows a fresh one.
                        final FragmentManager manager = getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
                        Fragment prev = manager.findFragmentByTag("fragment_lock");
                        if (prev != null) {
                            ft.remove(prev).commit();
                            return;
                        }

                        // The dialog gets the stored parent PIN, and PinCallback gets the
                        // activity, position and item that were clicked.
                        PinFragment lockFragment = PinFragment.newInstance(appSettings.getParentPin());
                        lockFragment.listener=new PinCallback(MovieActivity.this, position, item);
                        lockFragment.show(manager, "fragment_lock");

                        // Returning here keeps the movie from opening until the PIN dialog has
                        // been handled.
                        return;

                    }
                }

                // Items in the category with id "resume_id" play directly; all others open
                // MovieInfoActivity with name, stream_id and a category name.
                if (categories.get(selectedCategoryIndex).getId().equalsIgnoreCase("resume_id")) {
                    playMovie(item);
                } else {
                    Intent intent = new Intent(MovieActivity.this, MovieInfoActivity.class);
                    intent.putExtra("name", item.getName());
                    intent.putExtra("stream_id", item.getStream_id());
                    // In M3U mode the item carries its own category name; otherwise the name is
                    // looked up by id and falls back to "UnNamed Category".
                    intent.putExtra("category_name", appSettings.isM3uMode() ? item.getCategory_name() : getCategoryName(item.getCategory_id()));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongPress(MovieModel item, int position) {

                // A long press removes the item from favorites by calling setFavorite with false,
                // and DeleteActionListener gets the position.
                Database.getInstance().setFavorite(item.getName(),false ,new DeleteActionListener(MovieActivity.this, position,1));
            }

            @Override
            public void onItemMenu(MovieModel item, int position) {
                // Adding a favorite is skipped when the current category's id is in
                // lockedCategoryIds.
                if(!CategoryFilter.lockedCategoryIds.contains(categories.get(selectedCategoryIndex).getId())) {
                    Database.getInstance().setFavorite(item.getName(),true, new AddActionListener(MovieActivity.this, position,2));
                }
            }

            @Override
            public void onPositionChanged(int position) {
                // Keeps the grid position that the remote jumps and the up-key check in
                // dispatchKeyEvent rely on.
                movieScrollPosition =position;
            }

        };

        movieGrid.setAdapter(movieAdapter);


        SortAdapter spinnerAdapter = new SortAdapter(this, sortOptions);
        sortSpinner.setAdapter(spinnerAdapter);
        sortSpinner.setSelection(sortOrder);

        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection equal to the current order, like the one from
                // setSelection(sortOrder) in onCreate, does nothing, so no second query runs.
                if(sortOrder!=position) {
                    sortOrder = position;
                    SharedPreferences.Editor editor = appSettings.preferences.edit();
                    editor.putInt("vod_order", position);
                    // apply writes the preference in the background; the next onCreate reads it
                    // back as the starting order.
                    editor.apply();

                    // The reload keeps the search text and queries the selected category with the
                    // new order.
                    movies = Database.getInstance().getMovies(categories.get(selectedCategoryIndex), searchInput.getText().toString(), appSettings.isM3uMode(), sortOrder);
                    movieAdapter.updateData(movies);

                    // After a reorder the grid goes back to its first item.
                    movieGrid.scrollToPosition(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text queries the whole category, so clearing the field brings it back.
                movies = Database.getInstance().getMovies(categories.get(selectedCategoryIndex), s.toString(), appSettings.isM3uMode(), sortOrder);
                movieAdapter.updateData(movies);
                // Runs on every edit, so each keystroke makes a new query and moves the selection
                // back to the first result.
                movieGrid.setSelectedPosition(0);
            }
        });

        // On a TV the top menu starts out of focus reach, so the D-pad stays in the grids until
        // dispatchKeyEvent turns it back on.
        if (AppPrefs.isTvDevice(MovieActivity.this))
            setMenuFocusable(false);

        categoryGrid.requestFocus();

        CategoryLoader deferred = new CategoryLoader(this);
        // The keys and the preference key come from CategoryFilter; LoadCallback is set as the
        // loader's callback after load is called.
        deferred.load(ListUtils.listOf(CategoryFilter.keyEta, CategoryFilter.keyBeta), CategoryFilter.keyEpsilon, CategoryFilter.prefKeyOne);
        deferred.callback = new LoadCallback(this, 6);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; returning true consumes the key, while a break passes
        // it on to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Jumps back 10 only while the position is above 10; for example 25 goes to 15,
                // and 10 does not move.
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if(categoryGrid.hasFocus()){
                        if(categoryScrollPosition > 10){
                            categoryScrollPosition=categoryScrollPosition-10;
                            categoryGrid.setSelectedPosition(categoryScrollPosition);
                        }
                    }
                    else if(movieGrid.hasFocus()){
                        if( movieScrollPosition > 10){
                            movieScrollPosition= movieScrollPosition-10;
                            movieGrid.setSelectedPosition( movieScrollPosition);
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if(categoryGrid.hasFocus()){
                        // Jumps forward 10 only while the position is below size - 11; with 50
                        // items, 38 goes to 48 but 39 stays, so a jump never goes past index 48.
                        if(categoryScrollPosition<categories.size()-11){
                            categoryScrollPosition=categoryScrollPosition+10;
                            categoryGrid.setSelectedPosition(categoryScrollPosition);
                        }
                    }
                    else if(movieGrid.hasFocus()){
                        if( movieScrollPosition < movies.size()-11){
                            movieScrollPosition= movieScrollPosition+10;
                            movieGrid.setSelectedPosition( movieScrollPosition);
                        }
                    }
                    break;
                // After finish the event still reaches super through the break.
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    break;
                // Right moves from the categories or the search button into the movie grid,
                // turning the menu off in the second case; the spinner and the search field
                // swallow it.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (categoryGrid.hasFocus()) {
                        movieGrid.requestFocus();
                        return true;
                    } else if (searchLayout.hasFocus()) {
                        setMenuFocusable(false);
                        movieGrid.requestFocus();
                        return true;
                    } else if (sortSpinner.hasFocus() || searchInput.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up leaves the category list only from position 0, and leaves the grid only
                    // from its first row (below 5); the spinner goes up to the series button, with
                    // the menu turned back on.
                    if (categoryGrid.hasFocus() && categoryScrollPosition == 0) {
                        setMenuFocusable(true);
                        backLayout.requestFocus();
                        return true;
                    } else if (backLayout.hasFocus()) {
                        homeButton.requestFocus();
                        return true;
                    } else if (searchLayout.hasFocus()) {
                        liveButton.requestFocus();
                        return true;
                    } else if (movieGrid.hasFocus() && movieScrollPosition < 5) {
                        sortSpinner.requestFocus();
                        return true;
                    }else if(sortSpinner.hasFocus()){
                        setMenuFocusable(true);
                        seriesButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the spinner goes to the search button; on the home button, the
                    // category list and the back button it is swallowed, so focus cannot leave on
                    // that side.
                    if (sortSpinner.hasFocus()) {
                        setMenuFocusable(true);
                        searchLayout.requestFocus();
                        return true;
                    } else if (homeButton.hasFocus() || categoryGrid.hasFocus() || backLayout.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down walks the menu into the content: home to back, live or movie to search,
                    // series or the search field to the spinner, back or search to the categories,
                    // and the spinner to the grid.
                    if (homeButton.hasFocus()) {
                        backLayout.requestFocus();
                        return true;
                    } else if (liveButton.hasFocus() || movieButton.hasFocus()) {
                        searchLayout.requestFocus();
                        return true;
                    } else if (seriesButton.hasFocus() || searchInput.hasFocus()) {
                        setMenuFocusable(false);
                        sortSpinner.requestFocus();
                        return true;
                    } else if (backLayout.hasFocus() || searchLayout.hasFocus()) {
                        setMenuFocusable(false);
                        categoryGrid.requestFocus();
                        return true;
                    } else if (sortSpinner.hasFocus()) {
                        movieGrid.requestFocus();
                        return true;
                    }
                    break;
            }

        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_back:
            case R.id.txt_home:
                finish();
                break;
            case R.id.txt_live:
                Intent liveIntent;
                if (AppPrefs.isTvDevice(MovieActivity.this)) {
                    // The TV live screen and the mobile live screen are separate activities,
                    // chosen by device type.
                    liveIntent = new Intent(MovieActivity.this, LiveActivity.class);
                } else {
                    liveIntent = new Intent(MovieActivity.this, LiveMobileActivity.class);
                }
                startActivity(liveIntent);
                finish();
                break;
            case R.id.txt_series:
                Intent intent = new Intent(this, SeriesActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.ly_search:
                Intent intents = new Intent(this, SearchActivity.class);
                intents.putExtra("is_live", false);
                startActivity(intents);
                break;
        }
    }
    /**
     * Builds the stream URL and the info extras for a movie, then hands both to the static
     * playMovie.
     */
    private void playMovie(MovieModel movie) {

        String url;
        if(appSettings.isM3uMode()) {
            url = movie.getUrl();
        } else{
            // Outside M3U mode the URL is built from the stored server, user name, password,
            // stream id and extension.
            url=AppPrefs.buildMovieUrl(appSettings.getServerUrl(), appSettings.getUserName(), appSettings.getPassword(),movie.getStream_id(), movie.getExtension());
        }
        Intent intent = new Intent();
        intent.putExtra("name", movie.getName());
        intent.putExtra("stream_id", movie.getStream_id());
        // The description is sent empty because no description is loaded on this screen.
        intent.putExtra("description", "");
        intent.putExtra("category_name", appSettings.isM3uMode() ? movie.getCategory_name() : getCategoryName(movie.getCategory_id()));
        playMovie(this, movie.getName(), url, intent);
    }

    /**
     * Plays in the player the settings chose. Player type 0 opens the internal player screen with
     * the extras given. The URL is used only by the external players, types 1 and 2. Any other
     * value does nothing.
     */
    public static void playMovie(AppCompatActivity activity, String title, String url, Intent extras) {

        // The player type is read fresh from LocalStore on each call.
        int playerType = new LocalStore(activity).getPlayerType();
        switch (playerType) {
            case 0: // Internal Player
                Intent intent;
                if (AppPrefs.isTvDevice(activity)) {
                    intent = new Intent(activity, MoviePlayerActivity.class);
                }else{
                    intent = new Intent(activity, MovieMobilePlayer.class);
                }

                // The internal player gets all the given extras; the url and title arguments are
                // not used on this path.
                activity.startActivity(intent.putExtras(extras));
                break;

            case 1:
                // VLC is used only when findVlcPlayer finds it; otherwise the install dialog is
                // shown for type 1.
                if (TimeUtils.findVlcPlayer(activity) != null) {
                    Uri videoUri = Uri.parse(url);

                    Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                    vlcIntent.setPackage("org.videolan.vlc");
                    // setDataAndTypeAndNormalize lower-cases the URI scheme and MIME type before
                    // they are matched.
                    vlcIntent.setDataAndTypeAndNormalize(videoUri, "video/*");
                    vlcIntent.putExtra("title", title);
                    vlcIntent.putExtra("from_start", true);
                    vlcIntent.putExtra("position", 90000L);
                    // The explicit component sends the intent straight to VLC's video player
                    // activity.
                    vlcIntent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));

                    activity.startActivity(vlcIntent);
                } else {
                    showExternalPlayerDialog(activity, 1);
                }
                break;

            case 2:
                // findExternalPlayer gives the package and activity class that are targeted; a
                // null result shows the install dialog for type 2.
                TimeUtils.PlayerTarget mxTarget = TimeUtils.findExternalPlayer(activity);
                if (mxTarget != null) {
                    String mxPackage = mxTarget.packageName;
                    String mxActivity = mxTarget.className;
                    try {
                        Uri videoUri = Uri.parse(url);
                        Intent mxIntent = new Intent(Intent.ACTION_VIEW);
                        mxIntent.setPackage(mxPackage);
                        mxIntent.setClassName(mxPackage, mxActivity);
                        mxIntent.setDataAndType(videoUri, "video/*");
                        // If that activity cannot be started, the exception is caught and nothing
                        // else happens.
                        activity.startActivity(mxIntent);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    showExternalPlayerDialog(activity, 2);
                }
                break;
        }
    }

    /**
     * Scans LTVApp.movieCategories in order and returns the name of the first category whose id
     * matches, ignoring case.
     */
    public final String getCategoryName(String categoryId) {
        for (CategoryModel category : LTVApp.movieCategories) {
            if (categoryId.equalsIgnoreCase(category.getId())) {
                return category.getName(); // Match found
            }
        }
        return "UnNamed Category"; // No match found
    }


    /**
     * Returns the index of the first category matching a kids-related keyword group,
     * or -1 if the target name contains no such keyword or nothing matches.
     */
    public final int findKidsCategoryIndex(String targetName) {
        // Keywords in the target only decide whether to search at all; which group of category
        // names matches is fixed by the order of the loops below.
        if (targetName == null) return -1;

        String lowerTarget = targetName.toLowerCase();
        boolean hasKeyword = lowerTarget.contains("kids") ||
                lowerTarget.contains("infantil") ||
                lowerTarget.contains("animacao") ||
                lowerTarget.contains("animação") ||
                lowerTarget.contains("anime") ||
                lowerTarget.contains("crianca") ||
                lowerTarget.contains("criança") ||
                lowerTarget.contains("children") ||
                lowerTarget.contains("desenho") ||
                lowerTarget.contains("desenhos") ||
                lowerTarget.contains("cartoon");

        if (!hasKeyword) return -1;

        // Reads the categories field, so it needs onCreate to have set it first, which happens
        // before this is called there.
        if (categories == null || categories.size() == 0) return -1;

        // Priority passes: a "kids" name wins over "infantil", then the animation, child and
        // cartoon groups; for example, with ["Anime", "Kids"] and target "cartoon" the result is
        // 1, not 0.
        for (int i = 0; i < categories.size(); i++) {
            CategoryModel cat = categories.get(i);
            if (cat == null) continue;
            String nameToCheck = cat.getName();
            if (nameToCheck != null && nameToCheck.toLowerCase().contains("kids")) {
                return i;
            }
        }

        for (int i = 0; i < categories.size(); i++) {
            CategoryModel cat = categories.get(i);
            if (cat == null) continue;
            String nameToCheck = cat.getName();
            if (nameToCheck != null && nameToCheck.toLowerCase().contains("infantil")) {
                return i;
            }
        }

        for (int i = 0; i < categories.size(); i++) {
            CategoryModel cat = categories.get(i);
            if (cat == null) continue;
            String nameToCheck = cat.getName();
            if (nameToCheck != null) {
                String lowerName = nameToCheck.toLowerCase();
                if (lowerName.contains("animacao") || lowerName.contains("animação") || lowerName.contains("anime")) {
                    return i;
                }
            }
        }

        for (int i = 0; i < categories.size(); i++) {
            CategoryModel cat = categories.get(i);
            if (cat == null) continue;
            String nameToCheck = cat.getName();
            if (nameToCheck != null) {
                String lowerName = nameToCheck.toLowerCase();
                if (lowerName.contains("crianca") || lowerName.contains("criança") || lowerName.contains("children")) {
                    return i;
                }
            }
        }

        for (int i = 0; i < categories.size(); i++) {
            CategoryModel cat = categories.get(i);
            if (cat == null) continue;
            String nameToCheck = cat.getName();
            if (nameToCheck != null) {
                String lowerName = nameToCheck.toLowerCase();
                if (lowerName.contains("desenho") || lowerName.contains("desenhos") || lowerName.contains("cartoon")) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Turns focus on or off for all seven menu views at once, the search field included;
     * dispatchKeyEvent turns it off when focus goes into the content and back on when Up or Left
     * leaves it.
     */
    public final void setMenuFocusable(boolean focusable) {
        homeButton.setFocusable(focusable);
        liveButton.setFocusable(focusable);
        movieButton.setFocusable(focusable);
        seriesButton.setFocusable(focusable);
        searchInput.setFocusable(focusable);
        backLayout.setFocusable(focusable);
        searchLayout.setFocusable(focusable);
    }
}
