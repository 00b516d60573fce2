/*
 * Shows or hides the soft keyboard for one EditText through InputMethodManager.
 */
package cn.alrivik.app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextHelper {

    public static void showKeyboard(EditText editText, Context context) {
        // showSoftInput acts on the focused view, so focus is requested first. SHOW_IMPLICIT marks
        // the request as not explicitly made by the user.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the field's window token, with no flags.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
