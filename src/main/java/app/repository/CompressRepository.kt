package app.repository

/** Registered in Koin for archive work; no screen uses it yet. */
class CompressRepository
