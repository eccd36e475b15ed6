/*
 * Exercises the live screen, through its mobile subclass, after sign-in: the channel list, a
 * locked category behind a PIN, sorting, picking chosen channels, the sports button and the live
 * search. Each test starts with the channel list fragment open under the tag fragment_main.
 * channelList looks it up again every time because playing a channel or a dismiss removes it,
 * after which the lookup returns null. The select field is set by openSelection and read by the
 * test that calls it.
 */
package com.fenridex.tvx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryFilter;
import app.ui.ChannelSelectFragment;
import app.ui.LiveSortFragment;
import app.ui.MainFragment;
import app.ui.PinFragment;

import com.fenridex.tvx.R;
import com.fenridex.tvx.TestSupport;
import com.fenridex.tvx.activities.mobile.LiveMobileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private LiveActivity live;
    private ChannelSelectFragment select;

    @Before
    public void open() {
        TestSupport.signIn();
        live = Robolectric.buildActivity(LiveMobileActivity.class).setup().get();
        // settle gives the activity time to open its channel list, which the tests then find by
        // tag.
        TestSupport.settle();
    }

    private MainFragment channelList() {
        return (MainFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_main");
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, so only visible positions
     * work; settle lets playback start and the list close.
     */
    private void chooseChannel(int position) {
        channelList().channelGrid.getLayoutManager().findViewByPosition(position).performClick();
        TestSupport.settle();
    }

    /**
     * Reads the URI of the player's current media item, so call it only after a channel has
     * started.
     */
    private String playing() {
        return live.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void theListShowsTheCategoriesAndChannelsAndAChosenChannelPlays() {
        MainFragment list = channelList();
        // Six category rows and eight channels for the category first shown; the fourth channel
        // plays stream 111 under the live path with a .ts extension.
        assertEquals(6, list.getView().<RecyclerView>findViewById(R.id.recycler_category).getAdapter().getItemCount());
        assertEquals(8, list.channelGrid.getAdapter().getItemCount());
        chooseChannel(3);
        assertEquals("http://127.0.0.1:18381/live/demo/demo123/111.ts", playing());
        assertEquals("Sport 1 HD", ((TextView) live.findViewById(R.id.txt_name)).getText().toString());
        // Playing a channel closes the channel list.
        assertNull(channelList());
    }

    @Test
    public void aChannelOfALockedCategoryAsksForThePinFirst() {
        // Marking category 13 as locked makes the eighth channel, which belongs to it, ask for the
        // PIN instead of playing.
        CategoryFilter.lockedCategoryIds.add("13");
        channelList().choose(channelList().channels.get(7));
        TestSupport.settle();
        PinFragment pin = (PinFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        // OK with an empty field and OK with a wrong PIN each show a toast and keep the dialog;
        // 0000, the default parental PIN, lets the channel play and closes the list.
        pin.okButton.performClick();
        assertEquals("Please put the pin code", ShadowToast.getTextOfLatestToast());
        pin.pinField.setText("9999");
        pin.okButton.performClick();
        assertEquals("Pin code is incorrect", ShadowToast.getTextOfLatestToast());
        pin.pinField.setText("0000");
        pin.okButton.performClick();
        TestSupport.settle();
        assertEquals("http://127.0.0.1:18381/live/demo/demo123/131.ts", playing());
        assertNull(channelList());
    }

    @Test
    public void theSortChoiceReordersTheChannels() {
        channelList().dismiss();
        TestSupport.click(live, R.id.btn_sort);
        LiveSortFragment sort = (LiveSortFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_live_sort");
        // The third sort option is picked; after OK the channel list is open again and its first
        // channel follows the new order.
        sort.groupsList.getLayoutManager().findViewByPosition(2).performClick();
        sort.okButton.performClick();
        TestSupport.settle();
        assertEquals("Business Today", channelList().channels.get(0).getName());
    }

    /**
     * Opens the channel picker, keeps it in select, and returns the layout manager of its rows so
     * the tests can click them by position.
     */
    private RecyclerView.LayoutManager openSelection() {
        TestSupport.click(live, R.id.btn_select);
        TestSupport.settle();
        select = (ChannelSelectFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_select");
        return select.getView().<RecyclerView>findViewById(R.id.recycler_channel).getLayoutManager();
    }

    @Test
    public void theChosenChannelsCountUpTo300AndAreKeptAsTheLiveFavourites() {
        channelList().dismiss();
        RecyclerView.LayoutManager rows = openSelection();
        // Two clicks check two rows, and the counter shows them against the limit of 300; the
        // selection view is visible while something is chosen.
        rows.findViewByPosition(0).performClick();
        rows.findViewByPosition(1).performClick();
        assertEquals("2/300", select.countText.getText().toString());
        assertEquals(View.VISIBLE, select.selectionView.getVisibility());
        TestSupport.settle();
        // Clicking the first row again unchecks it, leaving one choice.
        rows.findViewByPosition(0).performClick();
        assertEquals("1/300", select.countText.getText().toString());
        // After the picker closes, the remaining choice is the only channel in the list's second
        // category, and reopening the picker restores both the count and the check on the second
        // row.
        select.dismiss();
        TestSupport.click(live, R.id.btn_channels);
        TestSupport.settle();
        channelList().getView().<RecyclerView>findViewById(R.id.recycler_category).getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("Business Today", channelList().channels.get(0).getName());
        assertEquals(1, channelList().channels.size());
        channelList().dismiss();
        rows = openSelection();
        assertEquals("1/300", select.countText.getText().toString());
        assertTrue(((CheckedTextView) rows.findViewByPosition(1)).isChecked());
    }

    @Test
    public void theSportsButtonOpensTheSportsPage() {
        assertEquals("Sports", ((TextView) live.findViewById(R.id.btn_sports)).getText().toString());
        TestSupport.click(live, R.id.btn_sports);
        assertEquals(zz.XplaySports.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchFindsChannelsByNameAndOpensOne() {
        // is_live true makes the search look through channels. sport matches two. The intent from
        // the first result, given to a new live screen, plays the same stream 111 as in the list
        // test.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("is_live", true)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("sport");
        TestSupport.settle();
        assertEquals(2, search.firstList.getAdapter().getItemCount());
        search.firstList.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        live = Robolectric.buildActivity(LiveMobileActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:18381/live/demo/demo123/111.ts", playing());
    }
}
