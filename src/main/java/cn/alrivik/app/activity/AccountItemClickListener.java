/*
 * On a tap, gives the account at that position back to the caller as the result under key item_key
 * with RESULT_OK, then closes the selection screen.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped station to the caller.
 */
public class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectRechargeAccountActivity activity;

    public AccountItemClickListener(SelectRechargeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // Putting the item as an extra requires CommonItem to be Serializable or Parcelable.
        data.putExtra("item_key", activity.adapter.getItem(position));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
