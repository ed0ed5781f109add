/*
 * Base for the tab lists: onCreateView builds the GridView, registers the subclass as its class's
 * instance, loads the raw items once and calls refreshList. refreshList can then run again to
 * filter and sort those loaded items again without a rescan, and items always follows the
 * adapter's order so that taps map by position. The host must be MainActivity, whose search field
 * and sort setting are read here.
 */
package fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.R;

import java.util.ArrayList;

import data.MediaRepository;
import model.MediaItem;
import n4.DefaultPreferences;
import overlay.OverlayFragment;

/**
 * A list of media in one GridView, two columns in grid mode and one in list mode; refreshList
 * filters it by MainActivity.searchEditText and sorts it by the stored order. A tap plays a video.
 */
public abstract class MediaListFragment extends Fragment implements AdapterView.OnItemClickListener {
    /** The stored flag of grid mode. */
    public static final String GRID_KEY = "grid";
    public GridView gridView;
    public ArrayList<MediaItem> items = new ArrayList<>();
    /** The items as loaded when the view was made, before filtering and sorting. */
    public ArrayList<MediaItem> loaded;

    public static boolean isGrid(Context context) {
        return DefaultPreferences.get(context, Boolean.class, GRID_KEY, false);
    }

    /** Makes this fragment its class's instance, the one on screen. */
    abstract void setInstance();

    /** The items before filtering and sorting. */
    abstract ArrayList<MediaItem> load();

    String label(MediaItem item) {
        return item.name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = new GridView(getActivity());
        gridView.setBackgroundColor(Color.WHITE);
        // The column count is read only here, so a change of mode takes effect when the view is
        // made again.
        gridView.setNumColumns(isGrid(getActivity()) ? 2 : 1);
        gridView.setOnItemClickListener(this);
        setInstance();
        // Loaded once per view; later refreshes work from this list.
        loaded = load();
        refreshList();
        return gridView;
    }

    public void refreshList() {
        String query = MainActivity.searchEditText.getText().toString();
        // Builds a new items list from loaded, so repeated refreshes never narrow a list that is
        // already filtered.
        items = MediaRepository.filterAndSort(loaded, query, ((MainActivity) getActivity()).prefsHelper.getSortOrder());
        ArrayList<String> labels = new ArrayList<>();
        for (MediaItem item : items) {
            labels.add(label(item));
        }
        // Labels are built in the same order as items, so a tapped position indexes items
        // directly.
        gridView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
    }

    /** Plays the tapped video in MainContainer11111. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The player container is made visible before the fragment is added to it.
        getActivity().findViewById(R.id.MainContainer11111).setVisibility(View.VISIBLE);
        show(R.id.MainContainer11111, new OverlayFragment(), "path", items.get(position).path);
    }

    /** Adds fragment to the container, with path as its argument under key. */
    void show(int containerId, Fragment fragment, String key, String path) {
        Bundle arguments = new Bundle();
        arguments.putString(key, path);
        fragment.setArguments(arguments);
        // The fragment is added without a back stack entry, and commit schedules the transaction
        // rather than running it at once.
        FragmentTransaction transaction = new BackStackRecord(((MainActivity) getActivity()).getSupportFragmentManager());
        transaction.doAddOp(containerId, fragment, null, 1);
        transaction.commit();
    }
}
