/*
 * A plain EditText set to hidden-text input. The password is read exactly as typed and cleared by
 * setting null text. requestInputFocus brings up the soft keyboard through EditTextHelper.
 */
package cn.alrivik.app.widget.gridpasswdwidget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.alrivik.app.util.EditTextHelper;

/**
 * Input for the payment password, which is the login password: taken as typed.
 */
public class GridPasswordView extends EditText {

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void requestInputFocus() {
        EditTextHelper.showKeyboard(this, getContext());
    }

    /**
     * Returns an empty string after clearPassword, since a TextView stores null text as empty.
     */
    public String getPassword() {
        return getText().toString();
    }

    public void clearPassword() {
        setText(null);
    }
}
