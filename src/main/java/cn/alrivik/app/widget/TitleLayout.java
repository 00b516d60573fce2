/*
 * Inflates the title layout into itself and keeps references to its back button, title, right text
 * button, right image button and badge. Callers configure each part through setters for text,
 * image, click listener or visibility. The back button closes the hosting screen.
 */
package cn.alrivik.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrivik.app.R;

/**
 * The title bar of every screen: back button, title, a text button and an image button with a
 * badge on the right.
 */
public class TitleLayout extends LinearLayout {
    private final Button backButton;
    private final TextView titleText;
    private final Button rightTextButton;
    private final ImageButton rightImageButton;
    private final TextView badgeText;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_layout, this);
        backButton = (Button) findViewById(R.id.title_back_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        rightTextButton = (Button) findViewById(R.id.title_right_text_btn);
        rightImageButton = (ImageButton) findViewById(R.id.title_right_image_btn);
        badgeText = (TextView) findViewById(R.id.title_badge);
        // getContext() is cast to Activity, so this view must be inflated with an Activity
        // context, or a click throws ClassCastException.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The visibility setters use GONE, not INVISIBLE, so a hidden part gives up its space in the
     * row.
     */
    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightText(int resId) {
        rightTextButton.setText(resId);
    }

    public void setRightText(String text) {
        rightTextButton.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        rightTextButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightTextButton.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        rightImageButton.setImageResource(resId);
    }

    public void setRightImageVisible(boolean visible) {
        rightImageButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        rightImageButton.setOnClickListener(listener);
    }

    /**
     * The badge's visibility and text are set separately. setBadgeText does not show the badge,
     * and hiding it keeps the text.
     */
    public void showBadge(boolean show) {
        badgeText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBadgeText(String text) {
        badgeText.setText(text);
    }
}
