package d2

typealias BrowserDelegate = delegate.BrowserDelegate
