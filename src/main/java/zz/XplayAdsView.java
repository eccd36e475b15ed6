/*
 * Slideshow banner of movies. init builds the child views in code and fills the list, bindMovie
 * shows one movie, and a main-thread Handler calls run every 8 seconds to move to the next.
 * slideIndex and movieList are shared by loadLatestMovie and run, and both wrap the index by the
 * list size. The loop starts in onFinishInflate and stops in onDetachedFromWindow. A click opens
 * the shown movie's info screen with its play URL.
 */
package zz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.AppPrefs;
import app.image.ImageLoader;

import com.bumptech.glide.Glide;
import com.fenridex.tvx.activities.HomeActivity;
import com.fenridex.tvx.activities.MovieInfoActivity;
import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.pro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import data.Database;

import app.data.LocalStore;

/** @noinspection unused*/
public class XplayAdsView extends RelativeLayout implements View.OnClickListener, Runnable {

    static {
        pro.classes4Init0(0);
    }

    private ImageView backgroundImage;
    private ImageView posterImage;
    private ImageView logoImage;

    private TextView titleView;
    private TextView subtitleView;
    private TextView timeView;
    private Handler handler;
    private LocalStore store;


    private ArrayList<MovieModel> movieList;
    private MovieModel latestMovie;
    private AppInfoModel appInfo;

    /**
     * Position in movieList of the shown movie; it starts at 0, so the first movie is bound first.
     */
    private int slideIndex = 0;

    public XplayAdsView(Context context) {
        super(context);
        // Any Throwable from init is dropped so the view can still be created; fields that init
        // had not yet set stay null.
        try {
            init();
        } catch (Throwable ignored){}
    }

    public XplayAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            init();
        } catch (Throwable ignored){}
    }

    public XplayAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            init();
        } catch (Throwable ignored){}
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only views inflated from a layout get this call, so only those run the slideshow; a view
        // built with new shows just the first movie.
        scheduleNextSlide();
    }

    /** Builds the banner: the background, the poster, the logo and the texts. */
    private void init() {
        store = new LocalStore(getContext());
        appInfo = store.getAppInfo();
        handler = new Handler(Looper.getMainLooper());
        backgroundImage = new ImageView(getContext());
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setAlpha(0.4f);
        // Full size and 40% opaque, and added first so the poster, logo and texts draw above it.
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        posterImage = new ImageView(getContext());
        // A generated id lets the text column be placed RIGHT_OF the poster.
        posterImage.setId(View.generateViewId());
        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams poster = new LayoutParams(dp(60), LayoutParams.MATCH_PARENT);
        poster.setMargins(dp(8), dp(8), dp(8), dp(8));
        addView(posterImage, poster);
        logoImage = new ImageView(getContext());
        LayoutParams logo = new LayoutParams(dp(24), dp(24));
        logo.addRule(CENTER_IN_PARENT);
        addView(logoImage, logo);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        LayoutParams textsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textsParams.addRule(RIGHT_OF, posterImage.getId());
        textsParams.addRule(CENTER_VERTICAL);
        addView(texts, textsParams);
        titleView = new TextView(getContext());
        subtitleView = new TextView(getContext());
        timeView = new TextView(getContext());
        for (TextView text : new TextView[]{titleView, subtitleView, timeView}) {
            text.setTextColor(Color.WHITE);
            text.setSingleLine(true);
            texts.addView(text);
        }
        setClickable(true);
        setFocusable(true);
        setOnClickListener(this);
        loadLatestMovie();
    }

    /**
     * The latest movies, newest first, shown from the first: on the home screen those of its
     * latest row (no adult ones), elsewhere the ten newest.
     */
    private void loadLatestMovie() {
        movieList = new ArrayList<>();
        if (getContext() instanceof HomeActivity) {
            // addAll copies the adapter's list into this one, so later changes to the adapter's
            // list do not change the slides.
            movieList.addAll(new HomeActivity.LatestMoviesAdapter((HomeActivity) getContext()).movieList);
        } else {
            List<MovieModel> movies = Database.getInstance().getMovies(new CategoryModel("all_id", ""), "", store.isM3uMode(), 1);
            // Takes at most ten: with 4 movies this is subList(0, 4), with 25 it is subList(0,
            // 10).
            movieList.addAll(movies.subList(0, Math.min(10, movies.size())));
        }
        // With no movies nothing is bound, latestMovie stays null and clicks do nothing.
        if (!movieList.isEmpty()) {
            bindMovie(movieList.get(slideIndex % movieList.size()));
        }
    }

    private void bindMovie(MovieModel movie) {
        latestMovie = movie;
        titleView.setText(movie.getName());
        subtitleView.setText(movie.getCategory_name());
        // The clock shows the time of binding, so it changes only when the next slide is shown.
        timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        ImageLoader.loadPoster(getContext(), posterImage, movie.getStream_icon(), logoImage);
        String background = appInfo.getBG();
        // The background is loaded again on each slide; an empty value leaves the image that is
        // already there.
        if (!background.isEmpty()) {
            Glide.with(getContext()).load(background).into(backgroundImage);
        }
        animateImageOpen();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending callback stops the 8-second loop so it does not keep running for a
        // detached view.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!movieList.isEmpty()) {
            // Wraps to the start: with 3 movies, index 2 becomes (2 + 1) % 3 = 0.
            slideIndex = (slideIndex + 1) % movieList.size();
            bindMovie(movieList.get(slideIndex));
        }
        // Rescheduled even when the list is empty, so the loop keeps ticking until the view is
        // detached.
        scheduleNextSlide();
    }

    private void animateImageOpen() {
        posterImage.setAlpha(0f);
        posterImage.animate().alpha(1f).setDuration(400).start();
    }

    private void scheduleNextSlide() {
        // Clearing first keeps at most one run pending, even though both onFinishInflate and run
        // call this.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 8000);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private int dp(int value) {
        // Rounds to whole pixels: at density 1.5, dp(8) = 8 * 1.5 + 0.5 = 12.5, which the cast
        // turns into 12.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View view) {
        openMovieInfo();
    }

    private String getPlayUrl(MovieModel movie) {
        // In M3U mode the movie's own URL is used; otherwise the URL is built from the saved
        // server, user name, password, stream id and extension.
        return store.isM3uMode() ? movie.getUrl() : AppPrefs.buildMovieUrl(store.getServerUrl(),
                store.getUserName(), store.getPassword(), movie.getStream_id(), movie.getExtension());
    }

    /** The shown movie's info screen, whose play plays the banner's URL. */
    private void openMovieInfo() {
        if (latestMovie != null) {
            // Passes the name, stream id, category and a play URL built at click time, so the URL
            // follows the login settings saved at that moment.
            getContext().startActivity(new Intent(getContext(), MovieInfoActivity.class)
                    .putExtra("name", latestMovie.getName())
                    .putExtra("stream_id", latestMovie.getStream_id())
                    .putExtra("category_name", latestMovie.getCategory_name())
                    .putExtra("url", getPlayUrl(latestMovie)));
        }
    }
}
