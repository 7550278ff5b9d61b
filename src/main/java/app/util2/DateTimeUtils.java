package app.util2;

import android.content.Context;
import android.content.res.Resources;

import app.lifecycle.ComponentLocator;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTimeUtils {

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance needs outside locking if used
     * from several threads.
     */
    public static final SimpleDateFormat utcFormatter = new SimpleDateFormat("", Locale.US);


    public static final TimeZone utcZone = TimeZone.getTimeZone("GMT");

    static {
        utcFormatter.setLenient(false);
        utcFormatter.setTimeZone(utcZone);
    }

    /**
     * Get how many days ago are relative to current instant.
     *
     * @param timestamp timestamp
     * @return days, rounded to the nearest day
     */
    public static long daysAgo(long timestamp) {
        // Adding 0.5 before the cast rounds to the nearest day: 36 hours is 1.5 days and gives 2,
        // 11 hours gives 0. The cast truncates toward zero, so a timestamp 1.5 days ahead gives
        // -1.
        return (long) (((double) (System.currentTimeMillis() - timestamp) / 86400000) + .5);
    }

    /**
     * Get how many minutes ago are relative to current instant.
     *
     * @param timestamp timestamp
     * @return minutes
     */
    public static long minutesAgo(long timestamp) {
        // Integer division truncates: 119 seconds ago gives 1; timestamps in the future give 0 or
        // less.
        return (System.currentTimeMillis() - timestamp) / 60000;
    }


    /**
     * Generating the following formattings:
     * <ul>
     * <li> interval < 1 hour : x minutes ago </li>
     * <li> 1hour <= interval < 24 hours : x hours ago </li>
     * <li> 24 hours <= interval < 6 days : x days ago </li>
     * <li> else: absolute date i.e. July 14 2015</li>
     * </ul>
     *
     * @param inputDate date
     * @return human readable relative datetime
     */
    public static String formatRelativeTime(final Context context, final Date inputDate) {

        String r = "";

        // A null date or context yields the empty string.
        if (inputDate != null && context != null) {

            final long inputTime = inputDate.getTime();

            // A negative interval means the date lies ahead of now and is shown as a short date.
            long interval = System.currentTimeMillis() - inputTime;

            // interval < 0, returns short date
            if (interval >= 0) {
                // interval < 1 hour, returns minutes ago
                if (interval < 3600000) {
                    long i = interval / (60 * 1000);
                    if (i == 0) {
                        i = 1; // 0 minutes ago is 1 minute ago
                    }

                    r = context.getString(R.string.xf, i);
                    // 1hour <= interval < 24 hours, returns hours ago
                } else if (interval < 3600000 * 24) {
                    r = context.getString(R.string.nx, interval / (3600000));
                    // 24 hours <= interval < 6 days, returns days ago
                } else if (interval < 3600000 * 24 * 6) {
                    r = context.getString(R.string.i3, interval /
                            (3600000 * 24));
                } else {
                    // The interval here is at least six days, and formatRelativeDate re-reads the
                    // clock, so it normally lands in its own short-date branch.
                    final String absoluteDate = formatRelativeDate(inputDate);
                    if (absoluteDate != null) {
                        r = absoluteDate;
                    }
                }
            } else {
                final String shortDate = formatShortDate(inputDate);
                if (shortDate != null) {
                    r = shortDate;
                }
            }
        }
        return r;
    }

    /** LiveMyReplaysAdapter's name for formatRelativeDate. */
    public static String formatReleaseDate(final Date inputDate) {
        return formatRelativeDate(inputDate);
    }

    /**
     * Generating the following formattings:
     * <ul>
     * <li> interval < 1 hour : N minutes ago </li>
     * <li> 1hour <= interval < 24 hours : N hours ago </li>
     * <li> 24 hours <= interval < 6 days : N days ago </li>
     * <li> else: absolute date i.e. July 14 2015</li>
     * </ul>
     *
     * @param inputDate date
     * @return human readable relative datetime
     */
    public static String formatRelativeDate(final Date inputDate) {
        if (inputDate == null) {
            return "";
        }

        // Reads the static ComponentLocator.app instead of a parameter; it must be set before
        // this runs, or getResources throws NullPointerException.
        final Resources res = ComponentLocator.app.getResources();

        String r = "";
        final long inputTime = inputDate.getTime();

        final long interval = System.currentTimeMillis() - inputTime;

        if (interval >= 0) {
            if (interval < 3600000) {
                long i = interval / (60 * 1000);
                if (i == 0) {
                    i = 1; // 0 minute ago is 1 minute ago
                }

                // Passes the count as text, unlike formatRelativeTime, which passes a long.
                r = res.getString(R.string.a9a, String.valueOf(i));
            } else if (interval < 3600000 * 24) {
                long i = interval / (3600000);
                // i is below 24 here, so the int cast loses nothing; it picks the plural form
                // while i fills the text.
                r = res.getQuantityString(R.plurals.o, (int) i, i);
            } else if (interval < 3600000 * 24 * 6) {
                long i = interval / (3600000 * 24);
                // i is below 6 here, so the int cast loses nothing.
                r = res.getQuantityString(R.plurals.n, (int) i, i);
            } else {
                r = formatShortDate(inputDate);
            }
        } else {
            r = formatShortDate(inputDate);
        }
        return r;
    }

    public static String formatTime(long timestamp) {
        String timeStr = null;
        try {
            Date date = new Date(timestamp);
            // Uses the default locale and time zone, so output follows device settings; returns
            // null if formatting throws.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            timeStr = sdf.format(date);
        } catch (Exception e) {
            e.toString();
        }
        return timeStr;
    }

    /**
     * Format time
     * <ul>
     * <li> in the same year: Apr 12 16:00 </li>
     * <li> else Apr 14 16:00 2015 </li>
     * </ul>
     *
     * @param timestamp timestamp
     * @return formatted time
     */
    public static String formatDateTime(long timestamp) {
        String timeStr = null;
        try {
            Date date = new Date(timestamp);
            // The year is compared in the default time zone.
            if (isSameYear(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");
                timeStr = sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm yyyy");
                timeStr = sdf.format(date);
            }
        } catch (Exception e) {
            e.toString();
        }
        return timeStr;
    }

    /**
     * format short date:
     * <ul>
     * <li> in the same year: Apr 12 </li>
     * <li> else Apr 14 2015 </li>
     * </ul>
     *
     * @param date date
     * @return formatted short date string
     */
    public static String formatShortDate(final Date date) {
        String r = "";
        if (date != null) {
            try {
                if (isSameYear(date)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
                    r = sdf.format(date);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
                    r = sdf.format(date);
                }
            } catch (Exception e) {
                e.toString();
            }
        }
        return r;
    }

    public static boolean isYesterday(Date date) {
        final Calendar now = Calendar.getInstance();
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Within one year, the date must fall exactly one day-of-year before today.
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            return now.get(Calendar.DAY_OF_YEAR) - 1
                    == cal.get(Calendar.DAY_OF_YEAR);
        } else if (now.get(Calendar.YEAR) - cal.get(Calendar.YEAR) == 1
                && now.get(Calendar.DAY_OF_YEAR) == now.getMinimum(Calendar.DAY_OF_YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == cal.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }


    public static boolean isToday(Date date) {
        final Calendar now = Calendar.getInstance();
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Compares calendar fields in the default time zone, so today means the local calendar
        // day, not the last 24 hours.
        return (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR))
                && (cal.get(Calendar.MONTH) == now.get(Calendar.MONTH))
                && (cal.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isTodayMillis(final long time) {
        final Calendar now = Calendar.getInstance();
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        return (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR))
                && (cal.get(Calendar.MONTH) == now.get(Calendar.MONTH))
                && (cal.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isSameYear(Date date) {
        final Calendar now = Calendar.getInstance();
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR));
    }

    /**
     * The product is computed in long, where no int product overflows, then checked against its
     * int cast: 65536 * 65536 = 4,294,967,296 casts to 0, so it throws.
     */
    public static int multiplyExact(int x, int y) {
        final long r = (long) x * (long) y;
        final int ir = (int) r;
        if (ir != r) {
            throw new ArithmeticException("integer overflow");
        }
        return ir;
    }


    /**
     * Matches date-only periods such as P1Y2M3W4D, in any letter case, with an optional leading
     * sign; every field is optional, so a bare P also matches.
     */
    public static final Pattern durationPattern = Pattern.compile(
            "([-+]?)" // sign
                    + "P(?:([-+]?[0-9]+)Y)?" // years
                    + "(?:([-+]?[0-9]+)M)?" // months
                    + "(?:([-+]?[0-9]+)W)?" // weeks
                    + "(?:([-+]?[0-9]+)D)?" // days
            , Pattern.CASE_INSENSITIVE);

    /**
     * Parses a string to a duration in days; only weeks and days are counted.
     *
     * @param pattern - duration string
     * @return the duration converted from String, or 0 if the string is invalid
     */
    public static int parseDuration(String pattern) {
        // A NumberFormatException, such as digits beyond int range, resets the result to 0.
        int days = 0;
        try {
            final Matcher m = durationPattern.matcher(pattern);
            if (m.matches()) {
                int sign = 1;
                if ("-".equals(m.group(1))) {
                    sign = -1;
                }
                String yearsText = m.group(2);
                String monthsText = m.group(3);
                String weeksText = m.group(4);
                String daysText = m.group(5);

                // require at least one of the fields
                if (yearsText != null || monthsText != null || daysText != null || weeksText != null) {
                    int weeks = 0;
                    int wordsSize = 0;
                    if (weeksText != null) {
                        wordsSize = Integer.parseInt(weeksText);
                        try {
                            // Only -2147483648 times -1 overflows here, for example
                            // -P-2147483648W, which sets weeks to 0.
                            weeks = multiplyExact(wordsSize, sign);
                        } catch (ArithmeticException e) {
                            // period is out of range
                            weeks = 0;
                        }
                    }

                    if (daysText != null) {
                        wordsSize = Integer.parseInt(daysText);
                        try {
                            // On overflow days keeps its earlier value of 0.
                            days = multiplyExact(wordsSize, sign);
                        } catch (ArithmeticException e) {
                            // period is out of range
                        }
                    }

                    // Overflow here is not caught and propagates to the caller: P400000000W needs
                    // 2,800,000,000 days. For -P1W2D the result is -7 + -2 = -9.
                    days = Math.addExact(days, multiplyExact(weeks, 7));
                }
            }
        } catch (NumberFormatException nfe) {
            days = 0;
        }

        return days;
    }

    /**
     * @param startAt A time(hour:minute) string that defines the start of time range
     * @param endAt A time(hour:minute) string that defines the end of time range
     * @return true if the current time is in between startAt and endAt
     */
     public static boolean isWithinTimeRange(String startAt, String endAt) {
        // Expects H:mm strings; a missing colon throws ArrayIndexOutOfBoundsException and a
        // non-numeric part throws NumberFormatException.
        String[] start = startAt.split(":");
        String[] end = endAt.split(":");

        boolean returnBoolean = false;
        Date date = new Date();
        // Minutes become fractions of an hour: 22:30 gives 22.5.
        float startAtTargetTime = Float.valueOf(start[0]) + (Float.valueOf(start[1]) / 60);
        float endAtTargetTime = Float.valueOf(end[0]) + (Float.valueOf(end[1]) / 60);
        // Date.getHours and getMinutes use the default time zone.
        float currentTime = date.getHours() + (float) date.getMinutes() / 60;

        if (endAtTargetTime <= 24F && endAtTargetTime > startAtTargetTime) {
            // End-time is same dated with Start-time
            returnBoolean = currentTime >= startAtTargetTime && currentTime <= endAtTargetTime;
        } else {
            // Handles ranges past midnight: 22:00 to 06:00 matches 23:00 and 05:00. Equal start
            // and end match every time of day.
            returnBoolean = currentTime >= startAtTargetTime && currentTime <= 24F ||
                    currentTime >= 0F && currentTime <= endAtTargetTime;
        }
        return  returnBoolean;
    }

    /** The day-section title of a date before yesterday (the lists' "Today" / "Yesterday" / date headers): as formatShortDate. */
    public static String formatDate(Date date) {
        return formatShortDate(date);
    }
}
