/*
 * Bolds every second '#'-separated piece of a string in a TextView, leaving the '#' characters in
 * the shown text. For "a#bc#d", the parts are "a", "bc" and "d", and "bc" is bolded at offsets 2
 * to 4.
 */
package com.android.a007_31.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.TextView

class TextUtil {
    companion object{
        /**
         * 加粗textview中文字
         * @param description
         */
        fun makeTextBlod(description: String, tv: TextView){
            val ss = description.split("#")
            if (ss.isNotEmpty()) {
                val spanBuilder = SpannableStringBuilder(description)
                // start is the part's own offset in description: the parts before it, each with
                // its '#'.
                var start = 0
                for ((index, s) in ss.withIndex()) {
                    // Parts at odd indexes lie between a pair of '#' markers, so they get the bold
                    // span.
                    if (index % 2 == 1) {//奇数标注为加粗
                        spanBuilder.setSpan(TextAppearanceSpan(null, Typeface.BOLD, 0, null, null), start, start + s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The +1 skips the '#' consumed by split.
                    start += s.length + 1
                }
                tv.text = spanBuilder
            } else {
                tv.text = description
            }
        }
    }
}
