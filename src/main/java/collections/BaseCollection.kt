package collections

/** kotlin.collections.AbstractCollection under the name DispatchLambda casts to. */
typealias BaseCollection<E> = AbstractCollection<E>
