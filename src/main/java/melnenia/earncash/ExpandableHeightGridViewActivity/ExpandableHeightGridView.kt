/*
 * GridView that can size itself to its full content height instead of a fixed or clipped height.
 */
package melnenia.earncash.ExpandableHeightGridViewActivity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class ExpandableHeightGridView : GridView {

    /**
     * When true, onMeasure asks for the whole content height. It must be set before layout to take
     * effect.
     */
    var expanded = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (expanded) {
            // Calculate entire height by providing a very large height hint.
            // View.MEASURED_SIZE_MASK represents the largest height possible.
            val expandSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)

            // The measured height is copied into layoutParams so the parent keeps laying this view
            // out at the full height.
            val params = layoutParams
            params.height = measuredHeight
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
