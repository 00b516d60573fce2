/*
 * Binds each CommonItem to the item_micro_vip layout, loading the logo through the shared
 * ImageLoader and formatting the balance and slogans.
 */
package cn.alrivik.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.CommonItem;

/**
 * A member account row: station logo and name, the balance there and the station's slogans.
 */
public class MicroVipAdapter extends BaseListAdapter<CommonItem> {

    /**
     * The layout is fixed here, so callers pass only the context and the list.
     */
    public MicroVipAdapter(Context context, List<CommonItem> items) {
        super(context, items, R.layout.item_micro_vip);
    }

    @Override
    protected void convert(View view, CommonItem item, int position) {
        // The logo goes through ImageLoader rather than being set directly, so the image is loaded
        // by that library and shown in the row's logo view.
        ImageLoader.getInstance().displayImage(item.getLogoUrl(), (ImageView) view.findViewById(R.id.logo));
        ((TextView) view.findViewById(R.id.station)).setText(item.getStationName());
        ((TextView) view.findViewById(R.id.balance)).setText(
                getContext().getString(R.string.str_vip_balance, item.getAccountBalance()));
        ((TextView) view.findViewById(R.id.slogans)).setText(
                item.getSlogans() == null ? "" : TextUtils.join("\n", item.getSlogans()));
    }
}
