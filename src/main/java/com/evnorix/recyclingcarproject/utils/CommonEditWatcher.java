/*
 * Enables a TextView used as a button while its input has text, and disables it at 30% alpha while
 * the input is empty. It takes either one EditText or a list, registers itself as the text
 * listener on each field, and sets the starting state in the constructor. In list mode the view is
 * enabled when at least one field has text.
 */
package com.evnorix.recyclingcarproject.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * 描述：输入框监听，控制按键是否可点击
 */
public class CommonEditWatcher implements TextWatcher {
    /**
     * Null in list mode; afterTextChanged checks this to pick its branch.
     */
    private  EditText editText;
    private List<EditText> editTextList;
    private  TextView textView;

    public CommonEditWatcher(EditText editText, TextView textView) {
        this.editText = editText;
        this.textView=textView;
        editText.addTextChangedListener(this);
        // Only the disabled state is set here; a field that already has text leaves the view's
        // current enabled state and alpha untouched.
        if (editText.getText().length()<1){//进入先设置按键不可点击
            textView.setEnabled(false);
            textView.setAlpha(0.3f);
        }
    }

    public CommonEditWatcher(List<EditText> editTextList, TextView textView) {
        this.editTextList=editTextList;
        this.textView=textView;
        int size=0;
        for (EditText editText:editTextList){//进入先设置按键可点击还是不可点击
            if (editText.getText().length()>0){
                size++;
            }
            editText.addTextChangedListener(this);
        }
        // size counts the fields that start with text; only a count of zero disables the view at
        // start.
        if (size==0){//进入先设置按键不可点击
            textView.setEnabled(false);
            textView.setAlpha(0.3f);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText!=null){//单个输入框监听
            if (editText.getText().toString().length()>0){
                textView.setEnabled(true);
                textView.setAlpha(1f);
            }else {
                textView.setEnabled(false);
                textView.setAlpha(0.3f);
            }
        }else {//多个输入框监听
            // Stays true only when every field is empty, and any field with text sets it to false,
            // which enables the view. Example: fields "" and "a" give false, so the view is
            // enabled.
            boolean enable=true;
            for (int i = 0; i < editTextList.size(); i++) {
                if (editTextList.get(i).getText().toString().length()!=0){
                    enable=false;
                }
            }
            if (enable){//全部为空则让按键不可点击
                textView.setEnabled(false);
                textView.setAlpha(0.3f);
            }else {
                textView.setEnabled(true);
                textView.setAlpha(1f);
            }
        }
    }
}
