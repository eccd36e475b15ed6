package app.theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {

    /** The value of a theme attribute, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // true follows references, so the value is the final resource, not the attribute it points
        // to.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
