/* Stand-in for haibin CalendarView's CalendarView (not served on Maven Central): a month grid
 * (Sunday first) that marks the scheme days, highlights the selected day, selects a day on tap and
 * moves a month on a horizontal fling, reporting through its listeners. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The grid has no date range, so nothing here ever calls onCalendarOutOfRange. The library calls
 * it when a day outside its set range is picked.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFFE85525;

    private final TextView[] mCells = new TextView[42];
    private final GestureDetector mGestures;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private int mYear;
    private int mMonth;
    private int mSelectedDay;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF999999);
            header.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                final int index = row * 7 + col;
                cell.setOnClickListener(v -> onCellClick(index));
                mCells[index] = cell;
                line.addView(cell, new LayoutParams(0, rowHeight, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Months change here only on a finished horizontal fling, or through scrollToCalendar. The
        // library pages its months in a ViewPager that follows the drag.
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int month = mMonth + (velocityX < 0 ? 1 : -1);
                int year = mYear + (month > 12 ? 1 : month < 1 ? -1 : 0);
                month = month > 12 ? 1 : month < 1 ? 12 : month;
                scrollToCalendar(year, month, 1);
                return true;
            }
        });
        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mSelectedDay = getCurDay();
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /** Marks, keyed by Calendar.toString(); replaces the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = new HashMap<>();
        if (schemes != null) {
            for (Calendar c : schemes.values()) {
                mSchemes.put(c.toString(), c);
            }
        }
        render();
    }

    public void update() {
        render();
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Shows the month (1-based) and selects the day, clamped to the month's length. */
    public void scrollToCalendar(int year, int month, int day) {
        if (month < 1 || month > 12) {
            return;
        }
        boolean yearChanged = year != mYear;
        boolean monthChanged = yearChanged || month != mMonth;
        mYear = year;
        mMonth = month;
        mSelectedDay = Math.max(1, Math.min(day, daysInMonth()));
        render();
        if (yearChanged && mYearListener != null) {
            mYearListener.onYearChange(year);
        }
        if (monthChanged && mMonthListener != null) {
            mMonthListener.onMonthChange(year, month);
        }
        notifySelected(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mGestures.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestures.onTouchEvent(event);
        return true;
    }

    private void onCellClick(int index) {
        int day = index - firstWeekday() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        mSelectedDay = day;
        render();
        notifySelected(true);
    }

    private void notifySelected(boolean isClick) {
        if (mSelectListener == null) {
            return;
        }
        Calendar selected = new Calendar();
        selected.setYear(mYear);
        selected.setMonth(mMonth);
        selected.setDay(mSelectedDay);
        mSelectListener.onCalendarSelect(selected, isClick);
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c;
    }

    private int firstWeekday() {
        return firstOfMonth().get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return firstOfMonth().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void render() {
        int offset = firstWeekday();
        int days = daysInMonth();
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setBackground(null);
                continue;
            }
            boolean selected = day == mSelectedDay;
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day));
            Calendar mark = mSchemes.get(Calendar.key(mYear, mMonth, day));
            String markText = mark == null ? null : mark.scheme;
            int markColor = mark == null ? 0 : mark.schemeColor;
            if (mark != null && markText == null) {
                for (Calendar.Scheme s : mark.schemes) {
                    if (s.text != null) {
                        markText = s.text;
                        markColor = s.color;
                        break;
                    }
                }
            }
            if (markText != null) {
                int start = text.length();
                text.append('\n').append(markText);
                text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!selected) {
                    text.setSpan(new ForegroundColorSpan(markColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            cell.setText(text);
            cell.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }
}
