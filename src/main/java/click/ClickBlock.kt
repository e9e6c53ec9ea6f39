package click

typealias ClickBlock = callback.ClickBlock
