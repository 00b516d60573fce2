package cn.alrivik.app.fragment;

import cn.alrivik.app.activity.SettingActivity;

public class MeFragment extends EntryListFragment {

    @Override
    protected String[] getEntries() {
        return new String[]{"安全设置"};
    }

    @Override
    protected void open(String entry) {
        switch (entry) {
            case "安全设置":
                SettingActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}
