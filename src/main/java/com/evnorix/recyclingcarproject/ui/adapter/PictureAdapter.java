/*
 * A grid adapter for picked pictures or a video, backed by a list of path strings. While fewer
 * than maxLength items are stored, it adds one extra "add" tile after them. Binding tags each tile
 * as "add" or "normal", and that tag decides both how the tile is drawn and whether a tap asks the
 * listener to add items or opens a full-screen preview. A delete tap removes the entry from the
 * list, refreshes the grid and then tells the listener.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureHolder> {
    private final Context mContext;
    /**
     * This is the upper limit on items before the add tile disappears; video mode forces it to 1.
     */
    private int maxLength = 3;//最大上传张数/视频
    /**
     * A value of 0 means the default upload_pic icon is used for the add tile.
     */
    private int addResource = 0;
    private int gridSize = 3;
    private boolean isVideo = false;

    private RequestOptions normalOptions = new RequestOptions().centerCrop()
            .error(R.mipmap.placeholder_300_300);

    private final List<String> mData = new ArrayList<>();
    private PictureClickListener listener;

    /**
     * Turning video on caps maxLength at 1. Turning it off leaves maxLength unchanged.
     */
    public void setVideo(boolean video) {
        isVideo = video;
        if (isVideo) {
            maxLength = 1;
        }
        notifyDataSetChanged();
    }

    public boolean getVideo() {
        return isVideo;
    }

    public PictureAdapter(Context context) {
        this(context, false);
    }

    /**
     * Video mode overrides the default maxLength of 3 with 1.
     */
    public PictureAdapter(Context context, boolean isVideo, int gridSize) {
        mContext = context;
        this.isVideo = isVideo;
        if (this.isVideo) {
            maxLength = 1;
        }
        this.gridSize = gridSize;
    }

    public PictureAdapter(Context context, boolean isVideo) {
        this(context, isVideo, 3);
    }

    /**
     * This does not refresh the grid; the new limit shows on the next notify. A later
     * setVideo(true) overrides it.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setAddResource(int addResource) {
        this.addResource = addResource;
    }

    /**
     * The live backing list is returned, so caller changes alter what the adapter shows without a
     * refresh.
     */
    public List<String> getData() {
        LogUtil.d("获取目前数据" + mData);
        return mData;
    }

    public void addData(String item) {
        mData.add(item);
        LogUtil.d("添加了一条数据后" + mData.toString());
        notifyDataSetChanged();
    }

    public void addData(List<String> list) {
        mData.addAll(list);
        LogUtil.d("添加了多条数据后" + mData.toString());
        notifyDataSetChanged();
    }


    /**
     * 获取去除＋号后的数据数量
     */
    public int getRealCount() {
        // This counts only stored paths, not the add tile that getItemCount may append.
        return mData.size();
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        public PictureHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PictureHolder pHolder = new PictureHolder(LayoutInflater.from(mContext).inflate(R.layout.i_add_pics, parent, false));
        return pHolder;
    }

    @Override
    public void onBindViewHolder(final PictureHolder holder, final int position) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The tile is square and assumes three per row: screen width minus 60dp, divided by three,
        // minus 10dp, used for both width and height.
        params.height = params.width = (WUtils.getScreenWidth(mContext) - WUtils.dp2px(60)) / 3 - WUtils.dp2px(10);
        holder.itemView.setLayoutParams(params);
        // This holds when nothing is stored and maxLength is above zero, so the single tile is the
        // add tile.
        if (mData.size() == 0 && getItemCount() == 1) {  //当前没有选取图片
            holder.delete.setVisibility(View.GONE);
            holder.image.setTag("add");
            holder.image.setImageResource(addResource == 0 ? R.mipmap.upload_pic : addResource);
        } else {  //当前已经有图片
            // At the limit, getItemCount equals the list size, so every position is a photo and
            // there is no add tile.
            if (mData.size() == maxLength) {  //已达到规定最大张数
                holder.image.setTag("normal");
                holder.delete.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position)).apply(normalOptions).into(holder.image);
            } else {
                //当前ImageView的Position等于保存的图片数量，说明是最后一个位置，应该显示＋号
                if (position == mData.size()) {
                    holder.image.setTag("add");
                    holder.delete.setVisibility(View.GONE);
                    holder.image.setImageResource(addResource == 0 ? R.mipmap.upload_pic : addResource);
                } else {
                    holder.image.setTag("normal");
                    holder.delete.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mData.get(position)).apply(normalOptions).into(holder.image);
                }
            }
        }

        // The tag set above chooses the rendering. The add tile is stretched with FIT_XY, while
        // photos are center-cropped and loaded through Glide with the placeholder as the error
        // image.
        if (holder.image.getTag().equals("add")) {
            holder.image.setImageResource(addResource == 0 ? R.mipmap.upload_pic : addResource);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(mData.get(position)).apply(normalOptions).into(holder.image);
        }
        // Nothing happens without a listener. An add tap passes the remaining slots, e.g.
        // maxLength 3 with 1 stored gives 2. A photo tap previews the whole list starting at this
        // position.
        holder.image.setOnClickListener(v -> {
            if (listener != null) {
                if ("add".equals(holder.image.getTag())) {
                    listener.add(getRemindLength());
                } else {
                    LogUtil.d("点击普通图片,预览,mData=" + mData);
                    ImagePreview.getInstance().setContext(mContext).setImageList(mData).setIndex(position).start();
                }
            }
        });
        // The item is removed even when no listener is set. The listener receives the position
        // captured at bind time, after removal and refresh.
        holder.delete.setOnClickListener(v -> {
            removeData(position);
            if (listener != null) {
                LogUtil.d("点击了删除" + position);
                listener.delete(position);
            }
        });
        LogUtil.d("====设置的tag = " + holder.image.getTag());

    }

    /**
     * This can be negative when addData has pushed more items than maxLength, since adding is not
     * capped.
     */
    public int getRemindLength() {
        return (maxLength - mData.size());
    }

    public void removeData(int position) {
        mData.remove(position);
        LogUtil.d("删除了一条数据后" + mData.toString());
        notifyDataSetChanged();
    }

    public void setOnPictureClickListener(PictureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with maxLength 3, sizes 0, 1 and 2 give 1, 2 and 3 tiles. Size 3 or more gives
        // 3, so entries past maxLength are not shown.
        if (mData.size() < maxLength) {
            return mData.size() + 1;
        } else {
            return maxLength;
        }
    }

    /**
     * It returns false only for the listed video extensions. Listed image extensions and any
     * unmatched name return true. Matching is case-sensitive, so ".MP4" returns true.
     */
    public static boolean isImageFile(String name) {
        boolean flag = true;
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif")) {
            flag = true;
        } else if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".rmvb")
                || name.endsWith(".wmv") || name.endsWith(".avi") || name.endsWith(".mkv")
                || name.endsWith(".flv") || name.endsWith(".vob") || name.endsWith(".dat")
                || name.endsWith(".mov") || name.endsWith(".m4v") || name.endsWith(".amv")) {
            flag = false;
        }
        return flag;
    }

    public interface PictureClickListener {
        void add(int leftCount);//点击了添加

        void delete(int pos);//点击了删除
    }
}
