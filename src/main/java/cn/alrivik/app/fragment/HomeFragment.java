package cn.alrivik.app.fragment;

public class HomeFragment extends EntryListFragment {

    @Override
    protected String[] getEntries() {
        return new String[]{};
    }

    @Override
    protected void open(String entry) {
        switch (entry) {
            default:
                break;
        }
    }
}
