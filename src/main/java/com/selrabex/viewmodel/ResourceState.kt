/*
 * The three states a Resource can report.
 */
package com.selrabex.viewmodel

enum class ResourceState {
    LOADING,
    SUCCESS,
    ERROR,
}
