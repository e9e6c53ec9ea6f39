package shortcuts

typealias ShortcutItem = model.ShortcutItem
