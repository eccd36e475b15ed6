/*
 * Handles a channel checkbox toggle in ChannelSelectFragment. It stores the new favorite flag
 * through Database, keeps the owner's selectedNames list in step, switches between the selection
 * view and the two empty-state views, and pushes the list to the adapter and the counter text.
 */
package app.ui;

import android.view.View;

import app.callback.ItemCheckCallback;
import app.selection.SelectionCallback;

import com.fenridex.tvx.models.EPGChannel;

import java.util.Collections;

import data.Database;

public final class ChannelSelectionListener implements ItemCheckCallback, SelectionCallback {

    public final ChannelSelectFragment owner;

    public ChannelSelectionListener(ChannelSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChannelToggled(Object channelObj, Object unused, Object checkedObj) {
        ChannelSelectFragment fragment = this.owner;
        EPGChannel channel = (EPGChannel) channelObj;
        boolean isChecked = ((Boolean) checkedObj).booleanValue();
        // The checked flag is the state before the toggle, so the flag written is its inverse. An
        // unchecked channel becomes a favorite and is added below. The completion callback ignores
        // its result.
        Database.getInstance().setFavorite(channel.getName(), !isChecked, changed -> { });
        if (!isChecked) {
            // The contains check keeps a name from being added twice.
            if (!fragment.selectedNames.contains(channel.getName())) {
                fragment.selectedNames.add(channel.getName());
            }
        } else if (fragment.selectedNames.contains(channel.getName())) {
            // removeAll with a singleton list drops every copy of the name, not only the first.
            fragment.selectedNames.removeAll(Collections.singletonList(channel.getName()));
        }
        if (fragment.selectedNames.size() > 0) {
            fragment.selectionView.setVisibility(View.VISIBLE);
            fragment.noSelectionView.setVisibility(View.GONE);
            fragment.noSelectionHintView.setVisibility(View.GONE);
        } else {
            fragment.selectionView.setVisibility(View.GONE);
            fragment.noSelectionView.setVisibility(View.VISIBLE);
            fragment.noSelectionHintView.setVisibility(View.VISIBLE);
        }
        fragment.channelAdapter.setSelectedNames(fragment.selectedNames);
        // For example, 12 selected names show "12/300". This code only displays the 300 and does
        // not stop selections beyond it.
        fragment.countText.setText(fragment.selectedNames.size() + "/300");
    }
}
