/*
 * Menu for entering one car's data, opened for a result by enterThis with the car id and its list
 * record. Each of the three entries starts its own input screen for that id, and a RESULT_OK
 * coming back is passed on as this activity's own result.
 */
package com.evnorix.recyclingcarproject.ui.fg_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.InfoCarListBean;
import com.evnorix.recyclingcarproject.constant.Const;

public class InfoInputA extends BaseA {

    private TextView carInfo;
    private TextView ownerInfo;
    private TextView carPic;
    private String carId;
    private InfoCarListBean mBean;

    public static void enterThis(Activity context, String id, InfoCarListBean mBean) {
        Intent intent = new Intent(context, InfoInputA.class);
        intent.putExtra("id", id);
        intent.putExtra("bean", mBean);
        // Const.perfectInfo is the request code the caller sees in its onActivityResult.
        context.startActivityForResult(intent, Const.perfectInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_info_input);
        initView();
    }

    private void initView() {
        carId = getIntent().getStringExtra("id");
        // The bean travels as a Serializable extra and is read back here.
        mBean = (InfoCarListBean) getIntent().getSerializableExtra("bean");

        initTitle("信息录入");
        carInfo = findViewById(R.id.car_info);
        ownerInfo = findViewById(R.id.owner_info);
        carPic = findViewById(R.id.car_pic);

        carInfo.setOnClickListener(v -> {
            CarInfoInputA.enterThis(baseContext, carId);
        });
        ownerInfo.setOnClickListener(v -> {
            OwnerInfoInputA.enterThis(baseContext, carId);
        });
        carPic.setOnClickListener(v -> {
            CarPicInputA.enterThis(baseContext, carId);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so RESULT_OK from any screen started from here sets
        // RESULT_OK for this activity too.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
        }
    }
}
