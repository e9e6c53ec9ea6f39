package time

/** Same formatter as [dates.DateFormatter]. */
typealias DateFormatter = dates.DateFormatter
