/*
 * Lists four account-bound entries. A tap while logged out only shows the login dialog; otherwise
 * the matching screen opens.
 */
package cn.alrivik.app.fragment;

import android.content.Intent;

import cn.alrivik.app.activity.CouponsActivity;
import cn.alrivik.app.activity.GoldMedalAmbActivity;
import cn.alrivik.app.activity.MicroVipActivity;
import cn.alrivik.app.activity.SpreadCodeActivity;

public class WelfareFragment extends EntryListFragment {

    @Override
    protected String[] getEntries() {
        return new String[]{"我的优惠券", "微尊享会员", "金牌大使", "我的推广码"};
    }

    @Override
    protected void open(String entry) {
        if (askLogin()) {
            return;
        }
        switch (entry) {
            case "我的优惠券":
                CouponsActivity.start(getActivity());
                break;
            case "微尊享会员":
                MicroVipActivity.start(getActivity());
                break;
            case "金牌大使":
                GoldMedalAmbActivity.start(getActivity());
                break;
            case "我的推广码":
                // Opened by an explicit Intent with no extras, where the other three go through
                // their activity's static start.
                startActivity(new Intent(getActivity(), SpreadCodeActivity.class));
                break;
            default:
                break;
        }
    }
}
