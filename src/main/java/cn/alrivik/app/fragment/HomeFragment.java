package cn.alrivik.app.fragment;

import cn.alrivik.app.activity.NearByGasStationActivity;
import cn.alrivik.app.activity.RechargeActivity;
import cn.alrivik.app.activity.TabActivity;
import cn.alrivik.app.cache.CacheManager;

public class HomeFragment extends EntryListFragment {

    @Override
    protected String[] getEntries() {
        return new String[]{"附近加油站", "在线充值"};
    }

    @Override
    protected void open(String entry) {
        switch (entry) {
            case "附近加油站":
                NearByGasStationActivity.start(getActivity());
                break;
            case "在线充值":
                if (!askLogin()) {
                    RechargeActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /** Asks for login first when nobody is logged in; true when it asked. */
    private boolean askLogin() {
        if (CacheManager.getInstance().getBoolean("isLogined")) {
            return false;
        }
        ((TabActivity) getActivity()).showLoginDialog();
        return true;
    }
}
