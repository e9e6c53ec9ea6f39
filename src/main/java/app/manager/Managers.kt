package app.manager

/** Navigation manager that Koin keeps. */
class NavigateManager

/** Page manager that Koin keeps. */
class PageManager

/** Task manager that Koin keeps. */
class TaskManager
