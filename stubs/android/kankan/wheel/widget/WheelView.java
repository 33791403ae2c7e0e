// Stands in for android-wheel's WheelView: a vertical number wheel that shows its adapter's rows, scrolls by dragging and reports changes.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelView extends View {
    /** Rows shown above and below the current one. */
    private static final int HALF_VISIBLE = 2;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final View[] rowViews = new View[HALF_VISIBLE * 2 + 1];
    private final Paint linePaint = new Paint();
    private NumericWheelAdapter adapter;
    private int currentItem;
    private float scrollOffset;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** An index outside the adapter's rows is ignored. The wheel moves at once, animated or not. */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** The first row, measured at its own size: all rows are alike. */
    private View measuredRow() {
        View row = row(0, 0);
        row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return row;
    }

    private int rowHeight() {
        return Math.max(1, measuredRow().getMeasuredHeight());
    }

    private View row(int slot, int index) {
        rowViews[slot] = adapter.getItem(index, rowViews[slot], null);
        return rowViews[slot];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (adapter != null && adapter.getItemsCount() > 0) {
            View row = measuredRow();
            width = row.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = row.getMeasuredHeight() * rowViews.length + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int rowHeight = rowHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerTop = (getHeight() - rowHeight) / 2f;
        for (int slot = 0; slot < rowViews.length; slot++) {
            int index = currentItem + slot - HALF_VISIBLE;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            View row = row(slot, index);
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            row.layout(0, 0, width, rowHeight);
            canvas.save();
            canvas.translate(getPaddingLeft(), centerTop + (slot - HALF_VISIBLE) * rowHeight - scrollOffset);
            row.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + rowHeight, getWidth(), centerTop + rowHeight, linePaint);
    }

    /** Dragging moves the rows; each full row passed makes the next one current, and release settles on it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                if (!dragging && Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                dragging = true;
                lastY = event.getY();
                scrollOffset += dy;
                int rowHeight = rowHeight();
                int steps = Math.round(scrollOffset / rowHeight);
                int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps));
                scrollOffset -= (target - currentItem) * rowHeight;
                if ((target == 0 && scrollOffset < 0) || (target == adapter.getItemsCount() - 1 && scrollOffset > 0)) {
                    scrollOffset = 0;
                }
                setCurrentItem(target);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                dragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
