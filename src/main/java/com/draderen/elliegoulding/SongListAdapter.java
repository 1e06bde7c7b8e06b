/*
 * Binds each title string to a row inflated from the listemiz layout, writing only the text view
 * with id item. The title array is given to both the superclass and the titles field.
 */
package com.draderen.elliegoulding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class SongListAdapter extends ArrayAdapter<String> {
    private Activity activity;
    private Integer[] iconIds;
    private String[] titles;

    public SongListAdapter(final Activity activity, final String[] array) {
        // The superclass gets the same array, so getCount equals titles.length and every position
        // passed to getView is a valid index into titles.
        super(activity, R.layout.listemiz, array);
        this.activity = activity;
        this.titles = array;
        this.iconIds = iconIds;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        final LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        final View row = layoutInflater.inflate(R.layout.listemiz, null, true);
        ((TextView) row.findViewById(R.id.item)).setText(this.titles[position]);
        row.findViewById(R.id.icon);
        row.findViewById(R.id.icon1);
        return row;
    }
}
