package cn.alrivik.app.activity;

/**
 * Reports the seconds left once a second, down to 0; stops early when the screen clears keepCountdown.
 */
public class CountdownRunnable implements Runnable {
    private final RegisterActivity activity;
    private final int count;

    public CountdownRunnable(RegisterActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        for (int left = count; left >= 0 && activity.keepCountdown; left--) {
            activity.countdownHandler.obtainMessage(0, left).sendToTarget();
            if (left > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
