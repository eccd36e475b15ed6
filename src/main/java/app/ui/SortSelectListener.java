package app.ui;

import app.adapter.SortAdapter;

/**
 * The sort dialog's list; action 2: the chosen row becomes the dialog's choice.
 */
public final class SortSelectListener implements SortAdapter.OnItemChosen {

    public final LiveSortFragment fragment;
    public final int action;

    /**
     * The fragment must not be null, because onItemChosen writes to it.
     */
    public SortSelectListener(LiveSortFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onItemChosen(int position) {
        // Only the chosen position is recorded here, and the list's contents are not read.
        fragment.selectedIndex = position;
    }
}
