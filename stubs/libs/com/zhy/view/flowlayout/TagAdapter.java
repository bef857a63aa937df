// Stand-in for hongyang's flowlayout TagAdapter, written for this project from the app's calls:
// holds the tag items, makes one view per item, and tells its TagFlowLayout to rebuild on change.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
