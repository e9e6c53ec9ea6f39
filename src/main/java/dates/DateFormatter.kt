/*
 * Formats a date as minute-precision text in the default locale, creating a fresh formatter on
 * each call.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date-time text of the explorer ("2024-05-01 13:45"). */
object DateFormatter {
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
}
