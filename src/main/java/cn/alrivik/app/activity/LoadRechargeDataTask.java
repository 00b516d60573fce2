/*
 * Plugs into the shared user reload: the base class does the reload, and show writes the user's
 * platform balance on the recharge screen, e.g. 12.5 becomes 余额：12.5元.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.util.ReloadUserCallback;

/**
 * Reloads the user: caches it and shows the platform balance.
 */
public class LoadRechargeDataTask extends ReloadUserCallback {
    private final RechargeActivity activity;

    public LoadRechargeDataTask(RechargeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void show(UserEntity user) {
        activity.balanceText.setText("余额：" + user.getBalance() + "元");
    }
}
