/*
 * Renders the user's identities as square tiles, each with an icon chosen from its id and its
 * name, and switches the app into the chosen identity on tap. convert sizes the tile, maps the id
 * to a drawable, then installs a click handler. That handler calls AppControl.finishAllActivity
 * and opens MainActivity with the id as an int.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.utils.AppControl;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSelectIdentity extends CommonAdapter<UserInfoBean.IdentityBean> {

    private RoundedImageView ivBg;
    private ImageView ivLogo;
    private TextView tvTitle;


    public AdapterSelectIdentity(Context context, List<UserInfoBean.IdentityBean> datas) {
        super(context, R.layout.i_select_identity, datas);
    }

    @Override
    protected void convert(ViewHolder holder, UserInfoBean.IdentityBean bean, int position) {
        ivBg = holder.getView(R.id.iv_bg);
        ivLogo = holder.getView(R.id.iv_logo);
        tvTitle = holder.getView(R.id.tv_title);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each tile gets a third of the screen width less 60dp. On a 1080 px wide screen where
        // dp2px(60) is 180, that is (1080 - 180) / 3 = 300 px for both width and height.
        int width = WUtils.getScreenWidth(mContext) - WUtils.dp2px(60.0F);
        layoutParams.height = layoutParams.width = width / 3;
        // Ids "6" to "13" get their own icon, and any other id keeps identity_info. bean.id must
        // not be null, since a switch on a null String throws NullPointerException.
        int resID = R.drawable.identity_info;
        switch (bean.id) {
            case "6":
                resID = R.drawable.identity_admin;
                break;
            case "7":
                resID = R.drawable.identity_businessman;
                break;
            case "8":
                resID = R.drawable.identity_salesman;
                break;
            case "9":
                resID = R.drawable.identity_schedul;
                break;
            case "10":
                resID = R.drawable.identity_driver;
                break;
            case "11":
                resID = R.drawable.identity_tear_leader;
                break;
            case "12":
                resID = R.drawable.identity_pre_handle;
                break;
            case "13":
                resID = R.drawable.identity_tear;
                break;
        }
        ivLogo.setImageResource(resID);
        tvTitle.setText(bean.name);
        holder.itemView.setOnClickListener(v -> {
            // finishAllActivity runs before the new screen is opened. The id is then parsed with
            // Integer.parseInt, so it must be a decimal integer string or the tap throws
            // NumberFormatException.
            AppControl.getInstance().finishAllActivity();
            MainActivity.enterThis(mContext, Integer.parseInt(bean.id));
        });
    }
}
