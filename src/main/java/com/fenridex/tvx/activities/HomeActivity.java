/*
 * Builds the home screen: a header with the user name and expiry date, a column of cards for live,
 * movies, series, account, player choice, reload and exit, and three horizontal rows of streaming
 * providers, latest movies and latest series. onCreate binds the views, fills the labels from the
 * stored word models and app info, and wires the cards. It then builds the provider row at once
 * and posts a two-step load that shows the loading gif before the movie and series adapters query
 * the database. This activity is also the DialogController's listener: onJsonResult stores fresh
 * app info and redraws the labels, and onLoadingChanged toggles the same gif. Each row adapter
 * keeps its items in its own list, tags every item view with its model or name, and acts as the
 * click and focus listener for all of its cards.
 */
package com.fenridex.tvx.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.category.BaseActivity;
import app.category.CategoryFilter;
import app.data.AppPrefs;
import app.dialog.ConfirmDialog;
import app.ui.AccountFragment;
import app.ui.LiveSortFragment;

import com.fenridex.tvx.R;
import com.fenridex.tvx.activities.mobile.LiveMobileActivity;
import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.models.SeriesModel;
import com.fenridex.tvx.models.WordModels;
import com.fenridex.tvx.pro;

import dialogs.DialogController;

import app.image.ImageLoader;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.data.LocalStore;
import data.Database;

import pl.droidsonroids.gif.GifImageView;

/**
 * Handles every card's click itself and answers the app-info request; dispatchKeyEvent moves D-pad
 * focus from the card column to the rows and turns back into the exit prompt.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, DialogController.DialogListener {

    static {
        // initFlag is a static final, so it must be assigned exactly once, here in the static
        // initializer.
        initFlag = 0;
        pro.classesInit0(7);
    }

    // Views
    public GifImageView loadingGif;
    public TextView titleText;
    public TextView subtitleText;

    public AppInfoModel appInfo;

    public RecyclerView streamingRecyclerView;
    public StreamingAdapter streamingAdapter;
    public RecyclerView moviesRecyclerView;
    public RecyclerView seriesRecyclerView;

    // Cards
    public ConstraintLayout liveCardLayout;
    public ConstraintLayout moviesCardLayout;
    public ConstraintLayout seriesCardLayout;
    public ConstraintLayout streamingCardLayout;
    public ConstraintLayout accountCardLayout;
    public ConstraintLayout settingsCardLayout;
    public ConstraintLayout reloadCardLayout;
    public ConstraintLayout exitCardLayout;

    public LatestSeriesAdapter latestSeriesAdapter;
    public TextView liveLabel;
    public TextView seriesLabel;
    public TextView streamingLabel;
    public TextView accountLabel;

    public LatestMoviesAdapter latestMoviesAdapter;
    public static final int initFlag;

    public AccountFragment accountFragment;
    public ConstraintLayout headerLayout;
    public TextView moviesLabel;

    public TextView settingsLabel;
    public TextView reloadLabel;
    public TextView exitLabel;
    public LocalStore session;

    /**
     * Starts as an empty instance so the field is never null; onCreate replaces it with the stored
     * word models before any label is set.
     */
    public WordModels wordModels = new WordModels();

    public String currentCategory = "";
    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity is started; the callback ignores every result.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    });

    /**
     * Carries one step of the deferred home-row load onto the main looper; loadHomeRowsStep treats
     * 0 as the first step and any other value as the second.
     */
    public static final class LoadHomeRowsRunnable implements Runnable {
        public final HomeActivity activity;
        public final int step;

        public LoadHomeRowsRunnable(HomeActivity act, int s) {
            this.activity = act;
            this.step = s;
        }

        @Override
        public void run() {
            // Only guards a null activity passed in; a finishing activity is caught inside
            // loadHomeRowsStep.
            if (activity != null) {
                activity.loadHomeRowsStep(step);
            }
        }
    }

    public HomeActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session must exist before setupLabels and the row adapters read the user name, app
        // info and category settings from it.
        session = new LocalStore(this);
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_home);
        wordModels = AppPrefs.getWordModels(this);
        appInfo = session.getAppInfo();
        loadingGif = findViewById(R.id.gif_loading);
        headerLayout = findViewById(R.id.ly_header);
        titleText = findViewById(R.id.txt_title);
        subtitleText = findViewById(R.id.txt_subtitle);
        liveCardLayout = findViewById(R.id.card_live);
        moviesCardLayout = findViewById(R.id.card_movies);
        seriesCardLayout = findViewById(R.id.card_series);
        streamingCardLayout = findViewById(R.id.card_streaming);
        accountCardLayout = findViewById(R.id.card_account);
        settingsCardLayout = findViewById(R.id.card_settings);
        reloadCardLayout = findViewById(R.id.card_reload);
        exitCardLayout = findViewById(R.id.card_exit);
        liveLabel = findViewById(R.id.label_live);
        moviesLabel = findViewById(R.id.label_movies);
        seriesLabel = findViewById(R.id.label_series);
        streamingLabel = findViewById(R.id.label_streaming);
        accountLabel = findViewById(R.id.label_account);
        settingsLabel = findViewById(R.id.label_settings);
        reloadLabel = findViewById(R.id.label_reload);
        exitLabel = findViewById(R.id.label_exit);
        streamingRecyclerView = findViewById(R.id.rv_streamings);
        moviesRecyclerView = findViewById(R.id.rv_latest_movies);
        seriesRecyclerView = findViewById(R.id.rv_latest_series);
        // Labels need the views found above plus the wordModels and appInfo loaded before them.
        setupLabels();
        setupCards();
        setupClickListeners();
        // The provider row is built at once because its items are fixed arrays; the movie and
        // series rows wait for the posted load because their adapters query the database.
        setupStreamingRecyclerView();
        scheduleHomeRecyclerLoad();
        // This activity is passed as the DialogController's listener, so the request's outcome
        // reaches onJsonResult and onLoadingChanged below.
        new DialogController(this, this).requestAppInfo();
    }

    public final void scheduleHomeRecyclerLoad() {
        // Even with zero delay the step is posted, so it runs after onCreate returns rather than
        // inside it.
        postHomeLoadStep(0, 0);
    }

    public final void postHomeLoadStep(int step, long delayMs) {
        // A fresh main-looper Handler per call; no reference is kept, so posted steps cannot be
        // removed and run whenever their delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadHomeRowsRunnable(this, step), delayMs);
    }

    /**
     * Step 0 shows the loading gif and lets the screen draw; step 1 fills the rows and hides it.
     */
    public final void loadHomeRowsStep(int step) {
        // Stops either step if the activity is closing, for example when reload or exit is chosen
        // within the 150 ms gap.
        if (isFinishing()) {
            return;
        }
        if (step == 0) {
            loadingGif.setVisibility(View.VISIBLE);
            // The 150 ms delay gives the gif a chance to be drawn before step 1 does the database
            // work on the main thread.
            postHomeLoadStep(1, 150);
        } else {
            // Both adapter constructors load their lists synchronously, so the gif is hidden only
            // after both rows are filled.
            setupLatestHomeRows();
            loadingGif.setVisibility(View.GONE);
        }
    }

    public final void setupLabels() {
        // Also called from onJsonResult; the subtitle is the localized expiry label, a colon and a
        // space, then the date from appInfo.
        titleText.setText(session.getUserName());
        subtitleText.setText(wordModels.getExpire_date() + ": " + appInfo.getExpiredDate());
        liveLabel.setText(wordModels.getLive_tv());
        moviesLabel.setText(wordModels.getMovies());
        seriesLabel.setText(wordModels.getSeries());
        streamingLabel.setText(wordModels.getStreaming());
        accountLabel.setText(wordModels.getAccount());
        settingsLabel.setText(wordModels.getSettings());
        reloadLabel.setText(wordModels.getReload());
        exitLabel.setText(wordModels.getExit());
    }

    /** The cards take the D-pad's focus, the live card first. */
    public final void setupCards() {
        // Every card in this array has a matching id branch in onClick; a card added here without
        // one would take focus but do nothing when pressed.
        for (View card : new View[]{liveCardLayout, moviesCardLayout, seriesCardLayout, accountCardLayout,
                settingsCardLayout, reloadCardLayout, exitCardLayout}) {
            card.setFocusable(true);
            card.setClickable(true);
        }
        liveCardLayout.requestFocus();
    }

    public final void setupClickListeners() {
        for (View card : new View[]{liveCardLayout, moviesCardLayout, seriesCardLayout, accountCardLayout,
                settingsCardLayout, reloadCardLayout, exitCardLayout}) {
            // The activity itself handles every card's click, choosing the action by the view id.
            card.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_live) {
            // TV devices open LiveActivity and all others LiveMobileActivity, decided by
            // AppPrefs.isTvDevice on each click.
            startActivity(new Intent(this, AppPrefs.isTvDevice(this) ? LiveActivity.class : LiveMobileActivity.class));
        } else if (id == R.id.card_movies) {
            startActivity(new Intent(this, MovieActivity.class));
        } else if (id == R.id.card_series) {
            startActivity(new Intent(this, SeriesActivity.class));
        } else if (id == R.id.card_account) {
            // A new fragment on every click, kept in accountFragment; its context field is set
            // before show is called.
            accountFragment = new AccountFragment();
            accountFragment.context = this;
            accountFragment.show(getSupportFragmentManager(), "fragment_account");
        } else if (id == R.id.card_settings) {
            // The list order is the order of choices offered: the localized internal-player label
            // first, then two external player names.
            List<String> players = new ArrayList<>();
            players.add(wordModels.getInternal_player());
            players.add("VLC");
            players.add("MX Player");
            // The dialog gets the current choice from session.getPlayerType() and the localized
            // title; the lambda writes the user's pick straight back to the session.
            LiveSortFragment.newInstance(this, players, session.getPlayerType(), wordModels.getPlayer(),
                    playerType -> session.setPlayerType(playerType)).show(getSupportFragmentManager(), "fragment_player");
        } else if (id == R.id.card_reload) {
            // Reload goes back through SplashActivity; finish removes this home screen so back
            // from the splash cannot return to it.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else if (id == R.id.card_exit) {
            // Exit only asks first; ExitListener ends the process if the user confirms, and cancel
            // leaves the screen as it is.
            new ConfirmDialog(this, wordModels.getExit_message(), wordModels.getOk(), wordModels.getCancel(),
                    new ExitListener(this)).show();
        }
    }

    /** The panel's answer replaces the stored app info and the header shows it. */
    @Override
    public final void onJsonResult(JSONObject versionJson, int serverCode) {
        // Any other status code or a null body keeps the previously stored app info and the
        // current labels.
        if (versionJson != null && serverCode == 200) {
            // The JSON is stored as text and read back through the session, so appInfo always
            // comes from the session's parsing rather than from versionJson directly.
            session.saveAppInfo(versionJson.toString());
            appInfo = session.getAppInfo();
            // Redraws every label, which refreshes the expiry date in the subtitle.
            setupLabels();
        }
    }

    @Override
    public final void onLoadingChanged(boolean parentLoading) {
        // Shares the gif with the deferred row load; whichever call runs last decides its
        // visibility.
        loadingGif.setVisibility(parentLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Right from the cards goes to the top row (the rows move among themselves and left from the
     * top row's first item comes back to the cards); back asks before the app closes.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is intercepted; key-up and other actions go straight to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // hasFocus is true when the container or any descendant holds focus, so a right press
            // from any card jumps to the provider row.
            View cards = findViewById(R.id.ly_home);
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && cards.hasFocus()) {
                // The request's result is returned as is, so this key press never reaches super,
                // even when the row could not take focus.
                return streamingRecyclerView.requestFocus();
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back becomes the exit card's click and shows the confirm dialog; returning true
                // keeps the default back handling from finishing the activity.
                onClick(exitCardLayout);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void setupStreamingRecyclerView() {
        // The adapter holds its items from the constructor on, so no notify call is needed after
        // setAdapter.
        streamingAdapter = new StreamingAdapter(this);
        streamingRecyclerView.setAdapter(streamingAdapter);
    }

    public final void setupLatestHomeRows() {
        // Each call builds new adapters, and each constructor runs its database query again, so
        // calling this again reloads both rows.
        latestMoviesAdapter = new LatestMoviesAdapter(this);
        moviesRecyclerView.setAdapter(latestMoviesAdapter);
        latestSeriesAdapter = new LatestSeriesAdapter(this);
        seriesRecyclerView.setAdapter(latestSeriesAdapter);
    }

    public final void openStreamingSeries(String providerName) {
        // The provider name travels as the streaming_name extra; openStreamingMovies does the same
        // for MovieActivity.
        startActivity(new Intent(this, SeriesActivity.class).putExtra("streaming_name", providerName));
    }

    public final void openStreamingMovies(String providerName) {
        startActivity(new Intent(this, MovieActivity.class).putExtra("streaming_name", providerName));
    }

    /**
     * Shows up to 14 movies from the database as poster cards; one adapter instance is the click
     * and focus listener for every card and reads the movie from the view's tag.
     */
    public static class LatestMoviesAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnFocusChangeListener {

        public final HomeActivity activity;
        /**
         * Filled by loadMovies, which the constructor calls; it is cleared at the start of each
         * load.
         */
        public final ArrayList<MovieModel> movieList;

        public LatestMoviesAdapter(HomeActivity act) {
            this.activity = act;
            movieList = new ArrayList<>();
            loadMovies();
        }

        /**
         * Reads its views by position, not id: the root must be a LinearLayout whose first child
         * is a FrameLayout holding the poster and then the badge, and whose second child is the
         * title TextView, or the casts throw.
         */
        public static class Holder extends RecyclerView.ViewHolder {
            public final LinearLayout root;
            public final ImageView poster;
            public final ImageView badge;
            public final TextView titleText;

            public Holder(View view) {
                super(view);
                root = (LinearLayout) view;
                FrameLayout frame = (FrameLayout) root.getChildAt(0);
                poster = (ImageView) frame.getChildAt(0);
                badge = (ImageView) frame.getChildAt(1);
                titleText = (TextView) root.getChildAt(1);
            }
        }

        @Override
        public int getItemCount() {
            return movieList.size();
        }

        public final void loadMovies() {
            try {
                movieList.clear();

                // Without a session the list stays empty and the row shows nothing.
                if (activity.session != null) {
                    CategoryFilter.loadFilteredMovies(activity.session.getLockedCategories(), activity);
                    CategoryModel category = new CategoryModel("all_id", "All");

                    List<MovieModel> items =
                            Database.getInstance().getMovies(category, "", activity.session.hasCategoryNames(), 1);

                    if (items != null) {
                        int count = 0;

                        // Stops once 14 movies are kept, and skipped items don't count: if 3 of
                        // the first 17 results are filtered out, the 17th result fills the last
                        // slot and the loop ends there.
                        for (int i = 0; i < items.size() && count < 14; i++) {
                            Object obj = items.get(i);
                            // Entries of another type in the returned list are skipped without
                            // using a slot.
                            if (!(obj instanceof MovieModel)) continue;

                            MovieModel movie = (MovieModel) obj;
                            // Filtered movies are dropped before they can take one of the 14
                            // slots.
                            if (isAdultMovie(movie)) continue;

                            movieList.add(movie);
                            count++;
                        }
                    }
                }
            } catch (Exception e) {
                // Ignore load errors
            }
        }

        public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            // getIdentifier returns 0 when no layout of that name exists, which selects the
            // code-built fallback below.
            int layoutId = activity.getResources().getIdentifier(
                    "item_home_poster_card",
                    "layout",
                    activity.getPackageName()
            );

            View view;
            if (layoutId > 0) {
                view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
            } else {
                // The fallback copies the structure Holder expects: a vertical, focusable,
                // clickable LinearLayout holding a FrameLayout of two ImageViews, then a TextView.
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                layout.setFocusable(true);
                layout.setFocusableInTouchMode(true);
                layout.setClickable(true);

                ImageView imageView = new ImageView(activity);

                TextView textView = new TextView(activity);

                FrameLayout frame = new FrameLayout(activity);
                frame.addView(imageView);
                // This second ImageView becomes the holder's badge.
                frame.addView(new ImageView(activity));
                layout.addView(frame);
                layout.addView(textView);

                view = layout;
            }

            return new Holder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public final void bindHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Holder holder = (Holder) viewHolder;
            // Positions past the list end are left unbound rather than throwing.
            if (position >= movieList.size()) return;

            MovieModel movie = movieList.get(position);

            holder.titleText.setText(movie.getName());
            // onClick reads the movie from this tag, so a recycled view always opens the movie it
            // currently shows.
            holder.root.setTag(movie);
            holder.root.setOnClickListener(this);
            holder.root.setOnFocusChangeListener(this);

            // ImageLoader gets both the poster and the badge view for this card.
            ImageLoader.loadPoster(
                    activity,
                    holder.poster,
                    movie.getStream_icon(),
                    holder.badge
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder(viewHolder, position);
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();

            // Views without a MovieModel tag ignore the click.
            if (tag instanceof MovieModel) {
                MovieModel movie = (MovieModel) tag;

                Intent intent = new Intent(
                        activity,
                        MovieInfoActivity.class
                );

                // MovieInfoActivity gets the name, the stream id and a resolved category name; the
                // lookup follows the session's naming mode.
                intent.putExtra("name", movie.getName());
                intent.putExtra("stream_id", movie.getStream_id());
                intent.putExtra("category_name", getCategoryName(movie));
                activity.startActivity(intent);
            }
        }

        /**
         * A movie is hidden when any of its name, provider category name, category id or resolved
         * category name matches; a null movie is never hidden.
         */
        private boolean isAdultMovie(MovieModel movie) {
            if (movie == null) return false;

            return isAdultText(movie.getName())
                    || isAdultText(movie.getCategory_name())
                    || isAdultText(movie.getCategory_id())
                    || isAdultText(getCategoryName(movie));
        }

        private boolean isAdultText(String value) {
            if (value == null) return false;

            // Lowercasing makes the match case-insensitive, so 'XXX Collection' becomes 'xxx
            // collection' and matches; each keyword is a plain substring test, so it also matches
            // inside longer words.
            String text = value.toLowerCase();
            return text.contains("adult")
                    || text.contains("adulto")
                    || text.contains("xxx")
                    || text.contains("18+")
                    || text.contains("+18")
                    || text.contains("porn")
                    || text.contains("porno")
                    || text.contains("pornô")
                    || text.contains("erotico")
                    || text.contains("erótico")
                    || text.contains("hentai")
                    || text.contains("jav")
                    || text.contains("onlyfans");
        }

        /**
         * Turns an id string into a long after trimming: null, blank or non-numeric text gives 0,
         * so ' 42 ' gives 42 and '4a' gives 0.
         */
        private long parseIdOrZero(String value) {
            if (value == null) return 0L;

            value = value.trim();

            if (value.isEmpty()) return 0L;

            try {
                return Long.parseLong(value);
            } catch (Exception ignored) {
                return 0L;
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Child 1 of a card is its title TextView; selecting it lets a marquee-style title
            // scroll while the card has focus, and its background is kept transparent.
            if (v instanceof ViewGroup) {
                View textView = ((ViewGroup) v).getChildAt(1);

                if (textView instanceof TextView) {
                    ((TextView) textView).setSelected(hasFocus);
                    ((TextView) textView).setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // A focused card grows to 108% over 120 ms and shrinks back to full size when focus
            // leaves.
            v.animate()
                    .scaleX(hasFocus ? 1.08f : 1.0f)
                    .scaleY(hasFocus ? 1.08f : 1.0f)
                    .setDuration(120)
                    .start();
        }

        /**
         * In name mode the provider's category name is used directly, and a null name goes
         * straight to the fallback without a lookup. In id mode the id is matched, ignoring case,
         * against LTVApp.movieCategories. The first matching id decides: a null name there stops
         * the search and gives the fallback.
         */
        public final String getCategoryName(MovieModel movie) {
            // hasCategoryNames picks the mode; without a session the id mode is used.
            if (activity.session != null && activity.session.hasCategoryNames()) {
                String providerCategoryName = movie.getCategory_name();

                if (providerCategoryName != null) {
                    return providerCategoryName;
                }
            } else {
                String providerCategoryId = movie.getCategory_id();

                if (providerCategoryId != null && LTVApp.movieCategories != null) {
                    for (CategoryModel category : LTVApp.movieCategories) {
                        String categoryId = category.getId();

                        if (categoryId != null && providerCategoryId.equalsIgnoreCase(categoryId)) {
                            String name = category.getName();

                            if (name != null) {
                                return name;
                            }
                            break;
                        }
                    }
                }
            }

            // Reached whenever neither mode produced a name.
            return "UnNamed Category";
        }
    }

    /**
     * Built like the movie row but for up to 14 series; each card opens SeriesInfoActivity with
     * its series id.
     */
    public static class LatestSeriesAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnFocusChangeListener {

        public final HomeActivity activity;
        public final ArrayList<SeriesModel> seriesList;

        public LatestSeriesAdapter(HomeActivity act) {
            this.activity = act;
            seriesList = new ArrayList<>();
            loadSeries();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final LinearLayout root;
            public final ImageView poster;
            public final ImageView badge;
            public final TextView titleText;

            public Holder(View view) {
                super(view);
                root = (LinearLayout) view;
                FrameLayout frame = (FrameLayout) root.getChildAt(0);
                poster = (ImageView) frame.getChildAt(0);
                badge = (ImageView) frame.getChildAt(1);
                titleText = (TextView) root.getChildAt(1);
            }
        }

        @Override
        public int getItemCount() {
            return seriesList.size();
        }

        public final void loadSeries() {
            try {
                seriesList.clear();

                if (activity.session != null) {
                    // Unlike the movie row, this call gets the session's filter settings rather
                    // than its locked categories.
                    CategoryFilter.loadFilteredSeries(activity.session.getFilterSettings(), activity);
                    CategoryModel category = new CategoryModel("all_id", "All");

                    List<SeriesModel> items =
                            Database.getInstance().getSeries(category, "", activity.session.hasCategoryNames(), 1);

                    if (items != null) {
                        int count = 0;

                        // Same cap as the movie row: filtered entries and entries of another type
                        // are skipped without using one of the 14 slots.
                        for (int i = 0; i < items.size() && count < 14; i++) {
                            Object obj = items.get(i);
                            if (!(obj instanceof SeriesModel)) continue;

                            SeriesModel series = (SeriesModel) obj;
                            if (isAdultSeries(series)) continue;

                            seriesList.add(series);
                            count++;
                        }
                    }
                }
            } catch (Exception e) {
                // Ignore load errors
            }
        }

        public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {

            int layoutId = activity.getResources().getIdentifier(
                    "item_home_poster_card",
                    "layout",
                    activity.getPackageName()
            );

            View view;

            // Same layout lookup and fallback as the movie row; the fallback's child order must
            // match this Holder.
            if (layoutId > 0) {
                view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
            } else {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                layout.setFocusable(true);
                layout.setFocusableInTouchMode(true);
                layout.setClickable(true);

                ImageView imageView = new ImageView(activity);

                TextView textView = new TextView(activity);

                FrameLayout frame = new FrameLayout(activity);
                frame.addView(imageView);
                frame.addView(new ImageView(activity));
                layout.addView(frame);
                layout.addView(textView);

                view = layout;
            }

            return new Holder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public final void bindHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Holder holder = (Holder) viewHolder;
            // Positions past the list end are left unbound.
            if (position >= seriesList.size()) return;
            SeriesModel series = seriesList.get(position);
            holder.titleText.setText(series.getName());
            // onClick reads the series from this tag.
            holder.root.setTag(series);
            holder.root.setOnClickListener(this);
            holder.root.setOnFocusChangeListener(this);
            ImageLoader.loadPoster(activity, holder.poster, series.getStream_icon(), holder.badge);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder(viewHolder, position);
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();

            if (tag instanceof SeriesModel) {
                SeriesModel series = (SeriesModel) tag;

                Intent intent = new Intent(
                        activity,
                        SeriesInfoActivity.class
                );

                // The series id goes first; in id mode the category name is resolved from
                // LTVApp.seriesCategories.
                intent.putExtra("series_id", series.getSeries_id());
                intent.putExtra("name", series.getName());
                intent.putExtra("category_name", getCategoryName(series));
                activity.startActivity(intent);
            }
        }

        /**
         * Hidden when any of the four strings contains a keyword; in id mode the resolved name
         * means one category scan per series during loadSeries.
         */
        private boolean isAdultSeries(SeriesModel series) {
            if (series == null) return false;

            return isAdultText(series.getName())
                    || isAdultText(series.getCategory_name())
                    || isAdultText(series.getCategory_id())
                    || isAdultText(getCategoryName(series));
        }

        private boolean isAdultText(String value) {
            if (value == null) return false;

            // Same substring keywords as the movie row; both lists have to change together for the
            // two rows to filter alike.
            String text = value.toLowerCase();
            return text.contains("adult")
                    || text.contains("adulto")
                    || text.contains("xxx")
                    || text.contains("18+")
                    || text.contains("+18")
                    || text.contains("porn")
                    || text.contains("porno")
                    || text.contains("pornô")
                    || text.contains("erotico")
                    || text.contains("erótico")
                    || text.contains("hentai")
                    || text.contains("jav")
                    || text.contains("onlyfans");
        }

        /**
         * Same trim-and-parse as the movie row: null, blank or non-numeric text gives 0.
         */
        private long parseIdOrZero(String value) {
            if (value == null) return 0L;

            value = value.trim();

            if (value.isEmpty()) return 0L;

            try {
                return Long.parseLong(value);
            } catch (Exception ignored) {
                return 0L;
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Selects the title TextView at child 1 while focused and keeps its background
            // transparent.
            if (v instanceof ViewGroup) {
                View textView = ((ViewGroup) v).getChildAt(1);

                if (textView instanceof TextView) {
                    ((TextView) textView).setSelected(hasFocus);
                    ((TextView) textView).setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // Same 108% focus scale over 120 ms as the movie row.
            v.animate()
                    .scaleX(hasFocus ? 1.08f : 1.0f)
                    .scaleY(hasFocus ? 1.08f : 1.0f)
                    .setDuration(120)
                    .start();
        }

        /**
         * In id mode the lookup uses LTVApp.seriesCategories, not the movie list's movieCategories.
         * In name mode a null provider name goes straight to "UnNamed Category".
         */
        public final String getCategoryName(SeriesModel series) {
            // hasCategoryNames picks the mode; without a session the id mode is used.
            if (activity.session != null && activity.session.hasCategoryNames()) {
                String providerCategoryName = series.getCategory_name();

                if (providerCategoryName != null) {
                    return providerCategoryName;
                }
            } else {
                String providerCategoryId = series.getCategory_id();

                if (providerCategoryId != null && LTVApp.seriesCategories != null) {
                    for (CategoryModel category : LTVApp.seriesCategories) {
                        String categoryId = category.getId();

                        if (categoryId != null && providerCategoryId.equalsIgnoreCase(categoryId)) {
                            String name = category.getName();

                            if (name != null) {
                                return name;
                            }
                            break;
                        }
                    }
                }
            }

            // Reached whenever neither mode produced a name.
            return "UnNamed Category";
        }
    }

    /**
     * A fixed row of six provider cards built from two parallel arrays; each card's tag is its
     * provider name, which onClick passes on.
     */
    public static class StreamingAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnFocusChangeListener {

        public final HomeActivity activity;
        public final String[] names;
        public final String[] drawableNames;

        public StreamingAdapter(HomeActivity act) {
            this.activity = act;
            // Display names; index i here pairs with drawableNames[i], so both arrays must keep
            // the same length and order.
            names = new String[]{
                    "Netflix",
                    "Prime Video",
                    "Disney+",
                    "Globoplay",
                    "Apple TV",
                    "HBO Max"
            };

            // Logo resources are looked up by these names at bind time, so a missing drawable only
            // hides that card's logo.
            drawableNames = new String[]{
                    "streaming_netflix",
                    "streaming_prime_video",
                    "streaming_disney_plus",
                    "streaming_globoplay",
                    "streaming_apple_tv",
                    "streaming_hbo_max"
            };
        }

        public static class StreamingCardHolder extends RecyclerView.ViewHolder {
            public final LinearLayout root;
            public final ImageView logo;
            public final TextView label;

            public StreamingCardHolder(View view) {
                super(view);
                root = (LinearLayout) view;
                // Expects the inflated item_streaming_card root to be a LinearLayout with the logo
                // at child 0 and the label at child 1.
                logo = (ImageView) root.getChildAt(0);
                label = (TextView) root.getChildAt(1);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from names, so drawableNames must be at least as long.
            return names.length;
        }

        public final int dpToPx(int value) {
            // Rounds dp to the nearest pixel: 10 dp at density 1.5 gives 15 + 0.5, cast down to
            // 15; at density 2.75 it gives 27.5 + 0.5, which is 28.
            return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
        }

        public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_streaming_card, parent, false);
            return new StreamingCardHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public final void bindHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StreamingCardHolder holder = (StreamingCardHolder) viewHolder;
            // Positions past the names array are left unbound.
            if (position >= names.length) return;

            final String name = names[position];
            holder.label.setText(name);
            // The tag is the display name, which onClick hands to openStreamingSeries.
            holder.root.setTag(name);
            holder.root.setOnClickListener(this);
            holder.root.setOnFocusChangeListener(this);

            String drawableName = drawableNames[position];
            // getIdentifier returns 0 when no drawable has that name.
            int logoId = activity.getResources().getIdentifier(
                    drawableName,
                    "drawable",
                    activity.getPackageName()
            );

            if (logoId > 0) {
                holder.logo.setVisibility(View.VISIBLE);
                holder.logo.setImageResource(logoId);
            } else {
                // Both branches set visibility because holders are reused; INVISIBLE, unlike GONE,
                // keeps the logo's space in the card.
                holder.logo.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder(viewHolder, position);
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            // Opens SeriesActivity with the provider name as the streaming_name extra.
            if (tag instanceof String) {
                String providerName = (String) tag;
                activity.openStreamingSeries(providerName);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only scales the card; unlike the poster rows it does not touch the label.
            v.animate()
                    .scaleX(hasFocus ? 1.08f : 1.0f)
                    .scaleY(hasFocus ? 1.08f : 1.0f)
                    .setDuration(120)
                    .start();
        }
    }

}
