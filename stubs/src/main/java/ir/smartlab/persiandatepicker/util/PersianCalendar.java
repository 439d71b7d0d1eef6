package ir.smartlab.persiandatepicker.util;

/**
 * Stand-in for the Persian date picker library's date, which no package registry serves; ICU4J's
 * PersianCalendar does the calendar work. Months run from 1 to 12.
 */
public class PersianCalendar {
    private final com.ibm.icu.util.PersianCalendar calendar;

    public PersianCalendar() {
        calendar = new com.ibm.icu.util.PersianCalendar();
    }

    public PersianCalendar(int year, int month, int day) {
        calendar = new com.ibm.icu.util.PersianCalendar(year, month - 1, day);
    }

    public int getPersianYear() {
        return calendar.get(com.ibm.icu.util.Calendar.EXTENDED_YEAR);
    }

    public int getPersianMonth() {
        return calendar.get(com.ibm.icu.util.Calendar.MONTH) + 1;
    }

    public int getPersianDay() {
        return calendar.get(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
    }

    public int getDaysInMonth() {
        return calendar.getActualMaximum(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
    }
}
