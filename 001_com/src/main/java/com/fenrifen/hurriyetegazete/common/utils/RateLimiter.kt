/*
 * Remembers, per key, when a fetch was last allowed and allows the next one only after the timeout
 * has passed. Times come from uptime in milliseconds. Calling reset on a key makes its next check
 * pass.
 */
package com.fenrifen.hurriyetegazete.common.utils

import android.os.SystemClock
import androidx.collection.ArrayMap
import java.util.concurrent.TimeUnit

class RateLimiter<KEY>(timeout: Int, timeUnit: TimeUnit) {
    private val timestamps = ArrayMap<KEY, Long>()
    /**
     * The timeout is stored in milliseconds, for example (10, TimeUnit.MINUTES) gives 600000.
     */
    private val timeout: Long = timeUnit.toMillis(timeout.toLong())

    @Synchronized
    fun shouldFetch(key: KEY): Boolean {
        val lastFetched = timestamps[key]
        val now = now()
        if (lastFetched == null) {
            timestamps[key] = now
            return true
        }
        // The comparison is strict. With a 1000 ms timeout, a check exactly 1000 ms later returns
        // false and one at 1001 ms returns true.
        if (now - lastFetched > timeout) {
            timestamps[key] = now
            return true
        }
        return false
    }

    private fun now(): Long {
        return SystemClock.uptimeMillis()
    }

    @Synchronized
    fun reset(key: KEY) {
        timestamps.remove(key)
    }
}
