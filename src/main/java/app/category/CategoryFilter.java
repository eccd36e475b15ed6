/*
 * Rebuilds the app-wide live, series and movie category lists held in static fields of LTVApp from
 * LocalStore, leaving out any category whose id appears in a caller-supplied list. Each loader
 * replaces its target list with a new one, copies every stored category into it, and then removes
 * the matches. The class also holds static state shared with other code: two raw lists, a
 * timestamp formatter and key strings. Its action strings are each built by appending a fixed
 * suffix to XplayConfig.lp(), and the Mirror and Latest constants refer to the same string objects
 * as the plain ones.
 */
package app.category;

import android.content.Context;

import app.data.LocalStore;
import app.util.ByteText;

import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.CategoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import zz.XplayConfig;

public final class CategoryFilter {

    public static ArrayList loadedCategories = new ArrayList();
    public static ArrayList lockedCategoryIds = new ArrayList();
    /**
     * A single static formatter with a four-digit year, month, day and a 24-hour clock with
     * seconds, shared by every caller.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    public static final String prefKeyOne = ByteText.decode(new byte[]{});
    
    public static final String prefKeyTwo = ByteText.decode(new byte[]{});
    
    public static final String prefKeyThree = ByteText.decode(new byte[]{});

    static {
        // decoded value is not kept
        ByteText.decode(new byte[]{});
    }
    
    public static final String keyAlpha = ByteText.decode(new byte[]{});
    
    public static final String keyBeta = ByteText.decode(new byte[]{});
    
    public static final String keyGamma = ByteText.decode(new byte[]{});
    
    public static final String keyDelta = ByteText.decode(new byte[]{});
    
    public static final String keyEpsilon = ByteText.decode(new byte[]{});
    
    public static final String keyZeta = ByteText.decode(new byte[]{});
    
    public static final String keyEta = ByteText.decode(new byte[]{});
    
    /**
     * Built once when the class loads, so it holds whatever prefix XplayConfig.lp() returned at
     * that moment, followed by "add".
     */
    public static final String addAction = XplayConfig.lp().concat("add");
    
    /**
     * Both aliases hold the same String reference as addAction, so comparing them with == or
     * equals gives the same result.
     */
    public static final String addActionMirror = addAction;
    public static final String addActionLatest = addActionMirror;
    public static final String deleteAction = XplayConfig.lp().concat("delete");
    
    public static final String deleteActionMirror = deleteAction;
    public static final String deleteActionLatest = deleteActionMirror;
    public static final String authAction = XplayConfig.lp().concat("auth");
    
    public static final String authActionMirror = authAction;
    public static final String authActionLatest = authActionMirror;
    public static final String updateAction = XplayConfig.lp().concat("update");
    
    public static final String updateActionMirror = updateAction;
    public static final String updateActionLatest = updateActionMirror;

    // Rebuilds the global list from local storage, leaving out entries whose id is in filteredIds.
    public static void loadFilteredCategories(List<String> filteredIds, Context context) {
        // A new LocalStore is created on every call and is only used to read the stored
        // categories.
        LocalStore dataHelper = new LocalStore(context);
        // Assigns a new list instead of clearing the old one, so code still holding the previous
        // list reference keeps its old contents.
        LTVApp.liveCategories = new ArrayList();
        List<CategoryModel> allCategories = dataHelper.getCategories();
        LTVApp.liveCategories.addAll(allCategories);
        // With a null or empty filter, the global list stays a full copy of the stored categories.
        if (filteredIds == null || filteredIds.size() == 0) {
            return;
        }
        // Loops over the stored list rather than the global one, so removing from the global list
        // does not shift this loop's indices. For example, ids "1", "2", "3" with filter ["2"]
        // leave ["1", "3"], and a filter of "ABC" also removes id "abc".
        for (int i = 0; i < allCategories.size(); i++) {
            CategoryModel category = allCategories.get(i);
            for (String filteredId : filteredIds) {
                // A category with a null id never matches, because equalsIgnoreCase(null) returns
                // false. A repeated filter id tries the remove again, but only the first attempt
                // finds the entry.
                if (filteredId.equalsIgnoreCase(category.getId())) {
                    LTVApp.liveCategories.remove(category);
                }
            }
        }

    }

    /**
     * Same steps as loadFilteredCategories, but it reads series categories and rebuilds
     * LTVApp.seriesCategories.
     */
    public static void loadFilteredSeries(List<String> filteredIds, Context context) {
        LocalStore dataHelper = new LocalStore(context);
        LTVApp.seriesCategories = new ArrayList();
        List<CategoryModel> allCategories = dataHelper.getSeriesCategories();
        LTVApp.seriesCategories.addAll(allCategories);
        if (filteredIds == null || filteredIds.size() == 0) {
            return;
        }
        for (int i = 0; i < allCategories.size(); i++) {
            CategoryModel category = allCategories.get(i);
            for (String filteredId : filteredIds) {
                if (filteredId.equalsIgnoreCase(category.getId())) {
                    LTVApp.seriesCategories.remove(category);
                }
            }
        }

    }

    /**
     * Same steps as loadFilteredCategories, but it reads movie categories and rebuilds
     * LTVApp.movieCategories.
     */
    public static void loadFilteredMovies(List<String> filteredIds, Context context) {
        LocalStore dataHelper = new LocalStore(context);
        LTVApp.movieCategories = new ArrayList();
        List<CategoryModel> allCategories = dataHelper.getMovieCategories();
        LTVApp.movieCategories.addAll(allCategories);
        if (filteredIds == null || filteredIds.size() == 0) {
            return;
        }
        for (int i = 0; i < allCategories.size(); i++) {
            CategoryModel category = allCategories.get(i);
            for (String filteredId : filteredIds) {
                if (filteredId.equalsIgnoreCase(category.getId())) {
                    LTVApp.movieCategories.remove(category);
                }
            }
        }

    }
}
