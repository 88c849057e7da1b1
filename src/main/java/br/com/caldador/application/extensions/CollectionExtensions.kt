/*
 * Folds a collection into one value in iteration order, starting from initial; an empty collection
 * yields initial unchanged.
 */
package br.com.caldador.application.extensions

fun <A, T> Collection<T>.reduce(initial: A, reducer: (A, T) -> A): A {
    var accumulator: A = initial

    for (element in this) {
        accumulator = reducer(accumulator, element)
    }

    return accumulator
}
