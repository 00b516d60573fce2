/*
 * Binds each Coupon to the item_coupon layout, formatting its fields with string resources from
 * the adapter's context.
 */
package cn.alrivik.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.Coupon;

/**
 * A coupon row: value, minimum spend, station, expiry and status (0 未使用, 1 已使用, 2 已过期).
 */
public class CouponListAdapter extends BaseListAdapter<Coupon> {

    /**
     * The layout is fixed here, so callers pass only the context and the list.
     */
    public CouponListAdapter(Context context, List<Coupon> coupons) {
        super(context, coupons, R.layout.item_coupon);
    }

    /**
     * The expiry has each "T" replaced by a space, so a date and time joined by T read as two
     * parts. The status is used directly as an index into coupon_status, so it must lie between 0
     * and the array's length minus 1.
     */
    @Override
    protected void convert(View view, Coupon coupon, int position) {
        ((TextView) view.findViewById(R.id.value)).setText(coupon.getValue() + "元");
        ((TextView) view.findViewById(R.id.minimum)).setText(
                getContext().getString(R.string.str_coupon_minimum, coupon.getMinimum()));
        ((TextView) view.findViewById(R.id.station)).setText(coupon.getStationName());
        ((TextView) view.findViewById(R.id.expire_time)).setText(
                getContext().getString(R.string.str_coupon_expire, coupon.getExpireTime().replace("T", " ")));
        ((TextView) view.findViewById(R.id.status)).setText(
                getContext().getResources().getStringArray(R.array.coupon_status)[coupon.getStatus()]);
    }
}
