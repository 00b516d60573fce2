/*
 * Binds each station account to a row. On every bind it reads the owning screen's selectedItem
 * field directly to decide whether the row gets the selected mark.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.BaseListAdapter;
import cn.alrivik.app.api.entity.CommonItem;

/**
 * The stations one can recharge: name, the user's balance there and logo; the current choice is marked.
 */
public class AccountAdapter extends BaseListAdapter<CommonItem> {
    /**
     * The selection screen, whose current choice is read on each bind.
     */
    private final SelectRechargeAccountActivity activity;

    public AccountAdapter(SelectRechargeAccountActivity activity, Context context, List<CommonItem> list, int layout) {
        super(context, list, layout);
        this.activity = activity;
    }

    @Override
    protected void convert(View view, CommonItem item, int position) {
        ((TextView) view.findViewById(R.id.station_name)).setText(item.getStationName());
        ((TextView) view.findViewById(R.id.account_balance)).setText("余额：" + item.getAccountBalance() + "元");
        // The image loader fetches the logo in the background and sets it on the view later.
        ImageLoader.getInstance().displayImage(item.getLogoUrl(), (ImageView) view.findViewById(R.id.station_logo));
        // Accounts are matched by station id, not by object, so a reloaded list with new objects
        // still marks the chosen station. When nothing is chosen yet, no row is marked.
        boolean selected = activity.selectedItem != null && activity.selectedItem.getStationId() == item.getStationId();
        view.findViewById(R.id.selected_mark).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
