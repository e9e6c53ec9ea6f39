package host

/** The main browser screen, as the start-up task chain (InterstitialTaskManager) holds it. */
interface BrowserHost
