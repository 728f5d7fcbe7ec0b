package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for XUI's FlowTagLayout, which no reachable registry serves: shows its adapter's tags
 * in a row that wraps. In the single mode a tap selects the tapped tag alone, in the multi mode it
 * toggles it; the listener then hears the tapped position and the selected ones.
 */
public class FlowTagLayout extends ViewGroup {

    /** A tap selects the tapped tag alone. */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /** A tap toggles the tapped tag. */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /** Hears a tap on a tag. */
    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
    }

    private BaseTagAdapter<?> mAdapter;
    /**
     * XUI names mode 0 FLOW_TAG_CHECKED_NONE, which this stub lacks. Here the default mode 0
     * changes no selection on a tap, yet the listener is still called.
     */
    private int mMode;
    private OnTagSelectListener mListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter. */
    public void setAdapter(BaseTagAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        reloadTags();
    }

    /** Sets the mode: FLOW_TAG_CHECKED_SINGLE or FLOW_TAG_CHECKED_MULTI. */
    public void setTagCheckedMode(int mode) {
        mMode = mode;
    }

    /** Sets the listener. */
    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mListener = listener;
    }

    private void reloadTags() {
        removeAllViews();
        for (int position = 0; position < mAdapter.getCount(); position++) {
            View tag = mAdapter.getView(position, null, this);
            tag.setSelected(mAdapter.mSelected.contains(position));
            int tapped = position;
            tag.setOnClickListener(v -> onTagClick(tapped));
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        List<Integer> selected = mAdapter.mSelected;
        if (mMode == FLOW_TAG_CHECKED_SINGLE) {
            selected.clear();
            selected.add(position);
        } else if (mMode == FLOW_TAG_CHECKED_MULTI) {
            if (!selected.remove(Integer.valueOf(position))) {
                selected.add(position);
            }
            Collections.sort(selected);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
        if (mListener != null) {
            mListener.onItemSelect(this, position, new ArrayList<>(selected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int width = child.getMeasuredWidth() + margins(child, true);
            int height = child.getMeasuredHeight() + margins(child, false);
            if (bounded && x > 0 && x + width > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += width;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, height);
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + margins(child, true);
            if (x > getPaddingLeft() && x + width > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            int left = x + params.leftMargin;
            int top = y + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += width;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + margins(child, false));
        }
    }

    private static int margins(View child, boolean horizontal) {
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        return horizontal ? params.leftMargin + params.rightMargin : params.topMargin + params.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
