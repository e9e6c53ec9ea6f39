package app.ad

/** The ad manager Koin creates at start (before MMKV is initialised, so its constructor touches neither MMKV nor the ad SDK). */
class AdManager

/** Ad dialog click listener that Koin keeps. */
class DialogClickListener
