package i7

typealias ClickBlock = callback.ClickBlock
