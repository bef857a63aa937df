// Stand-in for lingber's DataGridView, written for this project from the app's calls: the app only
// finds it in a layout, so it is a plain View.
package com.lingber.mycontrol.datagridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DataGridView extends View {

    public DataGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
