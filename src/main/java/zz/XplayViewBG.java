package zz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenridex.tvx.pro;

/**
 * ImageView that runs the native init in every constructor.
 */
public class XplayViewBG extends ImageView {
    static {
        // Must run before init, which every constructor calls.
        pro.classes3Init0(2);
    }

    

    /**
     * All three constructors call init after super, so every way of building the view shares the
     * same setup.
     */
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

    private native void init();

    /**
     * Public so callers can reload the image after the view is built.
     */
    public native void loadImage();
}
