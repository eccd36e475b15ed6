/*
 * Shows a dialog that lists sort choices with one of them marked as current. newInstance stores
 * the context, choices, current index, header title and listener directly in fields. onCreateView
 * reads them to build a SortAdapter, whose row selections go to a SortSelectListener. The OK and
 * Cancel buttons are wired to OptionClickListener and RowClickListener with their own codes, and
 * their labels come from the stored word models.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SortAdapter;
import app.data.AppPrefs;
import app.listener.OptionClickListener;
import app.listener.RowClickListener;

import com.fenridex.tvx.R;
import com.fenridex.tvx.models.WordModels;

import java.util.List;

public class LiveSortFragment extends DialogFragment {

    public SortAdapter adapter;
    public WordModels words = new WordModels();
    public Context context;
    public List<String> choices;
    public int selectedIndex = 0;
    public String headerTitle = "";
    public SortListener sortListener;
    public Button okButton;
    public Button cancelButton;
    public RecyclerView groupsList;
    public TextView headerText;
    public static final int defaultValue = 0;

    /**
     * The values are kept only in fields, so they have to be passed here before the view is
     * created. The context in particular must not be null, because AppPrefs reads the word models
     * with it.
     */
    public static LiveSortFragment newInstance(Context context, List<String> choices, int selectedIndex, String headerTitle, SortListener sortListener) {
        LiveSortFragment fragment = new LiveSortFragment();
        fragment.context = context;
        fragment.choices = choices;
        fragment.selectedIndex = selectedIndex;
        fragment.sortListener = sortListener;
        fragment.headerTitle = headerTitle;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_sort, container, false);
        // The words are loaded before the button labels are set from them.
        this.words = AppPrefs.getWordModels(this.context);
        this.okButton = (Button) rootView.findViewById(R.id.btn_ok);
        this.cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        this.headerText = (TextView) rootView.findViewById(R.id.txt_header);
        this.groupsList = (RecyclerView) rootView.findViewById(R.id.recyclerGroups);
        this.okButton.setText(this.words.getOk());
        this.cancelButton.setText(this.words.getCancel());
        this.headerText.setText(this.headerTitle);
        this.adapter = new SortAdapter(
            this.choices,
            this.selectedIndex,
            new SortSelectListener(this, 2)
        );
        // The layout manager uses requireContext(), the fragment's attached context, rather than
        // the stored context field.
        this.groupsList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.groupsList.setAdapter(this.adapter);
        // Scrolls so the current choice is visible when the list opens. For example, index 15 in a
        // 20-row list brings row 15 into view.
        this.groupsList.scrollToPosition(this.selectedIndex);
        // Gives the list focus so D-pad navigation starts among the choices rather than on the
        // buttons.
        this.groupsList.requestFocus();
        this.okButton.setOnClickListener(new OptionClickListener(this, 11));
        this.cancelButton.setOnClickListener(new RowClickListener(this, 9));
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface SortListener {
        /**
         * Receives the chosen sort as an int.
         */
        void onSortSelected(int sortType);
    }
}
