package engine

typealias SearchEngine = entity.SearchEngine
