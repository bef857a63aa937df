/*
 * Runs a search callback when the soft keyboard's Go or Search key is pressed in an EditText; it
 * first hides the keyboard, then passes the field's current text.
 */
package com.evnorix.recyclingcarproject.utils;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 描述：键盘搜索框
 */
public class EditSearchUtl {
    public static void setEditSearchListener(EditText editText, OnEditSearchCallback callback) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘。
                            WUtils.hideKeyboard(editText);
                                callback.search(editText.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the callback.
                return false;
            }
        });
    }

    public interface OnEditSearchCallback {
        void search(String value);

    }
}
