/*
 * Request body that carries a preload list as a single string.
 */
package com.fenrifen.hurriyetegazete.model.request

data class DownloadOptionsRequest(
    val PreloadList: String
)
