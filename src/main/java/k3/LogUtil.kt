package k3

typealias LogUtil = logging.LogUtil
