package util

/** [shared.ThemeUtils] under the name PrivacyDialog uses. */
typealias ThemeUtils = shared.ThemeUtils
