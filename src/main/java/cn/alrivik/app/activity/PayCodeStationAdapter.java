/*
 * Binds each station CommonItem to one row of the pay-code station list. Selection handling comes
 * from SelectableAdapter; convert only fills the name, balance label and logo views of the row it
 * is given.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.CommonItem;

/**
 * The stations where the user may pay: name, the balance there and logo.
 */
public class PayCodeStationAdapter extends SelectableAdapter<CommonItem> {

    public PayCodeStationAdapter(PayCodeActivity activity, Context context, List<CommonItem> list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(View view, CommonItem item, int position) {
        ((TextView) view.findViewById(R.id.station_name)).setText(item.getStationName());
        ((TextView) view.findViewById(R.id.account_balance)).setText("余额：" + item.getAccountBalance() + "元");
        // Universal Image Loader fetches the logo asynchronously, so the image can appear after
        // the row is already shown.
        ImageLoader.getInstance().displayImage(item.getLogoUrl(), (ImageView) view.findViewById(R.id.station_logo));
    }
}
