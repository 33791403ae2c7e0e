/*
 * Shows a dialog of five wheels (year, month, day, hour, minute) that starts at the current moment
 * and hands the chosen time to listeners when OK is pressed. onCreate builds a numeric adapter for
 * each wheel from the current Calendar and attaches one shared change listener. Every wheel change
 * runs updateDateTime, which rebuilds a Calendar from the wheel indexes, resizes the day wheel to
 * the chosen month, stores the result in mCalendar and rewrites the title. onClick reads
 * mCalendar, so OK delivers the state left by the last wheel change, or the opening moment if no
 * wheel moved.
 */
package com.renravia.deminapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.renravia.deminapp.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class DateTimeSelectDialog extends Dialog implements View.OnClickListener{

    /**
     * Receives the full selected Calendar when OK is pressed.
     */
    public interface OnDateTimeListener {
        public void OnDateTime(Calendar calendar);
    }

    /**
     * Receives only the HOUR_OF_DAY of the selected Calendar, 0 to 23, when OK is pressed.
     */
    public interface OnHourTimeListener {
        public void OnHourTime(int hour);
    }

    /**
     * Numeric wheel adapter that draws the item at index currentValue in blue and every item in
     * sans-serif; only the four- and five-argument constructors set text size 20.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            this(context, minValue, maxValue, current, null);
        }

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, String s) {
            super(context, minValue, maxValue, s);
            currentValue = current;
            setTextSize(20);
        }

        /**
         * With this and the next constructor, currentValue stays 0, so the first item is the
         * highlighted one, and the text size is left to the superclass.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }

        public DateNumericAdapter(Context context) {
            super(context);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Compares positions, not displayed values: on the month wheel, index 2 shows "03" and
            // is highlighted when currentValue is 2.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index before delegating, so the highlight check in configureTextView
            // sees the index of the item being built.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    private WheelView mYearView;
    private WheelView mMonthView;
    private WheelView mDayView;
    private WheelView mHourView;
    private WheelView mMinuteView;
    private TextView mTitle;
    private Button mOkButton;
    /**
     * Moment handed to listeners on OK; set in onCreate and replaced on every wheel change.
     */
    private Calendar mCalendar;
    private Context mContext;
    private OnDateTimeListener mDateTimeListener;
    private OnHourTimeListener mHourTimeListener;

    public DateTimeSelectDialog(Context context) {
        this(context, null, null);
    }

    public DateTimeSelectDialog(Context context, OnDateTimeListener listener) {
        this(context, listener, null);
    }

    public DateTimeSelectDialog(Context context, OnHourTimeListener listener) {
        this(context, null, listener);
    }

    public DateTimeSelectDialog(Context context, OnDateTimeListener dateTimeListener, OnHourTimeListener hourTimeListener) {
        // Either listener may be null; onClick skips a null one and calls both when both are set.
        super(context, R.style.Theme_CustomDialog_NoTitle);
        mContext = context;
        mHourTimeListener = hourTimeListener;
        mDateTimeListener = dateTimeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time_select);
        Calendar calendar = Calendar.getInstance();
        mCalendar = calendar;

        mTitle = (TextView) findViewById(R.id.title);
        mYearView = (WheelView) findViewById(R.id.year);
        mMonthView = (WheelView) findViewById(R.id.month);
        mDayView = (WheelView) findViewById(R.id.day);

        mHourView = (WheelView) findViewById(R.id.hour);
        mMinuteView = (WheelView) findViewById(R.id.minute);

        mOkButton = (Button) findViewById(R.id.button_ok);
        mOkButton.setOnClickListener(this);

        // Prefixes the select_time text to year-month-day hour:minute; the t conversions zero-pad
        // month, day, hour and minute to two digits.
        String dateTime = String.format(mContext.getString(R.string.select_time) + "%1$tY-%2$tm-%3$td %4$tH:%5$tM",
                calendar, calendar, calendar, calendar, calendar);
        mTitle.setText(dateTime);

        int curYear = calendar.get(Calendar.YEAR);
        // Lists curYear to curYear + 10, eleven entries; current 0 highlights the first entry, the
        // current year.
        mYearView.setViewAdapter(new DateNumericAdapter(mContext, curYear, curYear + 10, 0));
        mYearView.setCurrentItem(curYear);

        int curMonth = calendar.get(Calendar.MONTH);
        // For the Gregorian calendar the maximum MONTH is 11, so the wheel shows 1 to 12 while its
        // index stays the 0-based Calendar month: index 0 is shown as "01".
        int maxMonthS = calendar.getActualMaximum(Calendar.MONTH);
        mMonthView.setViewAdapter(new DateNumericAdapter(mContext, 1, maxMonthS + 1, curMonth, "%02d"));
        mMonthView.setCurrentItem(curMonth);

        // Values run from 1 to the length of the current month, so a wheel index is the day of
        // month minus 1.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayView.setViewAdapter(new DateNumericAdapter(mContext, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1, "%02d"));
        mDayView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        mHourView.setViewAdapter(new DateNumericAdapter(mContext, 0, 23, curHour, "%02d"));
        mHourView.setCurrentItem(curHour);

        int curMinute = calendar.get(Calendar.MINUTE);
        mMinuteView.setViewAdapter(new DateNumericAdapter(mContext, 0, 59, curMinute, "%02d"));
        mMinuteView.setCurrentItem(curMinute);

        // One listener is shared by all five wheels: any change recomputes the whole date from
        // every wheel's index.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDateTime(mYearView, mMonthView, mDayView, mHourView, mMinuteView);
            }
        };
        mYearView.addChangingListener(listener);
        mMonthView.addChangingListener(listener);
        mDayView.addChangingListener(listener);
        mHourView.addChangingListener(listener);
        mMinuteView.addChangingListener(listener);
    }
    public void setOnDateTimeListener(OnDateTimeListener listener) {
        mDateTimeListener = listener;
    }
    public void setOnHourTimeListener(OnHourTimeListener listener) {
        mHourTimeListener = listener;
    }

    void updateDateTime(WheelView year, WheelView month, WheelView day,
                            WheelView hour, WheelView minute) {
        // Starts from now; seconds and milliseconds are never set here, so they keep the values of
        // the moment this runs.
        Calendar calendar = Calendar.getInstance();
        // Pins the day to 1 before changing year and month so a lenient Calendar cannot roll over:
        // on the 31st, setting MONTH to a 30-day month would otherwise push the date into the next
        // month.
        calendar.set(Calendar.DATE, 1);
        // The year index is an offset from the current year, matching the year adapter that starts
        // at curYear: index 3 means three years from now.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // Length of the chosen month in the chosen year, e.g. 28 for February in a non-leap year
        // and 29 in a leap year.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Builds a new adapter sized to that month; its highlight is today's day-of-month index,
        // not the selected day.
        mDayView.setViewAdapter(new DateNumericAdapter(mContext, 1, maxDays, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, "%02d"));
        // Clamps the previous day selection to the new month length: with day index 30 (the 31st)
        // and a 30-day month, curDay = min(30, 31) = 30, so index 29.
        int curDay = Math.min(maxDays, mDayView.getCurrentItem() + 1);
        mDayView.setCurrentItem(curDay - 1, true);
        // The real day is applied only now, after year and month are fixed, so the rollover guard
        // above still holds.
        calendar.set(Calendar.DATE, day.getCurrentItem() + 1);
        calendar.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        calendar.set(Calendar.MINUTE, minute.getCurrentItem());

        mCalendar = calendar;
        updateTitle(calendar);
    }

    public void updateTitle(Calendar calendar) {
        // mTitle is null until onCreate has run, so a call before the dialog is shown only logs.
        if (mTitle != null) {
            String dateTime = String.format(mContext.getString(R.string.select_time) + "%1$tY-%2$tm-%3$td %4$tH:%5$tM",
                    calendar, calendar, calendar, calendar, calendar);
            mTitle.setText(dateTime);
        }
        Logger.getLogger().d(TimeUtils.getCurrentTimeInString());
    }

    @Override
    public void onClick(View v) {
        // When both listeners are set, the date listener is called first; the dialog is dismissed
        // after them either way.
        if (v == mOkButton) {
            if (mDateTimeListener != null) {
                mDateTimeListener.OnDateTime(mCalendar);
            }
            if (mHourTimeListener != null) {
                mHourTimeListener.OnHourTime(mCalendar.get(Calendar.HOUR_OF_DAY));
            }
            dismiss();
        }
    }

}
