package base

/** The app's fragments (SearchFragment among them) are plain AndroidX fragments. */
typealias BaseFragment = androidx.fragment.app.Fragment
