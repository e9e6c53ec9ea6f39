// Stand-in for the maker's start-over task chain library (com.welveno.startover_lib.taskchain.TaskType):
// the kinds of task the interstitial task queue runs.
package com.welveno.startover_lib.taskchain

enum class TaskType {
    INTERSTITIAL_1,
    INTERSTITIAL_2,
    INTERSTITIAL_3,
    PRIVACY,
    CUSTOM_1
}
