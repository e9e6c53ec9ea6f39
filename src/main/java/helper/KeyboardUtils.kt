package helper

typealias KeyboardUtils = com.qmuiteam.qmui.util.QMUIKeyboardHelper
