/*
 * Shows the details of one order, which start() passes in as a Serializable extra named "order".
 * onCreate reads the extra before initViews fills the text views from the order and its oil
 * detail. With no order, every view keeps its layout text. With no oil detail, only the oil name
 * and the three price views keep theirs.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.OilDetail;
import cn.alrivik.app.api.entity.Order;
import cn.alrivik.app.widget.TitleLayout;

public class ConsumptionRecordDetailActivity extends BaseActivity {
    private TextView timeText = null;
    private TextView oilText = null;
    private TextView stationText = null;
    private TextView orderIdText = null;
    private TextView moneyText = null;
    private TextView realPayText = null;
    private TextView buyAmountText = null;
    private TextView saveText = null;
    private TextView tipText = null;
    private TextView marketPriceText;
    private TextView stationPriceText;
    private TextView actualPriceText;
    private Order order = null;

    public static void start(Context context, Order order) {
        Intent intent = new Intent(context, ConsumptionRecordDetailActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_record_detail);

        order = (Order) getIntent().getSerializableExtra("order");

        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setBackVisible(true);
        titleLayout.setTitle(R.string.str_consumption_record_detail);
    }

    private void initViews() {
        timeText = (TextView) findViewById(R.id.time);
        oilText = (TextView) findViewById(R.id.oil);
        stationText = (TextView) findViewById(R.id.station);
        orderIdText = (TextView) findViewById(R.id.order_id);
        moneyText = (TextView) findViewById(R.id.money);
        realPayText = (TextView) findViewById(R.id.real_pay);
        buyAmountText = (TextView) findViewById(R.id.buy_oil_amount);
        saveText = (TextView) findViewById(R.id.save);
        tipText = (TextView) findViewById(R.id.tip);

        marketPriceText = (TextView) findViewById(R.id.market_price);
        stationPriceText = (TextView) findViewById(R.id.station_price);
        actualPriceText = (TextView) findViewById(R.id.youtong_price);

        if (order != null) {
            // Turns a time shaped like "YYYY-MM-DDTHH:MM:SS.fff" into "YYYY/MM/DD HH:MM:SS.fff".
            // replace swaps every "-" and every "T" in the string, not just the first.
            String time = order.getTime().trim().replace("-", "/").replace("T", " ");
            // Keeps the two characters after the last colon and drops the rest, so "YYYY/MM/DD
            // HH:MM:SS.fff" becomes "YYYY/MM/DD HH:MM:SS".
            time = time.substring(0, time.lastIndexOf(":") + 3);
            timeText.setText(time);

            OilDetail oil = order.getOil();
            stationText.setText(order.getAddress());
            // Appending "" turns the value into a String, so a numeric id is shown as text instead
            // of being taken by setText(int) as a resource id.
            orderIdText.setText(order.getId() + "");
            // Money values get the yuan suffix 元 and the volume gets the litre suffix 升. The
            // numbers appear in the default string form of their types.
            moneyText.setText(order.getAmount() + "元");
            realPayText.setText(order.getActualAmount() + "元");
            buyAmountText.setText(order.getLitres() + "升");
            saveText.setText(order.getDiscountAmount() + "元");

            if (oil != null) {
                oilText.setText(oil.getName());
                marketPriceText.setText(oil.getStandardPrice() + "");
                stationPriceText.setText(oil.getOriginalPrice() + "");
                actualPriceText.setText(oil.getActualPrice() + "");
            }
        }
    }
}
