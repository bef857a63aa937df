/*
 * Shows InformationListBean articles with the same layout and the same steps as the other
 * information-list adapter: thumbnail from a full or base-prefixed URL, title, summary, time, a
 * screen-scaled image size, and a tap that opens CommonWebA by id.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.InformationListBean;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterInformationList extends CommonAdapter<InformationListBean> {
    public AdapterInformationList(Context context, List<InformationListBean> datas) {
        super(context, R.layout.i_mine, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InformationListBean bean, int position) {

        RoundedImageView ivLogo = holder.getView(R.id.iv_logo);

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);

        // A relative img_url is joined to a fixed base URL, while one starting with "http" is used
        // unchanged; a load error falls back to placeholder_300_300.
        Glide.with(mContext)
                .load(bean.img_url.startsWith("http") ? bean.img_url : "http://app.recycling.example/"+bean.img_url)
                .error(R.mipmap.placeholder_300_300)
                .into(ivLogo);

        tvTitle.setText(bean.title);
        tvContent.setText(bean.zhaiyao);
        tvTime.setText(bean.create_time);


        ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
        // For a 720-pixel-wide screen this gives 720*105/375 = 201 wide and 720*80/375 = 153 high,
        // since the multiplication happens before the integer division.
        params.width = WUtils.getScreenWidth(mContext) * 105 / 375;
        params.height = WUtils.getScreenWidth(mContext) * 80 / 375;
        ivLogo.setLayoutParams(params);

        // Each row opens the detail web page for its own bean id with the same title and trailing
        // 0.
        holder.itemView.setOnClickListener(v -> CommonWebA.enterThis(mContext,"资讯详情",bean.id,0));
    }
}
