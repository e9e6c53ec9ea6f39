package config

import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.KoinApplication

/** Loads the Koin properties of the asset [fileName] (koin-android's androidFileProperties). */
fun loadPropertyFile(koinApplication: KoinApplication, fileName: String): KoinApplication =
    koinApplication.androidFileProperties(fileName)
