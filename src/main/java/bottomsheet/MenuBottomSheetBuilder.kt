package bottomsheet

typealias MenuBottomSheetBuilder = menu.MenuBottomSheetBuilder
typealias MenuSheetItem = menu.MenuSheetItem
