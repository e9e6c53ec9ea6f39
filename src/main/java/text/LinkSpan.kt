package text

typealias LinkSpan = spans.LinkSpan
