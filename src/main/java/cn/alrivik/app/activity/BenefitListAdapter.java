/*
 * Shows a list of drawable resource ids, setting each row's icon from the id at that position.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.BaseListAdapter;

/**
 * One benefit per row, shown by its icon.
 */
public class BenefitListAdapter extends BaseListAdapter<Integer> {

    public BenefitListAdapter(GoldMedalAmbActivity activity, Context context, List<Integer> icons, int layout) {
        super(context, icons, layout);
    }

    /**
     * The list holds resource ids, so each one goes to setImageResource as is.
     */
    @Override
    protected void convert(View view, Integer icon, int position) {
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(icon);
    }
}
