package cn.alrivik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * An adapter over the list it is given: each row inflates the layout and convert fills it.
 */
public abstract class BaseListAdapter<T> extends ArrayAdapter<T> {
    private final int layout;

    public BaseListAdapter(Context context, List<T> list, int layout) {
        super(context, layout, list);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        convert(view, getItem(position), position);
        return view;
    }

    protected abstract void convert(View view, T item, int position);
}
