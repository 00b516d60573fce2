/*
 * Reuses the base entry list and puts a non-clickable header text above it for the account. Each
 * onResume does one of two things: it starts an ApiTask whose ReloadUserCallback fetches the user,
 * caches it and then fills the header, or, when the cache says nobody is logged in, it blanks the
 * header. Every entry tap is gated by askLogin before the switch.
 */
package cn.alrivik.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrivik.app.activity.ConsumptionRecordActivity;
import cn.alrivik.app.activity.RechargeRecordActivity;
import cn.alrivik.app.activity.SettingActivity;
import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ReloadUserCallback;

/**
 * The Me page: the logged-in account and its 油通 balance, reloaded each time the page is shown,
 * above the entries; empty while nobody is logged in.
 */
public class MeFragment extends EntryListFragment {
    private TextView accountText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base builds this ListView and already sets its adapter and click listener, so the
        // cast holds.
        ListView listView = (ListView) super.onCreateView(inflater, container, savedInstanceState);
        accountText = new TextView(getActivity());
        // With isSelectable false, the header takes no clicks. getItemAtPosition in the base click
        // handler goes through the header-aware adapter, so positions still map to the entry
        // texts.
        listView.addHeaderView(accountText, null, false);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CacheManager.getInstance().getBoolean("isLogined")) {
            // The header changes only after a successful reload; on failure the callback toasts
            // and the previous text stays.
            new ApiTask<>(getActivity(), new ReloadUserCallback(getActivity()) {
                @Override
                protected void show(UserEntity user) {
                    accountText.setText("账户：" + user.getPhone() + "\n油通余额：" + user.getBalance() + "元");
                }
            }).execute();
        } else {
            // Clears what a former login left on screen.
            accountText.setText("");
        }
    }

    @Override
    protected String[] getEntries() {
        return new String[]{"安全设置", "消费记录", "充值记录"};
    }

    @Override
    protected void open(String entry) {
        // While logged out, every tap only brings up the login dialog.
        if (askLogin()) {
            return;
        }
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
