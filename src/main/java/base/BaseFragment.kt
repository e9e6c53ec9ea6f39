package base

typealias BaseFragment = androidx.fragment.app.Fragment
