/*
 * Shows two kinds of dialogs and reports the user's choice through a callback. The date picker
 * turns the start, end and current texts into dates with TimeUtils.shortString2Date, opens on the
 * current one and limits the range by the others. The list picker shows a single-choice list, and
 * the String-callback overload hands off to the item overload by wrapping its callback.
 */
package com.alvolio.waiter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date pickers and one-of-a-list pickers. Dates are passed as DATE_FORMAT text ("2020-01-31");
 * a null bound means none.
 */
public class PickerUtils {

    public interface TimePickerCallBack {
        void returnDate(Date date);
    }

    public interface StringPickerCallBack {
        void returnString(String value);
    }

    public interface ItemPickerCallBack {
        void returnItem(String value, int position);
    }

    /**
     * Opens on the current date (today when empty) and reports the picked day.
     */
    public static void showTimePicker(Activity activity, String startDate, String endDate, String curentDate,
                                      final TimePickerCallBack callBack) {
        Calendar calendar = Calendar.getInstance();
        // When shortString2Date gives null, the calendar keeps the time from getInstance, so the
        // dialog opens on today.
        Date curent = TimeUtils.shortString2Date(curentDate);
        if (curent != null) {
            calendar.setTime(curent);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() wipes the current time of day that getInstance filled in, so the result
                // is the picked day at 00:00:00.000 in the default time zone. month is zero-based
                // both in DatePicker and in Calendar.set, e.g. 0 for January.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                callBack.returnDate(picked.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Each bound is set only when its text parses, so a null or unreadable bound leaves that
        // side of the range open.
        Date start = TimeUtils.shortString2Date(startDate);
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTime());
        }
        Date end = TimeUtils.shortString2Date(endDate);
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTime());
        }
        dialog.show();
    }

    /**
     * The date picker used for birthdays.
     */
    public static void showBirthTimePicker(Activity activity, String startDate, String endDate, String curentDate,
                                           TimePickerCallBack callBack) {
        // Behaves exactly like showTimePicker, with the same bounds and callback.
        showTimePicker(activity, startDate, endDate, curentDate, callBack);
    }

    public static void showBotomPicker(Activity activity, final List<String> items, String curentItem,
                                       final StringPickerCallBack callBack) {
        // Adapts the callback: the position is dropped and only the text is passed on.
        showBotomPicker(activity, items, curentItem, new ItemPickerCallBack() {
            @Override
            public void returnItem(String value, int position) {
                callBack.returnString(value);
            }
        });
    }

    /**
     * A single-choice list with the current item checked; picking an item closes it.
     */
    public static void showBotomPicker(Activity activity, final List<String> items, String curentItem,
                                       final ItemPickerCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items.toArray(new String[0]), items.indexOf(curentItem),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes items directly, because the array was built from
                                // the same list in the same order.
                                dialog.dismiss();
                                callBack.returnItem(items.get(which), which);
                            }
                        })
                .show();
    }
}
