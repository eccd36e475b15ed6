package tasks;

import android.content.Context;

import java.util.Arrays;

import loader.CategoryLoader;

/**
 * The category loader for callers that hand the words over joined with commas: execute(words,
 * key, prefKey); the listener hears the found ids.
 */
public class BackgroundTask {

    public final Context context;
    public CategoryLoader.Callback listener;

    public BackgroundTask(Context context) {
        this.context = context;
    }

    public void execute(String words, String key, String prefKey) {
        CategoryLoader loader = new CategoryLoader(context);
        // The wrapper passes the ids on only when a listener is set when the load finishes.
        loader.callback = ids -> {
            if (listener != null) {
                listener.onLoaded(ids);
            }
        };
        // Limit -1 keeps empty parts, so "a,,b" gives three words; the empty one then matches
        // nothing in the loader.
        loader.load(Arrays.asList(words.split(",", -1)), key, prefKey);
    }
}
