package zz;

import android.content.Context;
import android.os.AsyncTask;

import com.fenridex.tvx.pro;

/**
 * Runs on a background thread with no per-step arguments; it reads its inputs from the fields set
 * in the constructor.
 */
public class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {

    static {
        // Must run before any native method of this class is called.
        pro.classes3Init0(0);
    }

    private static final String TAG = "MainActivity";
    private Context context;
    private String[] urls;

    /**
     * The context and urls are stored as given; a null array reaches doInBackground unchecked.
     */
    public DownloadImageTask(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    protected native Boolean doInBackground(Void... voids);

    /**
     * The platform calls this on the main thread with the result of doInBackground.
     */
    @Override
    protected native void onPostExecute(Boolean rlt);

    private native String getFileExtension(String fileName);
}
