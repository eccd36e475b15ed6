package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResources {

    /** A color or color selector resource, themed by the context. */
    public static ColorStateList getColorStateList(Context context, int resId) {
        // The AppCompat call also resolves theme attributes inside color selectors on older API
        // levels.
        return AppCompatResources.getColorStateList(context, resId);
    }
}
