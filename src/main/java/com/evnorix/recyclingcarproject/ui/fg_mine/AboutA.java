/*
 * Shows the "关于我们" page with the platform's contact phone, email and record number, read from an
 * AdminRuleBean cached by SpUtil under SP_Params.adminRuleData. If nothing is cached under that
 * key, the three labels keep whatever text the layout gives them.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.AdminRuleBean;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.utils.SpUtil;

/**
 * 关于我们
 */
public class AboutA extends BaseA {
    private TextView tvTel;
    private TextView tvEmail;
    private TextView tvCode;

    /**
     * Starts this activity from any Context with a plain Intent that carries no extras.
     */
    public static void enterThis(Context context) {
        Intent intent = new Intent(context, AboutA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_about);
        initView();
    }

    private void initView() {
        initTitle("关于我们");
        tvTel = findViewById(R.id.tv_tel);
        tvEmail = findViewById(R.id.tv_email);
        tvCode = findViewById(R.id.tv_code);
        // The stored object is cast to AdminRuleBean, so whatever is saved under this key must be
        // of that type.
        AdminRuleBean ruleBean = (AdminRuleBean) SpUtil.getInstance().getObject(SP_Params.adminRuleData);
        if (null != ruleBean) {
            tvTel.setText("联系电话：" + ruleBean.PA_PLATFORM_TEL);
            tvEmail.setText("联系邮箱：" + ruleBean.PA_PLATFORM_EMAIL);
            tvCode.setText("备案编号：" + ruleBean.PA_PLATFORM_BEIAN);
        }
    }
}
