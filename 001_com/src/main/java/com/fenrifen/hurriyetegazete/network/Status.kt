package com.fenrifen.hurriyetegazete.network

/**
 * State of a resource handed to the UI.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
