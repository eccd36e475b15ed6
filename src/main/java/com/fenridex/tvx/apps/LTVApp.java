/*
 * Application subclass that holds process-wide state: a static reference to the running instance,
 * static category lists for movies, live channels and series, and per-instance item lists.
 * onCreate records the instance so getInstance can hand it out. verifyPackage compares the
 * installed package name with XplayConfig.pk() and stops the process on a mismatch; otherwise it
 * copies the installed version name into versionName.
 */
package com.fenridex.tvx.apps;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.List;

import app.XplayApplication;

import com.fenridex.tvx.models.CategoryModel;
import data.Item;

import zz.XplayConfig;

public class LTVApp extends XplayApplication {
    public static LTVApp instance;
    public static String appTag;
    /**
     * Static, so every screen sees the same category lists; nothing in this class fills them.
     */
    public static ArrayList<CategoryModel> movieCategories = new ArrayList();
    public static ArrayList<CategoryModel> liveCategories = new ArrayList();
    public static ArrayList<CategoryModel> seriesCategories = new ArrayList();
    public static long startTime;
    public static String versionName = "1.0";
    public List<Item> itemsPrimary = new ArrayList();
    public List<Item> itemsSecondary = new ArrayList();
    public List<Item> itemsTertiary = new ArrayList();
    public static int appState = 1;
    public static int errorCount = 0;

    /**
     * Returns the object stored by onCreate; if none is stored yet, it constructs one directly.
     */
    public static LTVApp getInstance() {
        if (instance == null) {
            instance = new LTVApp();
        }
        return instance;
    }

    public final void permitAllThreads() {
        // Replaces the calling thread's StrictMode policy with one that permits everything, so
        // disk and network work on that thread is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    // Exits the process when the installed package name differs from the expected one.
    public final void verifyPackage() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        String myPackageName = getPackageName();
        PackageInfo packageInfo = packageManager.getPackageInfo(myPackageName, 0);
        if (!myPackageName.equals(XplayConfig.pk())) {
            if ((Object) this instanceof Activity) {
                ((Activity) (Object) this).finish();
            }
            System.exit(0);
        }
        // Reached only when the package name matches; versionName keeps its default of 1.0 until
        // this line runs.
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }
}
