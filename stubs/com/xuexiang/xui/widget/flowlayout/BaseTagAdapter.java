package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XUI's tag adapter base, which no reachable registry serves: holds the tags of a
 * FlowTagLayout and which of them are selected. A subclass makes each tag's view.
 */
public abstract class BaseTagAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final List<T> mTags = new ArrayList<>();
    final List<Integer> mSelected = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    /** Adds a tag. */
    public void addTag(T tag) {
        mTags.add(tag);
        notifyDataSetChanged();
    }

    /** Selects these positions, without telling the layout's listener. */
    public void setSelectedPositions(Integer... positions) {
        mSelected.clear();
        for (Integer position : positions) {
            mSelected.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public T getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
