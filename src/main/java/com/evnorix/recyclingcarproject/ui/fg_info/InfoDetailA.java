/*
 * Shows the full record of one car, whose id arrives in the launching intent from enterThis.
 * onCreate binds every view, then getData fetches the detail through InfoRequest and writes each
 * field of the result into its TextView. The car image is loaded with Glide and can be tapped to
 * open a full-screen preview. Both the picture and its label are hidden when the record has no
 * image. mBean stays null until the request succeeds, and the tap handler returns early until
 * then.
 */
package com.evnorix.recyclingcarproject.ui.fg_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InfoCarDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.InfoRequest;

public class InfoDetailA extends BaseA {

    private String carId;
    private TextView tvCph;
    private TextView tvCllx;
    private TextView tvKhmc;
    private TextView tvZz;
    private TextView tvSyxz;
    private TextView tvPpxh;
    private TextView tvClsbdh;
    private TextView tvFdjh;
    private TextView tvZcrq;
    private TextView tvFzrq;
    private TextView tvDllb;
    private TextView tvHdzks;
    private TextView tvZbzl;
    private TextView tvWkcc;
    private TextView tvCustomer;
    private TextView tvId;
    private TextView tvAddress;
    private RoundedImageView ivPic;
    private TextView tvCarPic;
    /**
     * Last loaded detail. The image tap handler reads it.
     */
    private InfoCarDetailBean mBean;

    /**
     * Accepts any Context. The id goes in the "id" extra, which initView reads back.
     */
    public static void enterThis(Context context, String id) {
        Intent intent = new Intent(context, InfoDetailA.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_info_detail);
        initTitle("录入详情");
        initView();
        getData();
    }

    private void initView() {
        // Read here so that getData, which onCreate calls right after initView, has the id.
        carId = getIntent().getStringExtra("id");
        tvCph = findViewById(R.id.tv_cph);
        tvCllx = findViewById(R.id.tv_cllx);
        tvKhmc = findViewById(R.id.tv_khmc);
        tvZz = findViewById(R.id.tv_zz);
        tvSyxz = findViewById(R.id.tv_syxz);
        tvPpxh = findViewById(R.id.tv_ppxh);
        tvClsbdh = findViewById(R.id.tv_clsbdh);
        tvFdjh = findViewById(R.id.tv_fdjh);
        tvZcrq = findViewById(R.id.tv_zcrq);
        tvFzrq = findViewById(R.id.tv_fzrq);
        tvDllb = findViewById(R.id.tv_dllb);
        tvHdzks = findViewById(R.id.tv_hdzks);
        tvZbzl = findViewById(R.id.tv_zbzl);
        tvWkcc = findViewById(R.id.tv_wkcc);
        tvCustomer = findViewById(R.id.tv_customer);
        tvId = findViewById(R.id.tv_id);
        tvAddress = findViewById(R.id.tv_address);

        ivPic = findViewById(R.id.iv_pic);
        tvCarPic = findViewById(R.id.tv_car_pic);

        ivPic.setOnClickListener(v -> {
            if (mBean == null)
                return;
            // A relative image path gets a fixed host prefix. Any value beginning with "http", and
            // so also "https", is used as it is. For example, "img/1.jpg" becomes the prefix
            // followed by "img/1.jpg".
            if (!TextUtils.isEmpty(mBean.car_img)) {
                ImagePreview.getInstance()
                        .setContext(InfoDetailA.this)
                        .setImage(mBean.car_img.startsWith("http") ? mBean.car_img : "http://app.recycling.example/" + mBean.car_img)
                        .start();
            }
        });
    }

    private void getData() {
        new InfoRequest().getCarDetail(carId, this, new MvpCallBack<HttpResult<InfoCarDetailBean>>() {

            @Override
            public void onSuccess(HttpResult<InfoCarDetailBean> result, String msg) {
                // Assigned before the views are filled, so the tap handler works on the same
                // record that is shown.
                mBean = result.data;

                tvCph.setText(mBean.car_number);
                tvCllx.setText(mBean.car_type_id);
                tvKhmc.setText(mBean.car_user_name);
                tvZz.setText(mBean.car_user_address);
                tvSyxz.setText(mBean.use_type);
                tvPpxh.setText(mBean.brand_model);
                tvClsbdh.setText(mBean.vin);
                tvFdjh.setText(mBean.engine_number);
                tvZcrq.setText(mBean.registration_time);
                tvFzrq.setText(mBean.fa_time);
                tvDllb.setText(mBean.power_type);
                tvHdzks.setText(mBean.load_num);
                tvZbzl.setText(mBean.quality);
                tvWkcc.setText(mBean.size);
                // car_user_name and car_user_address are each written to two views, here and in
                // tvKhmc and tvZz above.
                tvCustomer.setText(mBean.car_user_name);
                tvId.setText(mBean.car_user_card);
                tvAddress.setText(mBean.car_user_address);
                // Glide runs only when there is a path, using the same prefix rule as the preview.
                // A failed load shows placeholder_300_300.
                if (!TextUtils.isEmpty(mBean.car_img)) {
                    Glide.with(baseContext)
                            .load(mBean.car_img.startsWith("http") ? mBean.car_img : "http://app.recycling.example/" + mBean.car_img)
                            .error(R.mipmap.placeholder_300_300)
                            .into(ivPic);
                }
                // Set on every success, so the picture and its label appear or vanish together
                // depending on car_img.
                ivPic.setVisibility(TextUtils.isEmpty(mBean.car_img) ? View.GONE : View.VISIBLE);
                tvCarPic.setVisibility(TextUtils.isEmpty(mBean.car_img) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {

            }
        });
    }


}
