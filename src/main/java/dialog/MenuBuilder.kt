package dialog

typealias MenuBuilder = dialogs.MenuBottomSheetBuilder
