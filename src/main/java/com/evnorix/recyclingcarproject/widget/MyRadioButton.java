/*
 * Both constructors pass straight to AppCompatRadioButton, so this behaves as that button does,
 * whether it is built in code or inflated from layout XML.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 首页底部的 tab 按钮
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
