package skinattr

typealias SkinSupportable = com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
