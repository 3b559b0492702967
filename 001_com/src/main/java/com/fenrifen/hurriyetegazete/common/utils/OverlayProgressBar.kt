/*
 * A layout meant to cover other views, holding one centered spinner tinted red and taking clicks
 * while it is visible. The spinner is created and added to the layout once, in init. After that,
 * show and stop set the layout and the spinner to the same visibility.
 */
package com.fenrifen.hurriyetegazete.common.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class OverlayProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var progressBar: ProgressBar? = null

    init {
        // progressBar starts as null and init runs once per instance, so this block always runs
        // and adds exactly one spinner.
        if (progressBar == null) {
            progressBar = ProgressBar(context)
            // The safe call skips tinting when the bar has no progress drawable.
            progressBar!!.progressDrawable?.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
            // Below API 21 the indeterminate drawable is tinted through a DrawableCompat wrapper
            // and then unwrapped back onto the bar. From 21 on, a SRC_IN color filter is set on it
            // directly. Both branches use the same holo red.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val indeterminateDrawable = DrawableCompat.wrap(progressBar?.indeterminateDrawable!!)
                DrawableCompat.setTint(indeterminateDrawable,
                    ContextCompat.getColor(context, android.R.color.holo_red_dark)
                )
                progressBar?.indeterminateDrawable = DrawableCompat.unwrap(indeterminateDrawable)
            } else {
                progressBar?.indeterminateDrawable!!.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        android.R.color.holo_red_dark
                    ), PorterDuff.Mode.SRC_IN
                )
            }
            // WRAP_CONTENT with both center rules keeps the spinner at its natural size in the
            // middle of the overlay, however large the overlay is.
            val params = LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(CENTER_HORIZONTAL, TRUE)
                addRule(CENTER_VERTICAL, TRUE)
            }
            super.addView(progressBar, params)
            // Swallow clicks so views beneath the overlay are not reachable
            setOnClickListener { }
        }
    }

    /**
     * Makes the overlay and the spinner visible, so the overlay starts taking clicks again.
     */
    fun show() {
        visibility = VISIBLE
        progressBar?.visibility = VISIBLE
    }

    /**
     * GONE rather than INVISIBLE removes the overlay from layout, so it takes no space and stops
     * catching clicks.
     */
    fun stop() {
        visibility = GONE
        progressBar?.visibility = GONE
    }
}
