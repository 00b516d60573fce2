/*
 * Adds one selected position to BaseListAdapter, starting at the first row, which callers read
 * back by index or as the item.
 */
package cn.alrivik.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list adapter that keeps one selected row.
 */
public abstract class SelectableAdapter<T> extends BaseListAdapter<T> {
    private int selectedIndex = 0;

    public SelectableAdapter(Context context, List<T> list, int layout) {
        super(context, list, layout);
    }

    /**
     * No range check is made here; notifyDataSetChanged makes the list redraw its rows so the new
     * choice shows.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Gives null on an empty list instead of asking for row 0.
     */
    public T getSelectedItem() {
        return getCount() == 0 ? null : getItem(selectedIndex);
    }
}
