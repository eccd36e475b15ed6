package zz;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.pro;

import java.util.ArrayList;

import app.data.LocalStore;

/** @noinspection unused*/
public class XplayAdsView extends RelativeLayout implements View.OnClickListener, Runnable {

    static {
        // Must run before init, which each constructor calls.
        pro.classes4Init0(0);
    }

    private ImageView backgroundImage;
    private ImageView posterImage;
    private ImageView logoImage;

    private TextView titleView;
    private TextView subtitleView;
    private TextView timeView;
    private Handler handler;
    private LocalStore appBridge;


    private ArrayList<MovieModel> movieList;
    private MovieModel latestMovie;
    private AppInfoModel appInfo;

    /**
     * Starts at zero for each new view instance.
     */
    private int slideIndex = 0;

    /**
     * A failure in init is swallowed, so the view is still created, just without its setup.
     */
    public XplayAdsView(Context context) {
        super(context);
        try {
            init();
        } catch (Throwable ignored){}
    }

    /**
     * Same guarded init as the single-argument constructor.
     */
    public XplayAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            init();
        } catch (Throwable ignored){}
    }

    /**
     * Same guarded init as the other constructors.
     */
    public XplayAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            init();
        } catch (Throwable ignored){}
    }

    @Override
    protected native void onFinishInflate();

    private native void init();

    private native void loadLatestMovie();

    private  native void bindMovie(MovieModel movie);

    /**
     * The view posts itself as a Runnable through a Handler, so pending posts tied to this view
     * are relevant on detach.
     */
    @Override
    protected native void onDetachedFromWindow();

    /**
     * Run by the Handler on the thread it was created on, for each scheduled slide.
     */
    @Override
    public native void run();

    private native void animateImageOpen();

    private native void scheduleNextSlide();

    @Override
    protected native void dispatchDraw(Canvas canvas);

    private native int dp(int value);

    @Override
    public native void onClick(View view);

    private native String getPlayUrl(MovieModel movie);

    private native void openMovieInfo();
    
}
