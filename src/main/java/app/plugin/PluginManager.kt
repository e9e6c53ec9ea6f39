package app.plugin

/** Plugin manager that Koin keeps. */
class PluginManager
