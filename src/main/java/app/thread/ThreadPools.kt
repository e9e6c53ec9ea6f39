package app.thread

/** Thread pools that Koin keeps. */
class ThreadPools
