package entity

typealias ShortcutItem = model.ShortcutItem
