package ua

typealias UaSetItem = useragent.UaSetItem
