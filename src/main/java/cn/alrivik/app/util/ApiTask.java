package cn.alrivik.app.util;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Runs a request off the UI thread and hands its result back on the UI thread, unless the
 * screen is closing by then.
 */
public class ApiTask<T> extends AsyncTask<Void, Void, T> {

    public interface Callback<T> {
        T request();

        void onResult(T result);
    }

    private final Activity activity;
    private final Callback<T> callback;

    public ApiTask(Activity activity, Callback<T> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected T doInBackground(Void... params) {
        return callback.request();
    }

    @Override
    protected void onPostExecute(T result) {
        if (!activity.isFinishing()) {
            callback.onResult(result);
        }
    }
}
