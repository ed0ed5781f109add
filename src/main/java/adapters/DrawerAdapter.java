/*
 * Feeds a drawer list from two parallel sources: titles gives the row count and text, and icons
 * gives the start drawable at the same index. getView reuses a recycled row when the list offers
 * one, so every styling call runs again on each bind.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The drawer's rows: an icon and a title each. */
public class DrawerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> titles;
    public final int[] icons;

    public DrawerAdapter(Context context, ArrayList<String> titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view is taken to be a TextView made here; icons must hold at least as many
        // entries as titles.
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        row.setText(titles.get(position));
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[position], 0, 0, 0);
        row.setCompoundDrawablePadding(24);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 24, 24, 24);
        return row;
    }
}
