/*
 * Shows image paths as a square thumbnail grid and opens a full-screen preview when one is tapped.
 * The row size comes from the screen width, a configurable side spacing and the column count. The
 * setters only affect rows bound after they are called. Paths that do not start with "http" are
 * prefixed with a fixed base URL, both for loading and for preview.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 展示图片的适配器
 */
public class AdapterShowPic extends CommonAdapter<String> {
    /**
     * Total horizontal spacing in dp that is taken off the screen width before it is split into
     * columns.
     */
    private int horizonSpace = 40;
    private int gridSize = 3;
    /**
     * Controls the visibility of each tile's delete icon. This adapter attaches no click handler
     * to that icon.
     */
    private boolean showDelete = false;

    public AdapterShowPic(Context context, List<String> list) {
        super(context, R.layout.i_show_pic, list);
    }


    public void setHorizonSpace(int horizonSpace) {
        this.horizonSpace = horizonSpace;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(ViewHolder holder, String bean, int position) {
        RoundedImageView imageView = holder.getView(R.id.image);
        ImageView ivDelete = holder.getView(R.id.delete);
        ivDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int sizeH, sizeW;
        // Side = (screen width − dp(horizonSpace) − dp(10)) / gridSize. For example, if a 1080 px
        // screen turns 40 dp and 10 dp into 120 and 30 px, each of 3 tiles is (1080 − 120 − 30) /
        // 3 = 310 px.
        sizeH = sizeW = (WUtils.getScreenWidth(mContext) - WUtils.dp2px(horizonSpace) - WUtils.dp2px(10)) / gridSize;
        params.height = sizeH;
        params.width = sizeW;
        imageView.setLayoutParams(params);
        try {
            // A failed load shows the placeholder image. The try only catches exceptions thrown
            // while the request is being set up.
            Glide.with(mContext).load(bean.startsWith("http") ? bean : "http://app.recycling.example/" + bean).error(R.mipmap.placeholder_300_300).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(v -> {
            // Prefixes the base URL on every relative path in the backing list itself, so the
            // preview gets absolute URLs. Later binds then see the prefixed strings and load them
            // unchanged.
            for (int i = 0; i < mDatas.size(); i++) {
                if (!mDatas.get(i).startsWith("http")){
                    mDatas.set(i,"http://app.recycling.example/"+mDatas.get(i));
                }
            }
            ImagePreview.getInstance().setContext(mContext).setImageList(mDatas).setIndex(position).start();
        });
    }
}
