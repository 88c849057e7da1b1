/*
 * A Dagger map-key annotation for ViewModel provider methods; its KClass becomes the Class key
 * that ViewModelFactory looks up when creating a view model.
 */
package com.selrabex.viewmodel

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.reflect.KClass

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
@MustBeDocumented
annotation class ViewModelKey(val value: KClass<out ViewModel>)
