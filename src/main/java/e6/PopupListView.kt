package e6

typealias PopupListView = com.qmuiteam.qmui.widget.QMUIWrapContentListView
