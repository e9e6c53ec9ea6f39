package scopes

import kotlinx.coroutines.Job

/** Stands for kotlinx's internal ScopeCoroutine (the Job of coroutineScope {}), which ActionLambda tests jobs against. */
interface ScopedCoroutine<in T> : Job
