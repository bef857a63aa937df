// Stand-in for haibin CalendarView's CalendarView, written for this project from the app's calls:
// draws one month of days with the weekday row, a dot under each day that has a scheme mark and the
// selected day filled; tapping a day selects it and tells the listener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shown month and selected day. onDraw and onTouchEvent share one grid: a weekday row,
 * then day rows 44dp high starting at firstColumn(). A tap maps back as day = row*7 + column -
 * firstColumn() + 1; with the 1st on a Wednesday (3), row 0 column 3 gives day 1.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private int year;
    private int month;
    private Calendar selected;
    private int selectedThemeColor = 0xFF046CEA;
    private int selectedTextColor = 0xFFFFFFFF;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        selected = day(year, month, today.get(java.util.Calendar.DAY_OF_MONTH));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    // The lunar text colour is kept for the callers' sake: this calendar shows no lunar dates.
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        this.selectedThemeColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    // Keys are Calendar.toString() (yyyyMMdd).
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    /**
     * Only one month is drawn and nothing here swipes between months, so this is the only way to
     * change month, unlike the library's CalendarView, which pages months by swiping.
     */
    public void scrollToCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        selected = day(year, month, day);
        invalidate();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    // Columns before the 1st of the shown month, weeks starting on Sunday.
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float rowHeight() {
        return 44 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * 7), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), rowHeight / 2 + textOffset, paint);
        }
        int first = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = rowHeight * (cell / 7 + 1.5f);
            boolean isSelected = selected.getYear() == year && selected.getMonth() == month && selected.getDay() == d;
            if (isSelected) {
                paint.setColor(selectedThemeColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, paint);
            }
            paint.setColor(isSelected ? selectedTextColor : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy + textOffset, paint);
            Calendar scheme = schemes.get(day(year, month, d).toString());
            if (scheme != null) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + rowHeight * 0.32f, rowHeight * 0.06f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / rowHeight()) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            int d = row * 7 + column - firstColumn() + 1;
            if (row >= 0 && column < 7 && d >= 1 && d <= daysInMonth()) {
                selected = day(year, month, d);
                invalidate();
                if (listener != null) {
                    listener.onCalendarSelect(selected, true);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
