package cn.alrivik.app.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.alrivik.app.activity.TabActivity;
import cn.alrivik.app.cache.CacheManager;

/**
 * A tab's page: a plain list of entries, each opening one screen.
 */
public abstract class EntryListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /** The entries' texts, in the order shown. */
    protected abstract String[] getEntries();

    /** Opens the screen of the entry with this text. */
    protected abstract void open(String entry);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, getEntries()));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        open((String) parent.getItemAtPosition(position));
    }

    /** Asks for login first when nobody is logged in; true when it asked. */
    protected boolean askLogin() {
        if (CacheManager.getInstance().getBoolean("isLogined")) {
            return false;
        }
        ((TabActivity) getActivity()).showLoginDialog();
        return true;
    }
}
