package app.share

/** WeChat share helper that Koin keeps. */
class WxShareHelper
