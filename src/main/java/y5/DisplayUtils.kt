package y5

typealias DisplayUtils = com.qmuiteam.qmui.util.QMUIDisplayHelper
