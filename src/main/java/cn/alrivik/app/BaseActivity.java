/*
 * Registers each screen with ActivityStack when it is created and unregisters it when it is
 * destroyed. Subclasses also get the title bar from their layout.
 */
package cn.alrivik.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.alrivik.app.widget.TitleLayout;

/**
 * Base of every screen: keeps the screen in ActivityStack while it lives.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public TitleLayout getTitleLayout() {
        // Returns null when the current layout has no view with the title_layout id.
        return (TitleLayout) findViewById(R.id.title_layout);
    }
}
