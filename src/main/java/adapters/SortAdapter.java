/*
 * Shows the sort option strings in a spinner, using the same row layout for the closed view and
 * for the drop-down list.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.fenridex.tvx.R;

import java.util.List;

/**
 * The sort spinner's entries.
 */
public class SortAdapter extends ArrayAdapter<String> {

    public SortAdapter(Context context, List<String> options) {
        super(context, R.layout.item_sort, options);
        setDropDownViewResource(R.layout.item_sort);
    }
}
