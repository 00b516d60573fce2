package cn.alrivik.app.fragment;

import cn.alrivik.app.activity.ConsumptionRecordActivity;
import cn.alrivik.app.activity.RechargeRecordActivity;
import cn.alrivik.app.activity.SettingActivity;

public class MeFragment extends EntryListFragment {

    @Override
    protected String[] getEntries() {
        return new String[]{"安全设置", "消费记录", "充值记录"};
    }

    @Override
    protected void open(String entry) {
        switch (entry) {
            case "安全设置":
                SettingActivity.start(getActivity());
                break;
            case "消费记录":
                ConsumptionRecordActivity.start(getActivity());
                break;
            case "充值记录":
                RechargeRecordActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}
