package options

typealias CheckOption = dialogs.CheckboxItem
