package app.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenridex.tvx.R;

/**
 * Loads posters and pictures with Glide; where there is no picture the placeholder shows with the
 * badge over it.
 */
public final class ImageLoader {

    /**
     * Same as loadPoster, with logo taking the badge's place.
     */
    public static void loadImage(Context context, ImageView image, String url, ImageView logo) {
        loadPoster(context, image, url, logo);
    }

    public static void loadPoster(Context context, ImageView poster, String url, ImageView badge) {
        // A null URL and an empty one both count as no picture.
        boolean none = url == null || url.isEmpty();
        // Set on every call, since the views are reused between rows.
        badge.setVisibility(none ? View.VISIBLE : View.GONE);
        if (none) {
            poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            // The badge stays hidden for any non-empty URL, even if the load then fails.
            Glide.with(context).load(url).placeholder(R.drawable.poster_placeholder).into(poster);
        }
    }
}
