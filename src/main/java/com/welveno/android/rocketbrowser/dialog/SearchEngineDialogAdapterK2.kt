package com.welveno.android.rocketbrowser.dialog

/** The engine dialog's adapter under the name ClickListenerHandler casts to. */
typealias SearchEngineDialogAdapterK2 = SearchEngineDialogAdapter
