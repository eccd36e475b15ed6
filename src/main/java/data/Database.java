/*
 * Keeps one SQLite file with three tables of identical TEXT columns (live, movies, series) and a
 * favorites table of names. saveStreams replaces a whole table with a downloaded JSON list, and
 * the getters read a table back into model objects by turning each row into a JsonObject that Gson
 * maps onto the model. A query can filter by category id or name, by favourites and by a name
 * search, and it sorts in one of four orders. Favourites are matched on the stream's name, so they
 * survive a table being emptied and filled again.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.LocalStore;

import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.EPGChannel;
import com.fenridex.tvx.models.MovieModel;
import com.fenridex.tvx.models.SeriesModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded live channels, movies and series, in SQLite, and the favourites, kept by name so
 * that they outlast a new download.
 */
public class Database extends SQLiteOpenHelper {

    /**
     * setFavorite calls this on the caller's thread, before setFavorite returns.
     */
    public interface FavoriteCallback {
        void onResult(Boolean success);
    }

    public static final String LIVE = "live";
    public static final String MOVIES = "movies";
    public static final String SERIES = "series";

    /**
     * This is the union of the fields of all three kinds of stream; every table gets all of them,
     * and saveStreams keeps only these keys from the server's JSON, so any other key is dropped.
     */
    private static final String[] COLUMNS = {"num", "name", "stream_id", "series_id", "stream_icon", "cover",
            "category_id", "category_name", "container_extension", "added", "last_modified", "url"};

    /**
     * There is one shared helper, rebuilt when the running application object is no longer the one
     * it was made with, as happens when a test starts a new application.
     */
    private static Database instance;
    private final Context context;

    private Database(Context context) {
        super(context, "catalogue.db", null, 1);
        this.context = context;
    }

    /** The database of the running application. */
    public static synchronized Database getInstance() {
        LTVApp app = LTVApp.getInstance();
        if (instance == null || instance.context != app) {
            instance = new Database(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{LIVE, MOVIES, SERIES}) {
            // For example, the live table is created as "CREATE TABLE live (num TEXT, name TEXT,
            // ..., url TEXT)": the join puts " TEXT, " between names and the last one gets "
            // TEXT".
            db.execSQL("CREATE TABLE " + table + " (" + String.join(" TEXT, ", COLUMNS) + " TEXT)");
        }
        // Because the name is the primary key, each name is stored at most once, and two streams
        // with the same name share one favourite state.
        db.execSQL("CREATE TABLE favorites (name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the streams of a table with the server's list, in the server's order; each stream
     * gets the name of its category.
     */
    public void saveStreams(String table, JsonArray streams, List<CategoryModel> categories) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and all the inserts commit together; if any step throws, endTransaction rolls
        // back and the old rows remain.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (JsonElement element : streams) {
                JsonObject stream = element.getAsJsonObject();
                ContentValues values = new ContentValues();
                for (String column : COLUMNS) {
                    // A key that is missing or JSON null is skipped, which leaves that column
                    // NULL; numbers are stored as their text.
                    if (stream.has(column) && !stream.get(column).isJsonNull()) {
                        values.put(column, stream.get(column).getAsString());
                    }
                }
                // The category name is matched by id; if several categories match, the last one
                // wins, and with no match any category_name the server sent is kept.
                for (CategoryModel category : categories) {
                    if (category.getId().equals(values.getAsString("category_id"))) {
                        values.put("category_name", category.getName());
                    }
                }
                // Rows go in the server's order, so rowid keeps that order, and sort order 0 uses
                // it.
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<MovieModel> getMovies(CategoryModel category, String search, boolean m3u, int sortOrder) {
        return query(MOVIES, MovieModel.class, category, search, m3u, sortOrder, "added");
    }

    public List<SeriesModel> getSeries(CategoryModel category, String search, boolean m3u, int sortOrder) {
        return query(SERIES, SeriesModel.class, category, search, m3u, sortOrder, "last_modified");
    }

    public List<EPGChannel> getChannels(CategoryModel category, String search, int sortOrder) {
        return query(LIVE, EPGChannel.class, category, search, false, sortOrder, "added");
    }

    /**
     * A category's streams ("all_id" all of them, "resume_id" the favourites), by category name
     * for an M3U playlist and by id otherwise, whose names contain the search text, in the given
     * sort order (AppPrefs.getSortOptions).
     */
    private <T> List<T> query(String table, Class<T> type, CategoryModel category, String search, boolean m3u,
                              int sortOrder, String addedColumn) {
        // The where clause starts as an always-true "1" so that each filter below can simply
        // append " AND ...".
        String where = "1";
        List<String> args = new ArrayList<>();
        if (category.getId().equalsIgnoreCase("resume_id")) {
            where += " AND name IN (SELECT name FROM favorites)";
        } else if (!category.getId().equalsIgnoreCase("all_id")) {
            where += m3u ? " AND category_name = ?" : " AND category_id = ?";
            // Values go in as ? arguments, never into the SQL text; an M3U playlist filters on the
            // category name, any other playlist on the id.
            args.add(m3u ? category.getName() : category.getId());
        }
        if (search != null && !search.isEmpty()) {
            where += " AND name LIKE ?";
            // The search text is wrapped in %, so "new" matches "News"; SQLite's LIKE ignores
            // ASCII case, and a % or _ typed into the search acts as a wildcard.
            args.add("%" + search + "%");
        }
        // Columns are stored as TEXT, so "added" is cast before sorting: as text, "9" would come
        // before "10" in descending order, but as numbers 10 comes first, and rowid breaks ties in
        // server order.
        String[] orders = {"rowid", "CAST(" + addedColumn + " AS INTEGER) DESC, rowid",
                "name COLLATE NOCASE", "name COLLATE NOCASE DESC"};
        // An index outside 0 to 3, such as -1 or 4, falls back to the server order.
        String order = orders[sortOrder >= 0 && sortOrder < orders.length ? sortOrder : 0];
        List<T> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM "
                + table + " WHERE " + where + " ORDER BY " + order, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every value is read as a string, NULL as null; Gson then fills each model
                    // field whose @SerializedName matches a column, for example
                    // container_extension into MovieModel's extension.
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                items.add(LocalStore.GSON.fromJson(row, type));
            }
        }
        return items;
    }

    public boolean isFavorite(String name) {
        // Returns true when at least one favourites row has exactly this name.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "favorites", "name = ?", new String[]{name}) > 0;
    }

    /** Adds or removes a favourite by name; the callback hears whether anything changed. */
    public void setFavorite(String name, boolean add, FavoriteCallback callback) {
        SQLiteDatabase db = getWritableDatabase();
        boolean changed;
        if (add) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            // With CONFLICT_IGNORE, inserting a name that is already there returns -1, so changed
            // is false.
            changed = db.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
        } else {
            changed = db.delete("favorites", "name = ?", new String[]{name}) > 0;
        }
        // The callback must not be null; it runs synchronously with true only when a row was
        // inserted or deleted.
        callback.onResult(changed);
    }
}
