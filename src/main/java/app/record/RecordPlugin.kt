package app.record

/** Record plugin that Koin keeps. */
class RecordPlugin
