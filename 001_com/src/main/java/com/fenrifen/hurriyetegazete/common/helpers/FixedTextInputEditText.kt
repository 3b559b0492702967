/*
 * Overrides getHint so that below API 28 the hint is read by reflection from TextView's private
 * mHint field. If that lookup throws, it falls back to the superclass hint. API 28 and above use
 * the normal path unchanged.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class FixedTextInputEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {

    override fun getHint(): CharSequence? {
        if (Build.VERSION.SDK_INT >= 28) {
            return super.getHint()
        }
        // Custom implement only pre-Pie devices

        var hint: CharSequence? = null

        try {
            hint = getSuperHintHack()
        } catch (e: Exception) {
            hint = super.getHint()
        }

        return hint
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun getSuperHintHack(): CharSequence? {
        // Looks the field up on TextView itself, because mHint is declared there and not on this
        // subclass. Gives null when the field holds anything other than a CharSequence.
        val superTextViewField = TextView::class.java.getDeclaredField("mHint")
        superTextViewField.isAccessible = true
        val hint = superTextViewField.get(this)

        return if (hint is CharSequence) {
            hint
        } else null

    }
}
