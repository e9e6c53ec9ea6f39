package data

import app.di.provideSingletonModule
import org.koin.dsl.module

/** Data module: ModuleLambda's singletons (repositories, network, database, services, managers, stores). */
val dataModule = module {
    // Included, so the singletons are declared once in provideSingletonModule.
    includes(provideSingletonModule)
}
