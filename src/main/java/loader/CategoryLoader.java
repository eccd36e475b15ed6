package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.category.CategoryFilter;
import app.data.LocalStore;

import com.fenridex.tvx.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds, on a background thread, the stored categories whose names hold one of the given words
 * (the names and the key; blank words find nothing). Their ids are saved under prefKey, the
 * filter the screens leave out, and become CategoryFilter.lockedCategoryIds, the categories locked
 * behind the PIN; when the filter changed, the callback hears them on the main thread.
 */
public class CategoryLoader {

    public interface Callback {
        void onLoaded(List<String> filterModels);
    }

    public final Context context;
    /**
     * Optional; with no callback set, the ids are still saved and set on CategoryFilter.
     */
    public Callback callback;

    public CategoryLoader(Context context) {
        this.context = context;
    }

    public void load(List<String> names, String key, String prefKey) {
        LocalStore store = new LocalStore(context);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Copied so that adding the key leaves the caller's list untouched.
            List<String> words = new ArrayList<>(names);
            words.add(key);
            // Live, movie and series categories are searched together, so one word can lock
            // categories of all three kinds.
            List<CategoryModel> categories = new ArrayList<>(store.getCategories());
            categories.addAll(store.getMovieCategories());
            categories.addAll(store.getSeriesCategories());
            List<String> ids = new ArrayList<>();
            for (CategoryModel category : categories) {
                for (String word : words) {
                    // Case-insensitive substring match: the word "adult" matches "Adults". Empty
                    // words are skipped, since they would match every name.
                    if (!word.isEmpty() && category.getName().toLowerCase().contains(word.toLowerCase())) {
                        ids.add(category.getId());
                    }
                }
            }
            // Compared with the stored value before it is overwritten; ids 4 and 6 are stored as
            // "4,6".
            boolean changed = !store.preferences.getString(prefKey, "").equals(String.join(",", ids));
            store.preferences.edit().putString(prefKey, String.join(",", ids)).apply();
            main.post(() -> {
                // Set on the main thread on every load, changed or not; only the callback waits
                // for a change.
                CategoryFilter.lockedCategoryIds = new ArrayList(ids);
                if (changed && callback != null) {
                    callback.onLoaded(ids);
                }
            });
        }).start();
    }
}
