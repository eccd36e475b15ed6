/*
 * Answers the PIN dialog for a movie in a locked category: it shows a toast in the panel's words
 * when the PIN is missing or wrong, and opens MovieInfoActivity for the movie when the PIN is
 * right.
 */
package listeners;

import android.content.Intent;
import android.widget.Toast;

import app.ui.PinFragment;

import com.fenridex.tvx.activities.MovieActivity;
import com.fenridex.tvx.activities.MovieInfoActivity;
import com.fenridex.tvx.models.MovieModel;

/**
 * The PIN asked for a movie of a locked category: once it is right the movie's info opens.
 */
public final class PinCallback implements PinFragment.PinDialogListener {

    public final MovieActivity activity;
    public final int position;
    public final MovieModel item;

    public PinCallback(MovieActivity activity, int position, MovieModel item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onPinRequired() {
        // The text comes from WordModels, so it falls back to English when the panel sends none.
        Toast.makeText(activity, activity.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPinIncorrect() {
        Toast.makeText(activity, activity.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPinAccepted() {
        // The movie's name, stream id and category name go to the info screen as intent extras.
        Intent intent = new Intent(activity, MovieInfoActivity.class);
        intent.putExtra("name", item.getName());
        intent.putExtra("stream_id", item.getStream_id());
        // An M3U playlist item already carries its category name; any other playlist only has the
        // id, so the name is looked up on the screen.
        intent.putExtra("category_name", activity.appSettings.isM3uMode() ? item.getCategory_name() : activity.getCategoryName(item.getCategory_id()));
        activity.startActivity(intent);
    }
}
