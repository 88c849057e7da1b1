/*
 * Folds left to right from initial, and an empty collection returns initial.
 */
package grow.internal.extensions

internal fun <A, T> Collection<T>.reduce(initial: A, reducer: (acc: A, value: T) -> A): A {
    var accumulator: A = initial
    for (i in this) accumulator = reducer(accumulator, i)
    return accumulator
}
