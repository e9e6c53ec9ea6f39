package entity

typealias UaSetItem = useragent.UaSetItem
