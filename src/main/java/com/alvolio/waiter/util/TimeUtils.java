package com.alvolio.waiter.util;

import android.content.Context;

import com.alvolio.waiter.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time parsing and display. The server sends times as DEFAULT_FORMAT
 * ("2020-01-31 18:05:00") and dates as DATE_FORMAT ("2020-01-31"); weekdays in sale windows are
 * numbered with Sunday as 0.
 */
public class TimeUtils {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Member create and pay times, also "yyyy-MM-dd HH:mm:ss".
     */
    public static final SimpleDateFormat TRUE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DEFAULT_FORMAT_ENGLISH_SHORT = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat DEFAULT_FORMAT_ENGLISH_LONG = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);

    private static final SimpleDateFormat HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private static final SimpleDateFormat DATE_HM_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private static final SimpleDateFormat ENGLISH_NO_YEAR_FORMAT = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
    private static final SimpleDateFormat ENGLISH_WITH_TIME_FORMAT = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
    private static final SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.US);

    /**
     * Null when the text is empty or does not match the format.
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        try {
            return format.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses a server time in DEFAULT_FORMAT.
     */
    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_FORMAT);
    }

    /**
     * Parses a date in DATE_FORMAT, as the date pickers show it.
     */
    public static Date shortString2Date(String date) {
        return string2Date(date, DATE_FORMAT);
    }

    /**
     * "" for a null date.
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        if (date == null) {
            return "";
        }
        return format.format(date);
    }

    /**
     * Formats with DATE_FORMAT.
     */
    public static String date2String(Date date) {
        return date2String(date, DATE_FORMAT);
    }

    /**
     * Re-formats a server time; an unparsable time comes back unchanged ("" for null).
     */
    private static String reformat(String time, SimpleDateFormat to) {
        Date date = string2Date(time);
        if (date == null) {
            return StringUtils.getStringText(time);
        }
        return to.format(date);
    }

    /**
     * "18:05" from a server time.
     */
    public static String StringDate2HourMinute(String time) {
        return reformat(time, HOUR_MINUTE_FORMAT);
    }

    /**
     * "2020-01-31 18:05" from a server time.
     */
    public static String dateHm(String time) {
        return reformat(time, DATE_HM_FORMAT);
    }

    /**
     * "31 Jan 2020 18:05:00" from a server time.
     */
    public static String fullTime(String time) {
        return reformat(time, DEFAULT_FORMAT_ENGLISH_LONG);
    }

    /**
     * The time as printed on receipts: "31 Jan 2020 18:05:00".
     */
    public static String parsePrintTime(String time) {
        return reformat(time, DEFAULT_FORMAT_ENGLISH_LONG);
    }

    public static String parsePrintTimeNow() {
        return DEFAULT_FORMAT_ENGLISH_LONG.format(new Date());
    }

    /**
     * "31 Jan 18:05" from a server time.
     */
    public static String longDateWithTime2EnglishTimeNoYear(String time) {
        return reformat(time, ENGLISH_NO_YEAR_FORMAT);
    }

    /**
     * "01-31 18:05" from a server time.
     */
    public static String longDateWithTime2ShortDateDefault(String time) {
        return reformat(time, SHORT_DATE_TIME_FORMAT);
    }

    /**
     * "31 Jan 2020 18:05" from a server time.
     */
    public static String longDateWithTime2WithTimeEn(String time) {
        return reformat(time, ENGLISH_WITH_TIME_FORMAT);
    }

    /**
     * Seconds as "mm:ss", e.g. 125 gives "02:05"; negative counts as 0.
     */
    public static String secondTime2MinuteSecond(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getTime(long millis) {
        return TIME_FORMAT.format(new Date(millis));
    }

    public static String getDate(long millis) {
        return DEFAULT_FORMAT_ENGLISH_SHORT.format(new Date(millis));
    }

    /**
     * The weekday of the time, Sunday 0 to Saturday 6.
     */
    public static int getWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Today's weekday, Monday 1 to Sunday 7 (the week1 to week7 labels).
     */
    public static int weekIndex() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * "Today", "Yesterday" or "The day before yesterday" for a DATE_FORMAT date, otherwise the
     * date as "31 Jan 2020".
     */
    public static String weekStr(Context context, String date) {
        Date day = shortString2Date(date);
        if (day == null) {
            return StringUtils.getStringText(date);
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 3; i++) {
            if (DATE_FORMAT.format(calendar.getTime()).equals(DATE_FORMAT.format(day))) {
                return context.getString(i == 0 ? R.string.today : i == 1 ? R.string.yesterday : R.string.befor_yesterday);
            }
            calendar.add(Calendar.DATE, -1);
        }
        return DEFAULT_FORMAT_ENGLISH_SHORT.format(day);
    }

    public static String getTimeNowEng(long millis) {
        return DEFAULT_FORMAT_ENGLISH_LONG.format(new Date(millis));
    }

    public static String getTimeNowZh() {
        return DEFAULT_FORMAT.format(new Date());
    }

    private static String daysAgo(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * Today in DATE_FORMAT.
     */
    public static String getTimeNow() {
        return daysAgo(Calendar.DATE, 0);
    }

    public static String getTimeLastDay() {
        return daysAgo(Calendar.DATE, 1);
    }

    public static String getTimeLastWeek() {
        return daysAgo(Calendar.DATE, 7);
    }

    public static String getTimeLastMonth() {
        return daysAgo(Calendar.MONTH, 1);
    }

    public static String getYestoday() {
        return daysAgo(Calendar.DATE, 1);
    }

    /**
     * The first day of the seven days that end yesterday.
     */
    public static String getYestoday7() {
        return daysAgo(Calendar.DATE, 7);
    }

    /**
     * The first day of the thirty days that end yesterday.
     */
    public static String getYestoday30() {
        return daysAgo(Calendar.DATE, 30);
    }

    public static boolean isToday(Date date) {
        return date != null && DATE_FORMAT.format(date).equals(DATE_FORMAT.format(new Date()));
    }

    public static boolean isToDayTime(Date date) {
        return isToday(date);
    }

    /**
     * True when today lies between the two dates, both days included.
     */
    public static boolean inDateVerification(Date start, Date end) {
        String today = DATE_FORMAT.format(new Date());
        return today.compareTo(DATE_FORMAT.format(start)) >= 0 && today.compareTo(DATE_FORMAT.format(end)) <= 0;
    }

    /**
     * True when today's weekday is in the "," separated list (Sunday 0), or the list is empty.
     */
    public static boolean inWeekVerification(String sellWeek) {
        if (StringUtils.isEmpty(sellWeek)) {
            return true;
        }
        String today = String.valueOf(getWeek(System.currentTimeMillis()));
        for (String day : sellWeek.split(",")) {
            if (day.trim().equals(today)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the time of day now lies between the two "HH:mm" times, or either is missing.
     */
    public static boolean inTimeVerification(String start, String end) {
        Date from = string2Date(start, HOUR_MINUTE_FORMAT);
        Date to = string2Date(end, HOUR_MINUTE_FORMAT);
        if (from == null || to == null) {
            return true;
        }
        String now = HOUR_MINUTE_FORMAT.format(new Date());
        return now.compareTo(HOUR_MINUTE_FORMAT.format(from)) >= 0 && now.compareTo(HOUR_MINUTE_FORMAT.format(to)) <= 0;
    }
}
