/*
 * Shows a movie's title, description, resolution and image in a dialog. The caller fills the
 * public string fields before the view is created, because onCreateView copies them into the views
 * only once. Changing a field after that does not update the dialog. Taps on the view_click area
 * go to an OptionClickListener with code 12.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.image.ImageLoader;
import app.listener.OptionClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenridex.tvx.R;

public class MovieInfoFragment extends DialogFragment {

    public String title;
    public String description;
    public String imageUrl;
    public String resolution;
    public ImageView logoView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView resolutionView;
    public RoundedImageView movieImage;
    public static final int defaultValue = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_movie_info, container, false);
        this.titleView = (TextView) rootView.findViewById(R.id.txt_name);
        this.descriptionView = (TextView) rootView.findViewById(R.id.txt_description);
        this.resolutionView = (TextView) rootView.findViewById(R.id.txt_resolution);
        this.logoView = (ImageView) rootView.findViewById(R.id.image_logo);
        this.movieImage = (RoundedImageView) rootView.findViewById(R.id.image_movie);
        rootView.findViewById(R.id.view_click).setOnClickListener(new OptionClickListener(this, 12));
        this.titleView.setText(this.title);
        this.descriptionView.setText(this.description);
        this.resolutionView.setText(this.resolution);
        // ImageLoader receives both the rounded movie image and the logo view, along with the
        // image URL held in imageUrl.
        ImageLoader.loadImage(this.requireContext(), this.movieImage, this.imageUrl, this.logoView);
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
