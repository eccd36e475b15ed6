/*
 * Lists every live channel as a checkable row and counts the chosen names out of 300. Rows are
 * checked when their names appear among the channels of category "resume_id". On creation it reads
 * those names, then all channels through "all_id", both with sort code 0. It hands the name list
 * itself to the adapter, so both share one list. A row click sends the channel and its checked
 * state at bind time through the ItemCheckCallback. The adapter refuses to check a new row once
 * 300 names are chosen.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCheckCallback;
import app.data.AppPrefs;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.EPGChannel;
import com.fenridex.tvx.models.WordModels;

import java.util.ArrayList;
import java.util.List;

import data.Database;

/**
 * Choosing live channels by name, up to 300, with the count of the chosen ones: they are the live
 * favourites (data.Database), which the channel list shows under Favorites.
 */
public class ChannelSelectFragment extends DialogFragment {

    /**
     * newInstance sets this rather than the attached activity; onCreateView needs it for the words
     * and the layout manager.
     */
    public Context context;
    /**
     * The adapter receives this same list object, so names added here show in its checks after
     * rebinding.
     */
    public List<String> selectedNames = new ArrayList<>();
    public View selectionView;
    public View noSelectionView;
    public View noSelectionHintView;
    public ChannelAdapter channelAdapter;
    public TextView countText;

    public static ChannelSelectFragment newInstance(Context context) {
        ChannelSelectFragment fragment = new ChannelSelectFragment();
        fragment.context = context;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channel_select, container, false);
        WordModels words = AppPrefs.getWordModels(context);
        selectionView = rootView.findViewById(R.id.txt_selected);
        noSelectionView = rootView.findViewById(R.id.txt_no_selection);
        noSelectionHintView = rootView.findViewById(R.id.txt_no_selection_hint);
        countText = rootView.findViewById(R.id.txt_count);
        ((TextView) selectionView).setText(words.getSelected_channels());
        ((TextView) noSelectionView).setText(words.getNo_selection());
        ((TextView) noSelectionHintView).setText(words.getNo_selection_hint());
        // Channels are matched by name, so two channels with the same name are checked and
        // unchecked together.
        for (EPGChannel channel : Database.getInstance().getChannels(new CategoryModel("resume_id", ""), "", 0)) {
            selectedNames.add(channel.getName());
        }
        // With no chosen names, the header is hidden and the empty message and hint show instead.
        boolean chosen = !selectedNames.isEmpty();
        selectionView.setVisibility(chosen ? View.VISIBLE : View.GONE);
        noSelectionView.setVisibility(chosen ? View.GONE : View.VISIBLE);
        noSelectionHintView.setVisibility(chosen ? View.GONE : View.VISIBLE);
        // Example: 12 chosen names show "12/300".
        countText.setText(selectedNames.size() + "/300");
        RecyclerView list = rootView.findViewById(R.id.recycler_channel);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The callback is built on this fragment, so row clicks come back to it.
        channelAdapter = new ChannelAdapter(Database.getInstance().getChannels(new CategoryModel("all_id", ""), "", 0),
                new ChannelSelectionListener(this));
        // Setting the names after construction also triggers a full redraw.
        channelAdapter.setSelectedNames(selectedNames);
        list.setAdapter(channelAdapter);
        return rootView;
    }

    /** The channels with a check each; a click toggles one, but no more than 300 are checked. */
    public static class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<EPGChannel> channels;
        public final ItemCheckCallback callback;
        /**
         * setSelectedNames replaces this reference without copying, so the adapter sees the
         * fragment's list.
         */
        public List<String> selectedNames = new ArrayList<>();

        public ChannelAdapter(List<EPGChannel> channels, ItemCheckCallback callback) {
            this.channels = channels;
            this.callback = callback;
        }

        public void setSelectedNames(List<String> selectedNames) {
            this.selectedNames = selectedNames;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_check, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CheckedTextView row = (CheckedTextView) holder.itemView;
            EPGChannel channel = channels.get(position);
            // checked is captured at bind time and sent as the "checked before" value. The row
            // must be rebound after a toggle before its next click sees the new state.
            boolean checked = selectedNames.contains(channel.getName());
            row.setText(channel.getName());
            row.setChecked(checked);
            row.setOnClickListener(v -> {
                // An unchecked row can be checked only while fewer than 300 names are chosen;
                // unchecking always passes. Example: with 300 chosen, a click on an unchecked row
                // does nothing.
                if (checked || selectedNames.size() < 300) {
                    // The middle argument is always null here.
                    callback.onChannelToggled(channel, null, checked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
