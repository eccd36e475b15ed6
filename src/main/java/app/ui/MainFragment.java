/*
 * Builds the live channel picker. It passes the stored locked ids to CategoryFilter, then fills a
 * horizontal row from LTVApp.liveCategories and selects the first category so its channels appear.
 * Each category choice queries the database again with the sort order given at creation and lists
 * the channels as number and name. Choosing a channel opens the PIN dialog when its category is
 * locked. Otherwise the channel goes to the ChannelListener and the list closes.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import adapters.CategoryAdapter;

import app.adapter.SortAdapter;
import app.category.CategoryFilter;
import app.data.AppPrefs;
import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.fenridex.tvx.apps.LTVApp;
import com.fenridex.tvx.models.CategoryModel;
import com.fenridex.tvx.models.EPGChannel;
import com.fenridex.tvx.models.WordModels;
import com.fenridex.tvx.view.LiveHorizontalGridView;
import com.fenridex.tvx.view.LiveVerticalGridView;

import java.util.ArrayList;
import java.util.List;

import data.Database;

/**
 * The channel list of the live screen: the live categories in a row, the chosen category's
 * channels below in the live screen's sort order. A channel of a locked category asks for the
 * PIN first; a chosen channel goes to the listener and the list closes.
 */
public class MainFragment extends DialogFragment implements CategoryAdapter.OnCategoryListener {

    public interface ChannelListener {
        void onChannelSelected(EPGChannel channel);
    }

    public Context context;
    /**
     * Holds default words until onCreateView loads the stored ones.
     */
    public WordModels wordModels = new WordModels();
    public ChannelListener channelListener;
    /**
     * Sort code passed to Database.getChannels: 0 server order, 1 latest added, 2 A-Z, 3 Z-A.
     */
    public int sortOrder;
    public LocalStore store;
    /**
     * The row callback indexes into this list, so it must be in the same order as the names given
     * to the list.
     */
    public List<EPGChannel> channels = new ArrayList<>();
    public LiveVerticalGridView channelGrid;

    public static MainFragment newInstance(Context context, ChannelListener channelListener, int sortOrder) {
        MainFragment fragment = new MainFragment();
        fragment.context = context;
        fragment.channelListener = channelListener;
        fragment.sortOrder = sortOrder;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        store = new LocalStore(context);
        wordModels = AppPrefs.getWordModels(context);
        // CategoryFilter receives the stored locked ids here, before any channel can be chosen.
        CategoryFilter.loadFilteredCategories(store.getLockedCategories(), context);
        List<CategoryModel> categories = LTVApp.liveCategories;
        LiveHorizontalGridView categoryRow = rootView.findViewById(R.id.recycler_category);
        channelGrid = rootView.findViewById(R.id.recycler_channel);
        // Category 0 starts marked. The true flag makes the rows show live channel counts.
        categoryRow.setAdapter(new CategoryAdapter(context, categories, 0, true, store.isM3uMode(), false, this));
        // With no categories no channel list is built, and the grid stays empty.
        if (!categories.isEmpty()) {
            onCategorySelected(categories.get(0), 0);
        }
        return rootView;
    }

    @Override
    public void onCategorySelected(CategoryModel category, int position) {
        channels = Database.getInstance().getChannels(category, "", sortOrder);
        List<String> names = new ArrayList<>();
        for (EPGChannel channel : channels) {
            // Example: channel number 5 named "News" shows as "5  News", with two spaces.
            names.add(channel.getNum() + "  " + channel.getName());
        }
        // -1 leaves no row marked. The chosen index maps straight back to channels because the
        // names were built in the same order.
        channelGrid.setAdapter(new SortAdapter(names, -1, index -> choose(channels.get(index))));
    }

    @Override
    public void onPositionChanged(int position) {
    }

    public void choose(EPGChannel channel) {
        // A null category name becomes empty, so the M3U word check below finds no match.
        String categoryName = channel.getCategory_name() == null ? "" : channel.getCategory_name().toLowerCase();
        // In M3U mode the lock comes from words in the lower-cased category name, because those
        // streams give their category by name. Otherwise the category id is looked up in
        // CategoryFilter.lockedCategoryIds. Example: "Adult Movies" becomes "adult movies", which
        // contains "adult", so the channel is locked.
        boolean locked = store.isM3uMode()
                ? categoryName.contains("xxx") || categoryName.contains("porn") || categoryName.contains("adult")
                : CategoryFilter.lockedCategoryIds.contains(channel.getCategory_id());
        if (locked) {
            // The PIN dialog gets the parent PIN from the stored panel info. Its listener keeps
            // the channel, and this list stays open while the PIN is asked.
            PinFragment lockFragment = PinFragment.newInstance(store.getParentPin());
            lockFragment.listener = new ChannelPinListener(this, channel);
            lockFragment.show(getParentFragmentManager(), "fragment_lock");
        } else {
            channelListener.onChannelSelected(channel);
            // Closes only after the listener has received the channel.
            dismiss();
        }
    }
}
