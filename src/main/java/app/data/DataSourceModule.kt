package app.data

import org.koin.dsl.module

/** Data-source definitions that ModuleLambda's singleton module includes; none beyond its own are needed. */
val dataSourceModule = module { }
