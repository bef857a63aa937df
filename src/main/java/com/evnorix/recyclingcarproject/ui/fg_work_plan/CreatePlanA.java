/*
 * Collects a new work plan's title, date, time and content, asks for confirmation and submits it
 * through BusinessRequest.addWorkPlan. Date and time come only from picker dialogs that write into
 * tvDate and tvTime. On success the screen returns RESULT_OK under Const.createPlan and closes. On
 * failure it stays open and shows the server message.
 */
package com.evnorix.recyclingcarproject.ui.fg_work_plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.widget.SelectDateDialog;
import com.evnorix.recyclingcarproject.widget.SelectTimeDialog;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;

/**
 * 新增计划
 */
public class CreatePlanA extends BaseA {

    private EditText etTitle;
    private TextView tvDate;
    private TextView tvTime;
    private EditText etContent;
    private TextView tvCancel;
    private TextView tvSubmit;

    /**
     * The caller receives the result under the Const.createPlan request code.
     */
    public static void enterThis(Activity activity){
        Intent intent = new Intent(activity, CreatePlanA.class);
        activity.startActivityForResult(intent,Const.createPlan);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_create_plan);
        initView();
    }

    private void initView() {
        initTitle("创建计划");
        etTitle = findViewById(R.id.et_title);
        tvDate = findViewById(R.id.tv_date);
        tvTime = findViewById(R.id.tv_time);
        etContent = findViewById(R.id.et_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);

        tvCancel.setOnClickListener(v->{
            finish();
        });

        tvSubmit.setOnClickListener(v->{
            String title = etTitle.getText().toString();
            String date = tvDate.getText().toString();
            String time = tvTime.getText().toString();
            String content = etContent.getText().toString();
            // planType is "1" when MainActivity.identity equals 7 and "2" otherwise. It is read
            // from the static field at the moment of the tap, before validation.
            String planType = MainActivity.identity == 7?"1":"2";
            // The fields are checked in order, and the first empty one shows a toast and stops.
            // For example, a filled title with an empty date shows 请选择日期, and time is never
            // checked.
            if(TextUtils.isEmpty(title)){
                showToast("请输入标题");
                return;
            }
            if(TextUtils.isEmpty(date)){
                showToast("请选择日期");
                return;
            }
            if(TextUtils.isEmpty(time)){
                showToast("请选择时间");
                return;
            }
            if(TextUtils.isEmpty(content)){
                showToast("请输入内容");
                return;
            }
            // The request goes out only after confirmation. The dialog is dismissed as soon as
            // addPlan starts, and the result arrives later through the callback.
            SimpleDialog dialog = new SimpleDialog(baseContext,"是否确定创建?");
            dialog.setResultListener(()->{
                // The last argument, which fills the planId parameter, is always "1" here.
                addPlan(title,content,date,time,planType,"1");
                dialog.dismiss();
            });
            dialog.show();
        });

        tvDate.setOnClickListener(v->{
            SelectDateDialog selectDateDialog = new SelectDateDialog(baseContext);
            selectDateDialog.setOnDialogSelectListener((index, result) -> {
                // The picker's result string is written as-is into tvDate, and submit sends
                // exactly this text.
                tvDate.setText(result);
            });
            selectDateDialog.show();
        });

        tvTime.setOnClickListener(v->{
            SelectTimeDialog dialog = new SelectTimeDialog(baseContext);
            dialog.setOnDialogSelectListener((index, result) -> {
                tvTime.setText(result);
            });
            dialog.show();
        });
    }

    private void addPlan(String title,
                         String content,
                         String date,
                         String time,
                         String planType,
                         String planId){
        new BusinessRequest().addWorkPlan(title, content, date, time,
                planType, planId, this, new MvpCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data, String msg) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onFinally(boolean success, String msg) {
                        // The server message is shown whatever the outcome. Success sets RESULT_OK
                        // and closes the screen for the opener, while failure keeps the entered
                        // fields.
                        showToast(msg);
                        if(success){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
