package app.adload

/** Ad loader that Koin keeps (the ad SDK stand-in loads no ads). */
class AdLoader
