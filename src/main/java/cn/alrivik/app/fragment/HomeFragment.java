/*
 * Lists the four home entries and opens the screen of the tapped one. The nearby-stations screen
 * opens for anyone. The other three first go through askLogin and open only when it did not have
 * to ask.
 */
package cn.alrivik.app.fragment;

import cn.alrivik.app.activity.NearByGasStationActivity;
import cn.alrivik.app.activity.PayCodeActivity;
import cn.alrivik.app.activity.QuicklyGasActivity;
import cn.alrivik.app.activity.RechargeActivity;

public class HomeFragment extends EntryListFragment {

    @Override
    protected String[] getEntries() {
        return new String[]{"附近加油站", "快速加油", "支付码", "在线充值"};
    }

    @Override
    protected void open(String entry) {
        // Matched on the exact texts from getEntries, so a text changed in only one of the two
        // places falls to default, and the tap does nothing.
        switch (entry) {
            case "附近加油站":
                NearByGasStationActivity.start(getActivity());
                break;
            case "快速加油":
                if (!askLogin()) {
                    QuicklyGasActivity.start(getActivity());
                }
                break;
            case "支付码":
                if (!askLogin()) {
                    PayCodeActivity.start(getActivity(), null, 0);
                }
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
}
