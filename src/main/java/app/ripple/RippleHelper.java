/*
 * Provides helpers for ripple touch feedback. safeColorStateList turns a null color list into a
 * transparent one and logs a warning for a default-transparent list on API levels 22 to 27.
 * isInteractiveState decides whether a view's state set counts as enabled and interacted with.
 * RippleFactory builds an oval ripple masked by an inset white shape and colored from the theme's
 * colorControlHighlight.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import app.resources.ColorResources;
import app.theme.ThemeAttrs;

import com.fenridex.tvx.R;

public final class RippleHelper {

    public static final String logTag = RippleHelper.class.getSimpleName();
    /**
     * The state combination, enabled plus pressed, used to read a list's color while a press is in
     * progress.
     */
    public static final int[] enabledStates = new int[]{
        android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static ColorStateList safeColorStateList(ColorStateList colors) {
        ColorStateList result = colors != null ? colors : ColorStateList.valueOf(Color.TRANSPARENT);
        // Warns only when the list's default color is fully transparent while its
        // enabled-and-pressed color is not. The returned list is the input either way.
        if (colors != null && Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27 && Color.alpha(colors.getDefaultColor()) == 0 && Color.alpha(colors.getColorForState(enabledStates, 0)) != 0) {
            Log.w(logTag, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return result;
    }

    /**
     * Returns true only when the set contains state_enabled and at least one of focused, pressed
     * or hovered. For example, {enabled, pressed} gives true, {pressed} alone gives false, and an
     * empty array gives false.
     */
    public static boolean isInteractiveState(int[] stateSet) {
        boolean enabled = false;
        boolean focused = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                focused = true;
            }
        }
        return enabled && focused;
    }

    public static final class RippleFactory {

        /**
         * The inset white oval is passed as the RippleDrawable mask with no content layer, so the
         * ripple is clipped to an oval that sits inset pixels inside each edge of the bounds.
         */
        private static Drawable buildRippleDrawable(final Context context, final int inset) {
            GradientDrawable baseShape = new GradientDrawable();
            baseShape.setColor(Color.WHITE);
            baseShape.setShape(GradientDrawable.OVAL);
            Drawable inner = new InsetDrawable(baseShape, inset, inset, inset, inset);
            ColorStateList fallbackColor = ColorStateList.valueOf(Color.TRANSPARENT);
            TypedValue rippleAttr = ThemeAttrs.resolveAttribute(context, R.attr.colorControlHighlight);
            ColorStateList rippleColor = null;
            if (rippleAttr != null) {
                // A nonzero resourceId means the attribute points to a color resource, which may
                // be a state list. Otherwise the attribute's raw data holds a single packed color.
                rippleColor = rippleAttr.resourceId != 0 ? ColorResources.getColorStateList(context, rippleAttr.resourceId) : ColorStateList.valueOf(rippleAttr.data);
            }
            // If the attribute cannot be resolved or the resource lookup returns null, the ripple
            // falls back to transparent, which makes it invisible.
            if (rippleColor == null) {
                rippleColor = fallbackColor;
            }
            return new RippleDrawable(rippleColor, null, inner);
        }

        public static Drawable createRipple(Context context, int inset) {
            return buildRippleDrawable(context, inset);
        }
    }
}
