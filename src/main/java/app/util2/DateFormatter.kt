/*
 * Turns timestamps into Chinese display strings relative to now, using the default time zone.
 * formatTimeAutoShort compares Calendar fields and picks the first match among just now, same-day
 * time, yesterday, the day before, weekday, month/day or full date. formatTimeAgo works on
 * millisecond differences with help from isYesterday and isSameYear. formatDate and
 * formatTimeAutoShort catch failures and return an empty string.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

object DateFormatter {

    fun formatFullDate(time: Long): String {
        // DateFormat.format accepts a Long as epoch milliseconds, formatted in the default locale
        // and zone.
        return SimpleDateFormat("yyyy/MM/dd HH:mm").format(time)
    }

    /**
     * Any failure, such as an invalid pattern or a null date, returns an empty string instead of
     * throwing.
     */
    fun formatDate(date: Date?, format: String?): String {
        return try {
            val sdf = SimpleDateFormat(format)
            sdf.timeZone = TimeZone.getDefault()
            sdf.format(date)
        } catch (ex: Exception) {
            ""
        }
    }

    fun formatTimeAutoShort(date: Date?, showSpecificTime: Boolean): String {
        var ret = ""
        try {
            val nowCalendar = GregorianCalendar()
            nowCalendar.time = Date()
            val nowYear = nowCalendar[Calendar.YEAR]
            val nowMonth = nowCalendar[Calendar.MONTH] + 1
            val nowDay = nowCalendar[Calendar.DAY_OF_MONTH]
            val dateCalendar = GregorianCalendar()
            dateCalendar.time = date
            val compMillSeconds = nowCalendar.timeInMillis - dateCalendar.timeInMillis
            val theYear = dateCalendar[Calendar.YEAR]
            val theMonth = dateCalendar[Calendar.MONTH] + 1
            val theDay = dateCalendar[Calendar.DAY_OF_MONTH]
            // This suffix is added to the yesterday, day-before, weekday and date branches; the
            // same-day branch already shows the time.
            val strDetailTime = if (showSpecificTime) " " + formatDate(date, "HH:mm") else ""
            if (nowYear == theYear) {
                if (theMonth == nowMonth && theDay == nowDay) {
                    // Anything under one minute old shows the just-now text. This includes
                    // same-day future times, whose difference is negative.
                    if (compMillSeconds < 1000 * 60) {
                        ret = "刚刚"
                    } else {
                        ret = formatDate(date, "HH:mm")
                    }
                } else {
                    // Yesterday and the day before are found by stepping fresh calendars back,
                    // then comparing only month and day. The year was matched above, so on 1
                    // January a date from 31 December falls to the year branch.
                    val yesterdayCalendar = GregorianCalendar()
                    yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)
                    val beforeYesterdayCalendar = GregorianCalendar()
                    beforeYesterdayCalendar.add(Calendar.DAY_OF_MONTH, -2)
                    ret = if (theMonth == yesterdayCalendar[Calendar.MONTH] + 1
                        && theDay == yesterdayCalendar[Calendar.DAY_OF_MONTH]
                    ) {
                        "昨天$strDetailTime"
                    } else if (theMonth == beforeYesterdayCalendar[Calendar.MONTH] + 1
                        && theDay == beforeYesterdayCalendar[Calendar.DAY_OF_MONTH]
                    ) {
                        "前天$strDetailTime"
                    } else if (compMillSeconds / (1000 * 60 * 60) < 24 * 7) {
                        val dayNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
                        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes this
                        // Sunday-first array. A date 5 days old gives 120 hours, which is under
                        // 168, so it shows a weekday.
                        dayNames[dateCalendar[Calendar.DAY_OF_WEEK] - 1] + strDetailTime
                    } else {
                        formatDate(date, "M/d") + strDetailTime
                    }
                }
            } else {
                ret = formatDate(date, "yyyy/M/d") + strDetailTime
            }
        } catch (ex: Exception) {
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + ex.message + " 【NO】")
        }
        return ret
    }

    /**
     * Date.year counts years since 1900 in the default zone; only equality is compared, so the
     * offset cancels.
     */
    fun isSameYear(timestamp: Long): Boolean {
        val today = Date(System.currentTimeMillis())
        val date = Date(timestamp)
        return today.year == date.year
    }

    fun isYesterday(timestamp: Long): Boolean {
        // Subtracts exactly 24 hours, then compares year, month and day of month in the default
        // zone.
        val yesterday = Date(System.currentTimeMillis() - 86400000L)
        val date = Date(timestamp)
        return (yesterday.year == date.year
                && yesterday.month == date.month
                && yesterday.date == date.date)
    }

    fun formatTimeAgo(time: Long): String {
        val now = Date()
        val diff = now.time - time
        var timeStr: String
        // Up to 60 s shows just now, and under an hour shows whole minutes; for example, 150000 ms
        // gives 2. Under a day, and not yesterday, shows the clock time.
        if (diff <= 60000) {
            timeStr = "刚刚"
        } else if (diff > 60000 && diff < 3600000) {
            timeStr = (diff / 60000).toInt().toString() + "分钟前"
        } else if (diff >= 3600000 && diff < 86400000 && !isYesterday(time)) {
            timeStr = SimpleDateFormat("HH:mm").format(time)
        } else if (isYesterday(time)) {
            timeStr = "昨天" + SimpleDateFormat("HH:mm").format(time)
        } else if (isSameYear(time)) {
            timeStr = SimpleDateFormat("MM/dd HH:mm").format(time)
        } else {
            timeStr = DateFormatter.formatFullDate(time)
        }
        return timeStr
    }

}
