package model

typealias HotSearchItem = entity.HotSearchItem
