package app.skin

typealias SkinBuilder = skin.SkinBuilder
