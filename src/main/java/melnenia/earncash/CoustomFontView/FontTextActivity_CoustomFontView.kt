/*
 * TextView that loads the BRLNSR.TTF asset as its typeface in every constructor, so the font
 * applies whether the view is built in code or inflated from XML. Each new instance reads the font
 * file again, and createFromAsset throws if the asset is missing.
 */
package melnenia.earncash.CoustomFontView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class FontTextActivity_CoustomFontView : TextView {
    constructor(context: Context) : super(context) {
        val tf = Typeface.createFromAsset(context.assets, "BRLNSR.TTF")
        typeface = tf
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val tf = Typeface.createFromAsset(context.assets, "BRLNSR.TTF")
        typeface = tf
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val tf = Typeface.createFromAsset(context.assets, "BRLNSR.TTF")
        typeface = tf
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
