package zz;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenridex.tvx.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Runs on a background thread with no per-step arguments; it reads its inputs from the fields set
 * in the constructor, and saves each URL's file in the app's files folder, images/, as its index and
 * extension.
 */
public class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {

    static {
        // Must run before any method of this class is called.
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
    protected Boolean doInBackground(Void... voids) {
        File folder = new File(context.getFilesDir(), "images");
        folder.mkdirs();
        boolean all = true;
        for (int i = 0; i < urls.length; i++) {
            try (InputStream in = new URL(urls[i]).openStream();
                 OutputStream out = new FileOutputStream(new File(folder, i + "." + getFileExtension(urls[i])))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                all = false;
            }
        }
        return all;
    }

    /**
     * The platform calls this on the main thread with the result of doInBackground.
     */
    @Override
    protected void onPostExecute(Boolean rlt) {
        Log.d(TAG, rlt ? "images downloaded" : "some images could not be downloaded");
    }

    private String getFileExtension(String fileName) {
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "png" : name.substring(dot + 1);
    }
}
