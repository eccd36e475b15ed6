/*
 * Image view that shows the background address from the app info in LocalStore, fitted and
 * centred, and loads it with Glide each time one is constructed.
 */
package zz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenridex.tvx.pro;

import app.data.LocalStore;

/**
 * ImageView that runs init in every constructor; it shows the image the panel's app info names.
 */
public class XplayViewBG extends ImageView {
    static {
        pro.classes3Init0(2);
    }

    

    public XplayViewBG(Context context) {
        super(context);
        init();
    }

    public XplayViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XplayViewBG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        loadImage();
    }

    public void loadImage() {
        String url = new LocalStore(getContext()).getAppInfo().getBG();
        // Nothing is loaded for an empty address; calling loadImage again rereads the stored info
        // and loads the image again.
        if (!url.isEmpty()) {
            Glide.with(getContext()).load(url).into(this);
        }
    }
}
