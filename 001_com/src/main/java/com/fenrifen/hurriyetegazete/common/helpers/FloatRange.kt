package com.fenrifen.hurriyetegazete.common.helpers

/**
 * True when this value lies between min and max, both included.
 */
fun Float.range(min: Float, max: Float): Boolean = this in min..max
