/*
 * Shows a registration review status page that RegisterA opens after a successful registration.
 * initView sets the title, wires the back text to finish, and looks up the state icon and text.
 */
package com.evnorix.recyclingcarproject.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;

/**
 * @类描述 注册审核
 */
public class RegisterCheckA extends BaseA {

    private TextView tvBack;
    private ImageView ivState;
    private TextView tvState;

    public static void enterThis(Context context) {
        // RegisterA finishes right after calling this, so leaving this screen returns to the
        // activity beneath RegisterA.
        context.startActivity(new Intent(context, RegisterCheckA.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_register_check);
        initView();
    }

    private void initView() {
        initTitle("注册");
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivState = (ImageView) findViewById(R.id.iv_state);
        tvState = (TextView) findViewById(R.id.tv_state);
    }
}
