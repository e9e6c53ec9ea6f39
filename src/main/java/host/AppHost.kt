package host

/** Marks the application class. */
interface AppHost
