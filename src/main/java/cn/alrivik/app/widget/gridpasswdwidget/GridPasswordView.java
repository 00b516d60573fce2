package cn.alrivik.app.widget.gridpasswdwidget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.alrivik.app.util.EditTextHelper;

/**
 * Input for the 6-digit payment password.
 */
public class GridPasswordView extends EditText {

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public void requestInputFocus() {
        EditTextHelper.showKeyboard(this, getContext());
    }

    public String getPassword() {
        return getText().toString();
    }

    public void clearPassword() {
        setText(null);
    }
}
