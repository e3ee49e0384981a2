/*
 * Converts between Date objects, epoch milliseconds, Calendar fields and formatted strings, and
 * derives relative dates and day gaps, some labelled with Chinese weekday or relative-day words.
 * Methods create their own Calendar or SimpleDateFormat per call in the device's default time
 * zone, and none of them reads the mutable weekDayNames array, so results follow the device clock
 * and zone. Integer dates such as 20240315 go through strToDate with yyyyMMdd before Calendar
 * arithmetic, and the numeric getters format through toLocaleString and then parse the digits
 * back. Most parse failures come back as null, 0, false or an empty string; getIntervalDays and
 * getNextDayStr instead declare ParseException.
 */
package com.xt.memo.satisfactory.utils

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /**
     * Colon-separated date and time pattern, so a value renders like 2024:03:15:09:30.
     */
    const val DATE_TIME_FORMAT = "yyyy:MM:dd:HH:mm"

    /**
     * Colon-separated date-only pattern, rendering like 2024:03:15.
     */
    const val DATE_ONLY_FORMAT = "yyyy:MM:dd"


    /**
     * 默认日期格式。
     */
    private const val DEFAULT_DATE_FORMAT = "yyyyMMdd"

    /**
     * 星期名称
     */
    var weekDayNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * 农历月份名称
     */
    val oldMonth = arrayOf("", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    /**
     * Builds the two-letter string "ab" and prints it to standard output; no other method here
     * calls it.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val sb = StringBuilder()
        sb.append("a")
            .append("b")
        println(sb.toString())
    }

    /**
     * Only a single-character string is padded: "5" becomes "05", while "12" and "" come back
     * unchanged.
     */
    fun padZero(s: String): String {
        return if (s.length == 1) "0$s" else s
    }

    /**
     * 计算距离当前日期，指定天数后的日期。如果days<0，则是计算天数之前的日期。
     *
     * @param day, 要进行加减的天数
     */
    fun addDay(curDate: Date?, day: Int): Date {
        // Calendar.add carries into month and year, so Jan 31 plus 1 day gives Feb 1, and the time
        // of day of curDate is kept.
        val calendar = Calendar.getInstance()
        calendar.time = curDate
        calendar.add(Calendar.DATE, day)

        return calendar.time
    }

    /**
     * 添加秒数
     *
     * @param date
     * @param seconds
     * @return
     */
    fun addTime(date: Date?, seconds: Int): Date {
        // Seconds may be negative, and overflow carries into minutes, hours and days, so 23:59:30
        // plus 45 seconds lands at 00:00:15 on the next day.
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.SECOND, seconds)
        return cal.time
    }

    /**
     * 将时间戳转为字符串
     *
     * @param millis  时间戳
     * @param pattern 日期格式
     */
    fun formatMillis(millis: Long, pattern: String?): String? {
        // Stays null when construction or formatting throws, for example on an invalid pattern, so
        // callers must handle a null result.
        var result: String? = null
        try {

            val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
            formatter.timeZone = TimeZone.getDefault()
            result = formatter.format(millis)
        } catch (ex: Exception) {
        }

        return result
    }

    /**
     * Day of the month, from 1 to 31, in the default time zone.
     */
    fun getDayOfMonth(time: Long): Int {
        val c = Calendar.getInstance()
        c.time = Date(time)
        return c[Calendar.DAY_OF_MONTH]
    }

    /**
     * 日期时间戳转日期格式（yyyy-MM-dd）
     */

    fun convertMsToDate(ms: Long?): String {
        // Formats in the default time zone; isNotDay relies on this string to decide whether two
        // instants fall on the same calendar day.
        val date = Date(ms!!)
        val calendar = GregorianCalendar()
        calendar.time = date
        val dateFm = SimpleDateFormat("yyyy-MM-dd")
        return dateFm.format(calendar.time)
    }

    /**
     * 日期时间戳转日期格式（yyyy-MM-dd HH:mm:ss）
     */

    fun convertMsToDate1(ms: Long?): String? {
        // HH gives a 24-hour clock, so 3 pm renders as 15:00:00.
        val date = Date(ms!!)
        val calendar = GregorianCalendar()
        calendar.time = date
        val dateFm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFm.format(calendar.time)
    }

    /**
     * Lists the days of the current month from today back to the 1st, newest first, as yyyy-MM-dd
     * strings; on the 3rd of March 2024 it returns 2024-03-03, 2024-03-02, 2024-03-01.
     */
    fun currentMonthDays(): List<String> {
        val dayList: MutableList<String> = ArrayList()
        val currentDate = Calendar.getInstance()
        for (i in currentDate[Calendar.DATE] downTo 1) {
            // The indexed assignment calls Calendar.set(year, month, date), moving the calendar to
            // day i of the same month before it is copied.
            currentDate[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = i
            val g = GregorianCalendar(
                currentDate[Calendar.YEAR], currentDate[Calendar.MONTH], currentDate[Calendar.DATE]
            )
            val d = g.time
            dayList.add(toLocaleString(d, "yyyy-MM-dd"))
        }
        return dayList
    }

    /**
     * Calendar.MONTH counts from 0, so the +1 makes January return 1 and December 12.
     */
    fun getMonth(time: Long): Int {
        val c = Calendar.getInstance()
        c.time = Date(time)
        return c[Calendar.MONTH] + 1
    }

    /**
     * 将日期换位字符串
     *
     * @param date
     * @param patten yyyyMMdd 如20080808
     */
    fun dateToStr(date: Date?, patten: String?): String {
        // A new formatter is built per call in the default locale and zone, so patten alone
        // controls the layout, e.g. yyyyMMdd gives 20080808.
        val df = SimpleDateFormat(patten)
        return df.format(date)
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @return int
     */
    fun differentDays(s: Date?, e: Date?): Int {
        // 获取第一个日期的Calendar对象
        val calendarS = Calendar.getInstance()
        calendarS.time = s
        // 获取第二个日期的Calendar对象
        val calendarE = Calendar.getInstance()
        calendarE.time = e

        // 计算两者之间的天数差
        var countDays = 0
        // Uses day-of-year plus full-year lengths, so time of day is ignored; e.g. Dec 31 to Jan 1
        // of the next year gives 1 - 365 + 365 = 1. If s is in a later year than e, the days from
        // e to s are counted and negated, so Jan 1 to the Dec 31 before gives -1.
        val day1 = calendarS[Calendar.DAY_OF_YEAR]
        val day2 = calendarE[Calendar.DAY_OF_YEAR]
        var start = calendarS[Calendar.YEAR]
        val end = calendarE[Calendar.YEAR]
        if (start != end) { // 不同一年
            if (start > end) return -differentDays(e, s)
            while (start < end) {
                // Gregorian leap rule: 2024 and 2000 add 366 days, 1900 and 2023 add 365.
                if (start % 4 == 0 && start % 100 != 0 || start % 400 == 0) {
                    countDays += 366
                } else {
                    countDays += 365
                }
                start++
            }
            return day2 - day1 + countDays
        } else { // 同一年
            println("判断day2 - day1 : " + (day2 - day1))
            return day2 - day1
        }
    }

    /**
     * Moves today to day 1 of the current month while keeping the current time of day.
     */
    fun firstDayOfMonth(): Date {
        val lastDate = Calendar.getInstance()
        lastDate.time = Date()
        lastDate[Calendar.DAY_OF_MONTH] = 1
        return lastDate.time
    }

    /**
     * 格式化时间
     */
    fun formatTime(ms: Long): String {
        // Splits a duration into days, hours, minutes and seconds by repeated subtraction;
        // 90061000 ms gives 1 day, remainder 3661000 ms, 1 hour, 1 minute and 1 second, so
        // "1天1小时1分1秒".
        val ss: Long = 1000
        val mi = ss * 60
        val hh = mi * 60
        val dd = hh * 24

        val day = ms / dd
        val hour = (ms - day * dd) / hh
        val minute = (ms - day * dd - hour * hh) / mi
        val second = (ms - day * dd - hour * hh - minute * mi) / ss

        val sb = StringBuffer()
        // Zero units are skipped, so 61000 ms gives "1分1秒" and anything under 1000 ms gives an
        // empty string.
        if (day > 0) {
            sb.append("$day" + "天")
        }
        if (hour > 0) {
            sb.append(hour.toString() + "小时")
        }
        if (minute > 0) {
            sb.append(minute.toString() + "分")
        }
        if (second > 0) {
            sb.append(second.toString() + "秒")
        }
        return sb.toString()
    }

    /**
     * 得到某一天的前一天或后天的日期yyyyMMdd
     *
     * @param dateInt
     * @param day
     */
    fun getAnotherDay(dateInt: Int, day: Int): Date {
        // dateInt is read as yyyyMMdd digits, so getAnotherDay(20240301, -1) yields Feb 29, 2024
        // at midnight.
        val date = strToDate(dateInt.toString(), "yyyyMMdd")
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, day)
        return calendar.time
    }

    /**
     * Two days before now, keeping the current time of day.
     */
    fun getBeforeYesterday(): Date {
        val lastDate = Calendar.getInstance()
        lastDate.time = Date()
        lastDate.add(Calendar.DAY_OF_YEAR, -2)
        return lastDate.time
    }

    /**
     * 根据Data 形成日期字符串（带week）
     *
     * @param date
     */
    fun getDateAndDayOfWeekStr(date: Int): String {
        // Appends the weekday digit after a trailing space, so 20240315, a Friday, gives
        // "2024/03/15 五"; DAY_OF_WEEK counts 1 for Sunday through 7 for Saturday.
        val dateS = strToDate(date.toString(), "yyyyMMdd")
        val calendar = Calendar.getInstance()
        calendar.time = dateS
        val week = calendar[Calendar.DAY_OF_WEEK]
        var result = dateToStr(dateS, "yyyy/MM/dd ")
        when (week) {
            1 -> result += "日"
            2 -> result += "一"
            3 -> result += "二"
            4 -> result += "三"
            5 -> result += "四"
            6 -> result += "五"
            7 -> result += "六"
        }
        return result
    }

    /**
     * 将时间戳转为"今天"、"昨天"、"明天"，其他日期返回MM-dd
     */
    fun getDateToString(milSecond: Long): String? {
        // Computed before the try so the catch branch can still return the MM-dd fallback.
        val monthDay = SimpleDateFormat("MM-dd").format(milSecond)
        try {
            // Both calendars keep the current time of day and only their year, month and day are
            // replaced, so subtracting their whole-day counts since the epoch gives the date gap:
            // a timestamp from yesterday gives 1 and maps to "昨天", one from tomorrow gives -1.
            val now = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = SimpleDateFormat("yyyy").format(now).toInt()
            calendar[Calendar.MONTH] = SimpleDateFormat("MM").format(now).toInt() - 1
            calendar[Calendar.DAY_OF_MONTH] = SimpleDateFormat("dd").format(now).toInt()
            val calendar1 = Calendar.getInstance()
            calendar1[Calendar.YEAR] = SimpleDateFormat("yyyy").format(milSecond).toInt()
            calendar1[Calendar.MONTH] = SimpleDateFormat("MM").format(milSecond).toInt() - 1
            calendar1[Calendar.DAY_OF_MONTH] = SimpleDateFormat("dd").format(milSecond).toInt()
            val days = calendar.timeInMillis / 1000 / 3600 / 24 - calendar1.timeInMillis / 1000 / 3600 / 24
            if (days == -1L) {
                return "明天"
            }
            if (days == 1L) {
                return "昨天"
            }
            if (days == 0L) {
                return "今天"
            }
            return monthDay
        } catch (e: Exception) {
            e.printStackTrace()
            return monthDay
        }
    }

    /**
     * Each call returns a fresh Date at the current instant.
     */
    fun getCurrentTime(): Date {
        return Date()
    }

    /**
     * 得到日期中的 年月日时 yyyyMMddHH
     *
     * @param date
     */
    fun getDayHourInt(date: Date?): Int {
        // yyyyMMddHH still fits in an Int, e.g. 2024031509 is below Int.MAX_VALUE (2147483647).
        return toLocaleString(date, "yyyyMMddHH").toInt()
    }

    /**
     * 得到日期中的 年月日时 yyyyMMddHH
     *
     * @param date
     */
    fun getDayHourStr(date: Date?): String {
        return toLocaleString(date, "yyyyMMddHH")
    }

    /**
     * 得到日期中的 年月日 yyyyMMdd
     *
     * @param date
     */
    fun getDayInt(date: Date?): Int {
        // Returns the date as an eight-digit number, e.g. 20240315.
        return toLocaleString(date, "yyyyMMdd").toInt()
    }

    /**
     * 得到日期中的 年月日字符串 yyyyMMdd
     *
     * @param date
     */
    fun getDayStr(date: Date?): String {
        return toLocaleString(date, "yyyyMMdd")
    }

    /**
     * 获得下月这个时候时间。
     *
     * @return Date
     */
    fun getDayOfNextMonth(date: Date?): Date {
        // Calendar.add clamps to the shorter month, so Jan 31, 2024 becomes Feb 29, 2024 at the
        // same time of day.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, 1)
        return calendar.time
    }

    /**
     * Returns Calendar's 1 for Sunday through 7 for Saturday; getDayOfWeekStr turns these values
     * into labels.
     */
    fun getDayOfWeek(time: Long): Int {
        val c = Calendar.getInstance()
        c.time = Date(time)
        return c[Calendar.DAY_OF_WEEK]
    }

    /**
     * Expects Calendar's numbering, 1 for Sunday; any value outside 1 to 7 leaves the bare "星期".
     */
    fun getDayOfWeekStr(time: Int): String {
        var str = "星期"
        when (time) {
            1 -> str = "星期" + "日"
            2 -> str = "星期" + "一"
            3 -> str = "星期" + "二"
            4 -> str = "星期" + "三"
            5 -> str = "星期" + "四"
            6 -> str = "星期" + "五"
            7 -> str = "星期" + "六"
        }
        return str
    }

    /**
     * 得到日期中的 年月日时分秒 yyyyMMddHHmmss
     *
     * @param date
     */
    fun getDaySecondLong(date: Date?): Long {
        // Fourteen digits such as 20240315093015 exceed the Int range, hence the Long.
        return toLocaleString(date, "yyyyMMddHHmmss").toLong()
    }

    /**
     * HOUR_OF_DAY is the 24-hour field, so 3 pm returns 15.
     */
    fun getHour(): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        return calendar[Calendar.HOUR_OF_DAY]
    }

    /**
     * 得到二个日期间的间隔天数
     */
    @Throws(ParseException::class)
    fun getIntervalDays(sdate: String?, bdate: String?): Int {
        // Both strings are parsed as yyyyMMdd and the millisecond difference is divided by
        // 86400000 with truncation, so "20240101" to "20240111" gives 10, and an earlier bdate
        // gives a negative result.
        var time1: Long
        var time2: Long
        val time: Long
        val df1 = SimpleDateFormat("yyyyMMdd")
        val date1 = df1.parse(sdate)
        val date2 = df1.parse(bdate)
        val calendar = Calendar.getInstance()
        calendar.time = date1
        time1 = calendar.timeInMillis
        calendar.time = date2
        time2 = calendar.timeInMillis
        time = (time2 - time1) / (1000 * 3600 * 24)
        val s = time.toString()
        return s.toInt()
    }

    /**
     * Returns the previous month as a yyyyMM number, so in January 2024 it gives 202312.
     */
    fun getLastMonth(): Int {
        val lastDate = Calendar.getInstance()
        lastDate.time = Date()
        lastDate.add(Calendar.MONTH, -1)
        return dateToStr(lastDate.time, "yyyyMM").toInt()
    }

    fun getMinute(): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        return calendar[Calendar.MINUTE]
    }

    /**
     * 获取某个月的天数
     * @param month
     * @return
     */
    fun getMonthDays(month: Int): List<String> {
        // month is 1-based; the current month is delegated to currentMonthDays, so only days up to
        // today are listed for it.
        val dayList: MutableList<String> = ArrayList()
        val currentDate = Calendar.getInstance()
        if (month == (currentDate[Calendar.MONTH] + 1)) {
            return currentMonthDays()
        }
        // Builds day 1 of the given month in the current year; getActualMaximum then gives that
        // month's length, e.g. 29 for February 2024.
        val g = GregorianCalendar(currentDate[Calendar.YEAR], month - 1, 1)
        val dayNum = g.getActualMaximum(Calendar.DATE)
        for (j in dayNum downTo 1) {
            // Copies the target year and month into currentDate, then sets day j, producing the
            // list from the last day back to the 1st.
            currentDate[g[Calendar.YEAR], g[Calendar.MONTH]] = j
            val gg = GregorianCalendar(
                currentDate[Calendar.YEAR], currentDate[Calendar.MONTH], currentDate[Calendar.DATE]
            )
            val d = gg.time
            dayList.add(toLocaleString(d, "yyyy-MM-dd"))
        }
        return dayList
    }

    /**
     * Same as the one-argument version but stops at minDay: February 2024 with minDay 27 gives 29,
     * 28 and 27, and a minDay above the month length gives an empty list; the current-month branch
     * ignores minDay.
     */
    fun getMonthDays(month: Int, minDay: Int): List<String> {
        val dayList: MutableList<String> = ArrayList()
        val currentDate = Calendar.getInstance()
        if (month == (currentDate[Calendar.MONTH] + 1)) {
            return currentMonthDays()
        }
        val g = GregorianCalendar(currentDate[Calendar.YEAR], month - 1, 1)
        val dayNum = g.getActualMaximum(Calendar.DATE)
        for (j in dayNum downTo minDay) {
            currentDate[g[Calendar.YEAR], g[Calendar.MONTH]] = j
            val gg = GregorianCalendar(
                currentDate[Calendar.YEAR], currentDate[Calendar.MONTH], currentDate[Calendar.DATE]
            )
            val d = gg.time
            dayList.add(toLocaleString(d, "yyyy-MM-dd"))
        }
        return dayList
    }

    /**
     * 得到一个日期的下一天（yyyyMMdd）
     *
     * @param dateS 【yyyyMMdd】
     */
    @Throws(ParseException::class)
    fun getNextDayStr(dateS: String?): String {
        // 转换为日期格式
        val df1 = SimpleDateFormat("yyyyMMdd")
        // Parse failures propagate as ParseException, as declared; the same formatter writes the
        // result, so "20240228" becomes "20240229".
        val date = df1.parse(dateS)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, 1)
        val s1 = df1.format(calendar.time)
        return s1
    }

    /**
     * Takes yyyyMMdd digits and returns the next day at midnight via getAnotherDay.
     */
    fun getNextDay(date: Int): Date {
        return getAnotherDay(date, 1)
    }

    /**
     * Returns tomorrow's midnight in the default time zone as epoch seconds, not milliseconds.
     */
    fun getNextDayZeroTime(curTime: Date?): Long {

        val calendar = Calendar.getInstance()

        calendar.time = curTime

        // 时间确认：获取明天时间
        // 1、将字段HOUR_OF_DAY、MINUTE、SECOND、MILLISECOND设为0，时间设为00:00:00.000
        calendar[Calendar.HOUR_OF_DAY] = 0
        // Minutes, seconds and milliseconds are all cleared, so only the date part of curTime
        // affects the result.
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // 2、增长字段DAY_OF_MONTH，时间增长1天
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        // 时间确认：时间戳（秒）
        val tomorrowTime = calendar.timeInMillis / 1000

        return tomorrowTime
    }

    /**
     * Returns today's date minus the date of time, in whole days: yesterday gives 1, tomorrow
     * gives -1, and any exception gives 0.
     */
    fun getOverDate(time: Long): Int {
        // 时间确认：获取系统时间
        var dates: Long = 0
        var dates1: Long = 0
        try {
            val date1 = System.currentTimeMillis()

            // As in getDateToString, only year, month and day are replaced, so both calendars
            // share the current time of day and the whole-day counts differ only by the date gap.
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = SimpleDateFormat("yyyy").format(date1).toInt()
            calendar[Calendar.MONTH] = SimpleDateFormat("MM").format(date1).toInt() - 1
            calendar[Calendar.DAY_OF_MONTH] = SimpleDateFormat("dd").format(date1).toInt()
            dates = calendar.timeInMillis / 1000 / 3600 / 24
            val date2 = time
            val calendar1 = Calendar.getInstance()
            calendar1[Calendar.YEAR] = SimpleDateFormat("yyyy").format(date2).toInt()
            calendar1[Calendar.MONTH] = SimpleDateFormat("MM").format(date2).toInt() - 1
            calendar1[Calendar.DAY_OF_MONTH] = SimpleDateFormat("dd").format(date2).toInt()
            dates1 = calendar1.timeInMillis / 1000 / 3600 / 24
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
        return (dates - dates1).toInt()
    }

    /**
     * Negative addDays moves back from now, keeping the current time of day.
     */
    fun getSysDateAddDays(addDays: Int): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, addDays)
        return cal.time
    }

    /**
     * Calendar.HOUR and HOUR_OF_DAY both add whole hours here, so 22:00 plus 3 becomes 01:00 on
     * the next day.
     */
    fun getSysDateAddHours(addHours: Int): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.HOUR, addHours)
        return cal.time
    }

    /**
     * month is 1-based because it is parsed as text, and the result is midnight of that day; a
     * ParseException gives null.
     */
    fun getTime(year: Int, month: Int, day: Int): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        try {
            calendar.time = format.parse("$year-$month-$day")
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
        return calendar.time
    }

    /**
     * 将时间戳字符串按指定格式转为日期字符串
     *
     * @param timeStamp 毫秒时间戳字符串
     * @param pattern   日期格式
     * @return
     */
    fun getTimeByTimeStamp(timeStamp: String?, pattern: String?): String {
        // timeStamp must hold decimal milliseconds, since Long.valueOf throws
        // NumberFormatException otherwise, and no handler is present.
        val sdr = SimpleDateFormat(pattern)
        val lcc = java.lang.Long.valueOf(timeStamp!!)
        return sdr.format(Date(lcc))
    }

    /**
     * 得到日期中的 时分秒 HHmmss
     *
     * @param date
     */
    fun getTimeInt(date: Date?): Int {
        // Leading zeros are lost when the digits become an Int, so 09:30:15 gives 93015.
        return toLocaleString(date, "HHmmss").toInt()
    }

    fun getToday(): Date {
        val calendar = Calendar.getInstance()
        return calendar.time
    }

    /**
     * Today's weekday in Calendar's numbering, 1 for Sunday through 7 for Saturday.
     */
    fun getWeek(): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * Adds 7 days to a yyyyMMdd integer date through getAnotherDay.
     */
    fun getWeekAfter(date: Int): Date {
        return getAnotherDay(date, 7)
    }

    /**
     * Seven days before now, keeping the current time of day.
     */
    fun getWeekAgo(): Date {
        val lastDate = Calendar.getInstance()
        lastDate.add(Calendar.DATE, -7)
        return lastDate.time
    }

    /**
     * One day before now, keeping the current time of day.
     */
    fun getYesterday(): Date {
        val lastDate = Calendar.getInstance()
        lastDate.time = Date()
        lastDate.add(Calendar.DAY_OF_YEAR, -1)
        return lastDate.time
    }

    /**
     * @param d1 日期，不早于当前时间时返回true
     */
    fun isAfterAndEqual(d1: String?): Boolean {
        // Now is formatted and reparsed with the same minute-precision pattern, so seconds are
        // dropped and a d1 in the current minute counts as not earlier, returning true.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val calendar = Calendar.getInstance()
        val d = calendar.time
        val d1s = sdf.format(d)
        val flag: Boolean
        try {
            flag = sdf.parse(d1).time >= sdf.parse(d1s).time
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
        return flag
    }

    /**
     * @param d1 , 日期1
     * @param d2 日期2，d2必须在d1之后才可以
     */
    fun isBeforeAndEqual(d1: String?, d2: String?): Boolean {
        // Both strings must match yyyy-MM-dd HH:mm; the comparison is inclusive, so equal minutes
        // return true, and an unparsable value returns false.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val flag: Boolean
        try {
            flag = sdf.parse(d1).time <= sdf.parse(d2).time
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
        return flag
    }

    /**
     * Year field of the timestamp in the default time zone.
     */
    fun getYear(time: Long): Int {
        val c = Calendar.getInstance()
        c.time = Date(time)
        return c[Calendar.YEAR]
    }

    /**
     * 给定日期获得当月最后一天日期
     */
    fun lastDayOfMonth(date: Date?): Date {
        // Day 1 rolled back by one wraps to the month's last day without changing month or year,
        // so 2024-02-15 gives 2024-02-29 at the same time of day.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar.time
    }

    /**
     * 给定日期的月份yyyyMM得到当月最后一天日期
     */
    fun lastDayOfMonth(dateS: Int): Date {
        // dateS is read as yyyyMM, so 202402 gives Feb 29, 2024 at midnight.
        val calendar = Calendar.getInstance()
        val date = strToDate(dateS.toString(), "yyyyMM")
        calendar.time = date
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar.time
    }

    /**
     * Java创建日期，需要传入3个参数year,month,day
     * year 	   ：年份，如2012，2013
     * month       ：月份从1开始，一月是1，二月是2，依次类推
     * day 		  ：某月的某一天1 ~ 31
     */
    fun mkDate(year: Int, month: Int, day: Int): Date {
        // Calendar.set takes a 0-based month, hence month - 1; hours, minutes and seconds keep the
        // current time.
        val calendar = Calendar.getInstance()
        calendar[year, month - 1] = day
        return calendar.time
    }

    /**
     * 将字符串转换为时间
     *
     * @param dateStr
     * @param patten
     * @return
     */
    fun strToDate(dateStr: String?, patten: String?): Date? {
        // A null pattern falls back to full millisecond precision; a ParseException is swallowed
        // and yields null.
        val p = patten ?: "yyyy-MM-dd HH:mm:ss.SSS"

        val sdf = SimpleDateFormat(p)
        var d: Date? = null
        try {
            d = sdf.parse(dateStr)
        } catch (e: ParseException) {
        }
        return d
    }

    /**
     * 将日期依据pattern转换成String
     * 如2008-08-08
     *
     * @param date 待转换的日期
     * @return String 返回日期字符串, pattern为空则返回"20080808"类型的字符串
     */
    @JvmOverloads
    fun toLocaleString(date: Date?, pattern: String? = null): String {
        // A null date becomes an empty string, so callers such as getDayInt that call toInt() on
        // the result would throw NumberFormatException.
        if (date == null) {
            return ""
        }
        if (pattern != null) {
            // pattern 如"yyyyMMdd" 不为空则表明要返回固定格式的日期字符串
            val trim = pattern.trim { it <= ' ' }
            // A pattern made only of spaces or control characters counts as empty and uses
            // yyyyMMdd; a non-blank pattern is used untrimmed.
            return if ("" != trim) {
                val formatter = SimpleDateFormat(pattern)
                return formatter.format(date)
            } else {
                val formatter = SimpleDateFormat(DEFAULT_DATE_FORMAT)
                formatter.format(date)
            }
        }

        val formatter = SimpleDateFormat(DEFAULT_DATE_FORMAT)
        return formatter.format(date)
    }

    /**
     * 解析时间转时间戳
     *
     * @param time
     * @param pattern
     * @return
     */
    fun parseToMillis(time: String, pattern: String): Long {
        // Returns 0 when parsing throws for any reason, which is also epoch zero, so callers
        // cannot tell a failure from that instant.
        var result: Long = 0
        try {
            val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
            formatter.timeZone = TimeZone.getDefault()
            result = formatter.parse(time).time
        } catch (ex: Exception) {
        }

        return result
    }

    /**
     * 将date转换为一周里的第几天
     */
    fun getWeek(time: Long): String? {
        // Maps Calendar's 1 for Sunday through 7 for Saturday to 周日 through 周六.
        val c = Calendar.getInstance()
        c.time = Date(time)
        var dayOfWeek: String? = null
        when (c[Calendar.DAY_OF_WEEK]) {
            1 -> dayOfWeek = "周日"
            2 -> dayOfWeek = "周一"
            3 -> dayOfWeek = "周二"
            4 -> dayOfWeek = "周三"
            5 -> dayOfWeek = "周四"
            6 -> dayOfWeek = "周五"
            7 -> dayOfWeek = "周六"
        }
        return dayOfWeek
    }

    /**
     * @param d1 日期，不晚于当前时间时返回true
     */
    fun isBeforeAndEqual(d1: String?): Boolean {
        // Mirrors isAfterAndEqual: now is cut to minute precision, d1 in the current minute
        // returns true, and a parse failure returns false.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val calendar = Calendar.getInstance()
        val d = calendar.time
        val d1s = sdf.format(d)
        val flag: Boolean
        try {
            flag = sdf.parse(d1).time <= sdf.parse(d1s).time
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
        return flag
    }

    /**
     * The text is built from plain integers, so single-digit months and days such as 2024-3-5
     * still parse; a ParseException returns an empty string instead of a label.
     */
    fun getWeek(year: Int, month: Int, day: Int): String? {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        try {
            calendar.time = format.parse("$year-$month-$day")
            val i = calendar[Calendar.DAY_OF_WEEK]
            var mWay: String? = null
            when (i) {
                1 -> mWay = "周日"
                2 -> mWay = "周一"
                3 -> mWay = "周二"
                4 -> mWay = "周三"
                5 -> mWay = "周四"
                6 -> mWay = "周五"
                7 -> mWay = "周六"
            }
            return mWay
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 根据给定的字符串的时间来确定是星期几
     *
     * @param date         日期 格式为：yyyy-MM-dd
     * @param minutesToAdd 未使用
     * @return 星期几的数字，即1,2,3,4,5,6,7; 0 when the date does not parse
     */
    @JvmStatic
    fun getWeek(date: String, minutesToAdd: Int): Int {
        // Returns Calendar's 1 for Sunday through 7 for Saturday for a yyyy-MM-dd string.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        try {
            calendar.time = format.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * A lastTime of 0 means no earlier time is recorded and returns false; otherwise it is true
     * when the two instants fall on different yyyy-MM-dd dates in the default time zone.
     */
    fun isNotDay(lastTime: Long, currentTime: Long): Boolean {
        if (lastTime == 0L) {
            return false
        }
        val lastDate = convertMsToDate(lastTime)
        val currentDate = convertMsToDate(currentTime)
        return !TextUtils.equals(lastDate, currentDate)
    }
}
