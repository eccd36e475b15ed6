/*
 * Fills the series screen when a category is picked: it stores the position, reads that category's
 * series from Database with the screen's playlist mode and sort order, shows the name with the
 * count, and hands the list to the grid's adapter. It also records the category list's scroll
 * position.
 */
package listeners;

import adapters.CategoryAdapter;

import com.fenridex.tvx.activities.SeriesActivity;
import com.fenridex.tvx.models.CategoryModel;

import data.Database;

/**
 * The series screen's category list; action 9: a chosen category fills the grid and the title.
 */
public final class CategoryClickListener implements CategoryAdapter.OnCategoryListener {

    public final SeriesActivity activity;
    public final int action;

    public CategoryClickListener(SeriesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onCategorySelected(CategoryModel category, int position) {
        SeriesActivity a = this.activity;
        a.categoryIndex = position;
        // An empty search adds no name filter, so every series of the category is listed.
        a.seriesList = Database.getInstance().getSeries(category, "", a.settings.isPlaylistMode(), a.sortOrder);
        // For example, "Drama" with 12 series shows "Drama(12)".
        a.categoryText.setText(category.getName() + "(" + a.seriesList.size() + ")");
        a.seriesAdapter.setItems(a.seriesList);
        // A new list starts at its top, so the old grid scroll position is dropped.
        a.seriesScrollPosition = 0;
    }

    @Override
    public final void onPositionChanged(int position) {
        activity.categoryScrollPosition = position;
    }
}
