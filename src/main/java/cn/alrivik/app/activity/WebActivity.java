/*
 * Opens a screen whose title and URL come from the intent extras written by start, and loads that
 * URL into its WebView.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;

/**
 * Shows one web page under a title.
 */
public class WebActivity extends BaseActivity {

    /**
     * Callers start this screen through this method so both extras are present under the keys
     * onCreate reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getTitleLayout().setTitle(getIntent().getStringExtra("title"));
        getTitleLayout().setBackVisible(true);
        // The WebView is used with its default settings; only the URL is loaded, with no client or
        // script configuration set here.
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
