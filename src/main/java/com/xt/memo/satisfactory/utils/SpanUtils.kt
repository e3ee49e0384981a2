package com.xt.memo.satisfactory.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds styled text for one TextView: each setter styles the piece appended just before it, and
 * create() puts the text on the view.
 */
class SpanUtils private constructor(private val textView: TextView) {

    private val builder = SpannableStringBuilder()
    private var start = 0
    private var clickable = false

    fun append(text: CharSequence): SpanUtils {
        // start marks where the last appended piece begins; each setter styles from there to the
        // current end.
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        // Needs non-empty text appended first, because a zero-length EXCLUSIVE_EXCLUSIVE span is
        // rejected. Being exclusive, the style does not spread to text appended later.
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpanUtils {
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickable = true
        return this
    }

    fun create(): SpannableStringBuilder {
        textView.text = builder
        // Click spans react to taps only through a link movement method.
        if (clickable) textView.movementMethod = LinkMovementMethod.getInstance()
        return builder
    }

    companion object {
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
