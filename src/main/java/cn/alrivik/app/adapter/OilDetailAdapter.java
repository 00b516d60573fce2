/*
 * Binds each OilDetail to oil_detail_list_item, showing its name and three prices, each formatted
 * with the item's unit.
 */
package cn.alrivik.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.OilDetail;

import java.util.List;

/** A station's oils with their listed, member (油通) and standard prices. */
public class OilDetailAdapter extends BaseListAdapter<OilDetail> {

    /**
     * The layout is fixed here, so callers pass only the context and the list.
     */
    public OilDetailAdapter(Context context, List<OilDetail> list) {
        super(context, list, R.layout.oil_detail_list_item);
    }

    @Override
    protected void convert(View view, OilDetail item, int position) {
        // The context is fetched once per row and reused for the three string lookups. Each format
        // string takes the price first and the unit second.
        Context context = getContext();
        ((TextView) view.findViewById(R.id.oil_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.oil_original_price))
                .setText(context.getString(R.string.str_oil_original_price, item.getOriginalPrice(), item.getUnit()));
        ((TextView) view.findViewById(R.id.oil_actual_price))
                .setText(context.getString(R.string.str_oil_actual_price, item.getActualPrice(), item.getUnit()));
        ((TextView) view.findViewById(R.id.oil_standard_price))
                .setText(context.getString(R.string.str_oil_standard_price, item.getStandardPrice(), item.getUnit()));
    }
}
