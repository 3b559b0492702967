/*
 * Network states from AppHelpers.connectionType, which never returns ALL.
 */
package com.fenrifen.hurriyetegazete.common.constants

enum class ConnectionType {
    WIFI, DATA, DISABLED, ALL
}
