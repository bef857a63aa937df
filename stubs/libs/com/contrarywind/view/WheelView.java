// Stand-in for Android-PickerView's WheelView, written for this project from the app's calls:
// draws the visible items around the current one; dragging or tapping a row moves the current item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private int itemsVisible = 11;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private float downY;
    private float offsetY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    // An odd count keeps the current item in the middle row.
    public void setItemsVisibleCount(int count) {
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    // In sp.
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / itemsVisible : paint.getTextSize() * 2;
    }

    // The item at index, wrapped round when cyclic; -1 past the ends otherwise.
    private int itemAt(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2 * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        int shift = Math.round(offsetY / itemHeight);
        for (int k = -itemsVisible / 2 - 1; k <= itemsVisible / 2 + 1; k++) {
            int index = itemAt(currentItem - shift + k);
            if (index < 0) {
                continue;
            }
            // Rows are drawn flat and evenly spaced in this stub, unlike Android-PickerView's
            // WheelView, which curves them as if round a cylinder.
            float y = centerY + (k - shift) * itemHeight + offsetY;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float itemHeight = itemHeight();
                // A release jumps straight to an item with no fling momentum or settling animation
                // in this stub, unlike Android-PickerView's WheelView, which flings and then eases
                // onto the nearest item.
                int steps = Math.abs(offsetY) < itemHeight / 4
                        ? Math.round((event.getY() - getHeight() / 2f) / itemHeight)
                        : -Math.round(offsetY / itemHeight);
                offsetY = 0;
                select(currentItem + steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int target = cyclic ? itemAt(index) : Math.max(0, Math.min(index, count - 1));
        boolean changed = target != currentItem;
        currentItem = target;
        invalidate();
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(target);
        }
    }
}
