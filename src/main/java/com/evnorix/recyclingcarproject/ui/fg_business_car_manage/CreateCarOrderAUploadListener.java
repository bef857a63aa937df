/*
 * Keeps a reference to the activity and twenty-eight strings from construction, and when the
 * upload utility reports its result it passes all of them, followed by the result list, to the
 * activity's onUploadResult. The listener adds no logic of its own. Because every field is final,
 * later edits to the form do not change what is delivered.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import com.evnorix.recyclingcarproject.utils.UploadUtil;

import java.util.List;

/**
 * Hands the result of a multi-file upload back to {@link CreateCarOrderA} together with the form values
 * captured when the upload started.
 */
public final class CreateCarOrderAUploadListener implements UploadUtil.onMultiPostResultListener {
    public final CreateCarOrderA activity;
    /**
     * arg1 to arg28 are matched by position only, and all of them are Strings. The constructor
     * parameters, these fields and the onUploadResult arguments must therefore stay in the same
     * order, because the compiler cannot catch two values that are swapped.
     */
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final String arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;
    public final String arg8;
    public final String arg9;
    public final String arg10;
    public final String arg11;
    public final String arg12;
    public final String arg13;
    public final String arg14;
    public final String arg15;
    public final String arg16;
    public final String arg17;
    public final String arg18;
    public final String arg19;
    public final String arg20;
    public final String arg21;
    public final String arg22;
    public final String arg23;
    public final String arg24;
    public final String arg25;
    public final String arg26;
    public final String arg27;
    public final String arg28;

    @Override
    public final void onResult(List list) {
        // The upload result is passed last and unchanged. Since it is a raw List, nothing here
        // checks the element type.
        this.activity.onUploadResult(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13, this.arg14, this.arg15, this.arg16, this.arg17, this.arg18, this.arg19, this.arg20, this.arg21, this.arg22, this.arg23, this.arg24, this.arg25, this.arg26, this.arg27, this.arg28, list);
    }

    /**
     * Each parameter is stored in the field with the same number. For example, the value passed as
     * arg5 reaches onUploadResult as its fifth string argument.
     */
    public CreateCarOrderAUploadListener(CreateCarOrderA activity, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19, String arg20, String arg21, String arg22, String arg23, String arg24, String arg25, String arg26, String arg27, String arg28) {
        this.activity = activity;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
        this.arg15 = arg15;
        this.arg16 = arg16;
        this.arg17 = arg17;
        this.arg18 = arg18;
        this.arg19 = arg19;
        this.arg20 = arg20;
        this.arg21 = arg21;
        this.arg22 = arg22;
        this.arg23 = arg23;
        this.arg24 = arg24;
        this.arg25 = arg25;
        this.arg26 = arg26;
        this.arg27 = arg27;
        this.arg28 = arg28;
    }
}
