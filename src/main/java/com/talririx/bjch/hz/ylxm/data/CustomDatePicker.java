package com.talririx.bjch.hz.ylxm.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.talririx.bjch.hz.ylxm.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择: a dialog at the bottom of the screen with date (and, if wanted, time) spinners,
 * kept between the start and end times given to the constructor. Confirm hands the chosen time to
 * the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler mHandler;
    private final Dialog mDialog;
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final Date mStart;
    private final Date mEnd;
    private boolean mIsLoop = true;

    /**
     * @param startDate earliest time that can be picked, "yyyy-MM-dd HH:mm" (no limit if it does
     *                  not parse)
     * @param endDate   latest time that can be picked, same format
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.mHandler = resultHandler;
        this.mStart = parse(startDate);
        this.mEnd = parse(endDate);

        mDialog = new Dialog(context, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        mDatePicker = contentView.findViewById(R.id.date_picker_date);
        mTimePicker = contentView.findViewById(R.id.date_picker_time);
        mTimePicker.setIs24HourView(true);
        if (mEnd != null) {
            mDatePicker.setMaxDate(mEnd.getTime());
        }
        if (mStart != null) {
            mDatePicker.setMinDate(mStart.getTime());
        }

        contentView.findViewById(R.id.date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.date_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.clearFocus();
                mTimePicker.clearFocus();
                if (mHandler != null) {
                    mHandler.handle(format(clamp(pickedTime())));
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * Whether the hour and minute can be picked too; without them the time of the text given to
     * show() is kept.
     */
    public void showSpecificTime(boolean show) {
        mTimePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the spinners go round from their last value to their first.
     */
    public void setIsLoop(boolean isLoop) {
        this.mIsLoop = isLoop;
        applyLoop();
    }

    /**
     * Opens the dialog at time ("yyyy-MM-dd HH:mm"), or at now if it does not parse, moved into
     * the allowed range.
     */
    public void show(String time) {
        Date date = parse(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(clamp(date == null ? new Date() : date));
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker resets the wrapping of its spinners on every change.
                        applyLoop();
                    }
                });
        mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        applyLoop();
        mDialog.show();
    }

    private Date pickedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        return calendar.getTime();
    }

    private Date clamp(Date date) {
        if (mStart != null && date.before(mStart)) {
            return mStart;
        }
        if (mEnd != null && date.after(mEnd)) {
            return mEnd;
        }
        return date;
    }

    private void applyLoop() {
        setWrap(mDatePicker, mIsLoop);
        setWrap(mTimePicker, mIsLoop);
    }

    private static void setWrap(ViewGroup group, boolean wrap) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                ((NumberPicker) child).setWrapSelectorWheel(wrap);
            } else if (child instanceof ViewGroup) {
                setWrap((ViewGroup) child, wrap);
            }
        }
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.CHINA);
        sdf.setLenient(false);
        try {
            return sdf.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(date);
    }
}
