/*
 * Arranges child views in rows from left to right and wraps a child to a new row when it would
 * pass the width minus horizontal padding, with an optional cap on the row count. onMeasure does
 * the real layout work. It first decides whether the content overflows the cap, then stores one
 * Rect per child in childRects, kept in step with childViews. onLayout only applies those rects
 * and hides any child that has none. Children come from the adapter through setAdapter or
 * refreshChildren, and clearChildren must run whenever that set changes so rects and click wiring
 * are rebuilt.
 */
package com.rs.foundation.ui.widget

import app.common.res.ids.LayoutIds
import image.widget.ViewActionHandler
import com.base.common.ui.StyleableIds

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rs.bs.img.search.page.SearchHistoryFragment

class TagLayout
/**
 * 默认构造
 *
 * @param context
 */ @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // Must be set through setAdapter before getAdapter or refreshChildren runs; reading an
    // uninitialized lateinit property throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: ViewActionHandler

    var itemClickListener: ItemClickListener? = null

    var itemLongClickListener: ItemLongClickListener? = null


    enum class ChoiceMode(val value: Int) {
        None(0), SingleChoice(1), MultipleChoice(2)
    }

    var singleListener: SingleChoiceListener? = null

    var multipleListener: MultipleChoiceListener? = null

    // Filled together in onMeasure, so index k in childRects is the rect of childViews[k];
    // onLayout reads it by child index.
    private val childRects: MutableList<Rect> = ArrayList()
    private val childViews: MutableList<View> = ArrayList()

    // Width kept free at the end of the last allowed row; it is only consulted when maxLine is 1
    // or more.
    var lastLineEndSpaceWidth = 0

    // Holds the Int value of a ChoiceMode, not the enum, and every comparison uses .value.
    var choiceMode = ChoiceMode.None.value
        private set

    var checkedPosition = 0
        private set

    // Any value below 1 means no cap: the overflow pass is skipped and secondLastPositionEnable
    // stays false.
    private var maxLine = -1
    private var overMaxLine = false

    // setMaxLine also clears the children lists and requests a layout, which is harmless while
    // constructing.
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableIds.TagLayout)
        choiceMode =
            typedArray.getInt(StyleableIds.TagLayout_choiceMode, ChoiceMode.None.value)
        checkedPosition =
            typedArray.getInt(StyleableIds.TagLayout_defaultChoicePosition, 0)
        setMaxLine(typedArray.getInt(StyleableIds.TagLayout_max_line_num, -1))
        typedArray.recycle()
    }

    // MarginLayoutParams are produced so onMeasure can read margins; other params fall back to
    // zero margins through the as? casts.
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(
            context, attrs
        )
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * 设置最大行数
     *
     * @param maxLine
     */
    fun setMaxLine(maxLine: Int) {
        // Cached rects depend on the cap, so they are dropped and rebuilt by the next measure.
        this.maxLine = maxLine
        clearChildren()
        requestLayout()
        invalidate()
    }

    fun getMaxLine(): Int {
        return maxLine
    }

    // onMeasure recomputes overMaxLine on every pass, so this value lasts only until the next
    // measure.
    fun setOverMaxLine(overMaxLine: Boolean) {
        this.overMaxLine = overMaxLine
    }

    // Children past childRects.size got no rect because measuring stopped at the cap, so they are
    // set GONE.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (i < childRects.size) {
                childView.visibility = VISIBLE
                val rect = childRects[i]
                childView.layout(rect.left, rect.top, rect.right, rect.bottom)
            } else {
                childView.visibility = GONE
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        val secondLastPositionEnable = maxLine >= 1
        //是否超过指定行数
        overMaxLine = if (maxLine < 1) {
            false
        } else {
            //终点预留宽度
            var currentLine = 1
            var secondLastPosition = -1
            val w = MeasureSpec.getSize(widthMeasureSpec)
            var currentWidth = 0
            var i = 0
            while (i < childCount) {
                val view = getChildAt(i)
                val p = view.layoutParams as? MarginLayoutParams
                val mw = (p?.leftMargin ?: 0) + (p?.rightMargin ?: 0)
                val pw = view.measuredWidth + mw

                //判断超过指定行数
                if (currentLine >= maxLine) {
                    //加上当前子View后的宽度
                    val emptyWidth = currentWidth + pw
                    //预留宽度
                    if (emptyWidth + lastLineEndSpaceWidth > w - paddingLeft - paddingRight) {
                        //在倒数第二个位置,计算最后一个View后的宽度
                        if (i == childCount - 2) {
                            val lastView = getChildAt(childCount - 1)
                            val lp = lastView.layoutParams as? MarginLayoutParams
                            val lastMw = (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
                            val lastPw = lastView.measuredWidth + lastMw
                            if (emptyWidth + lastPw <= w - paddingLeft - paddingRight) {
                                break
                            }
                        } else if (i == childCount - 1) {
                            if (emptyWidth <= w - paddingLeft - paddingRight) {
                                break
                            }
                        }
                        // Records the first child that does not fit; only whether it is
                        // non-negative is used.
                        secondLastPosition = i
                        break
                    }
                }
                //换行
                currentWidth += pw
                // The row total includes this child, so a new row starts with this child's width
                // alone.
                if (currentWidth > w - paddingLeft - paddingRight) {
                    currentLine++
                    currentWidth = pw
                }
                i++
            }
            secondLastPosition >= 0
        }
        // previousWidth is the x where the current row ends, and wrapContentHeight is the top of
        // the current row until that row closes.
        var previousWidth = 0
        var line = 1
        var wrapContentWidth = 0
        var lineHeight = 0
        var wrapContentHeight = 0
        var i = 0
        while (i < childCount) {
            val child = getChildAt(i)
            val childLayoutParams = child.layoutParams as? MarginLayoutParams
            val width = child.measuredWidth + (childLayoutParams?.leftMargin ?: 0) + (childLayoutParams?.rightMargin ?: 0)
            val height =
                child.measuredHeight + (childLayoutParams?.topMargin ?: 0) + (childLayoutParams?.bottomMargin ?: 0)

            //是否已到达最大行
            val arrivedEndPos = line >= maxLine
            // With overflow on the last row, placing stops before the child that would reach into
            // the reserved width.
            if (overMaxLine && arrivedEndPos && previousWidth + width + lastLineEndSpaceWidth > sizeWidth - paddingLeft - paddingRight) {
                wrapContentHeight += lineHeight
                break
            }

            val posX = previousWidth + width
            if (posX > sizeWidth - paddingLeft - paddingRight) {
                // A wrap is needed but the capped last row is already reached, so the current row
                // is closed and measuring ends.
                if (secondLastPositionEnable && arrivedEndPos) {
                    wrapContentHeight += lineHeight
                    break
                }
                // Under an exact height, placing stops once padding plus the rows so far exceed
                // it.
                if (modeHeight == MeasureSpec.EXACTLY) {
                    if (paddingTop + paddingBottom + wrapContentHeight > sizeHeight) {
                        wrapContentHeight += lineHeight
                        break
                    }
                }
                // Closes the finished row: its width counts toward the content width and its
                // height moves the top down, and this child begins the next row.
                wrapContentWidth = previousWidth.coerceAtLeast(wrapContentWidth)
                wrapContentHeight += lineHeight
                line++
                lineHeight = height
                previousWidth = width
            } else {
                lineHeight = height.coerceAtLeast(lineHeight)
                previousWidth = posX
            }
            // 记录子view坐标
            if (!childViews.contains(child)) {
                child.isClickable = true
                child.isFocusable = true

                if (this.choiceMode == ChoiceMode.SingleChoice.value && i >= 0 && i < childCount) {
                    if (i == this.checkedPosition) {
                        child.isSelected = true
                    }
                }


                childViews.add(child)
                // The child spans [previousWidth - width, previousWidth), inset by its margins.
                // Example: previousWidth 250, width 100, margins 8 and 8 give l=158 and r=242.
                val l = previousWidth - width + (childLayoutParams?.leftMargin ?: 0)
                val r = previousWidth - width + width - (childLayoutParams?.rightMargin ?: 0)
                val t = wrapContentHeight + (childLayoutParams?.topMargin ?: 0)
                val b = wrapContentHeight + height - (childLayoutParams?.bottomMargin ?: 0)
                val rect = Rect(l, t, r, b)
                childRects.add(rect)
                val position = i
                child.setOnClickListener { v: View ->
                    handleItemClick(
                        position, v
                    )
                }
                child.setOnLongClickListener { v: View ->
                    handleItemLongClick(
                        position, v
                    )
                }
            } else {
                // Same rect formula as the first-time branch, reusing the stored Rect.
                childRects[childViews.indexOf(child)].set(
                    previousWidth - width + (childLayoutParams?.leftMargin ?: 0),
                    wrapContentHeight + (childLayoutParams?.topMargin ?: 0),
                    previousWidth - (childLayoutParams?.rightMargin ?: 0),
                    wrapContentHeight + height - (childLayoutParams?.bottomMargin ?: 0)
                )
            }
            // The last child closes the final row.
            if (i == (childCount - 1)) {
                wrapContentWidth = wrapContentWidth.coerceAtLeast(previousWidth)
                wrapContentHeight += lineHeight
                // When the reserved width does not fit after the last child, one more row of
                // height is added for it.
                if (overMaxLine && lastLineEndSpaceWidth > 0 && previousWidth + lastLineEndSpaceWidth > sizeWidth - paddingLeft - paddingRight) {
                    wrapContentHeight += lineHeight
                }
            }
            i++
        }
        // The content sizes exclude padding; a dimension under EXACTLY uses the given size
        // instead.
        setMeasuredDimension(if (modeWidth != MeasureSpec.EXACTLY) wrapContentWidth else sizeWidth, if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else wrapContentHeight)
    }


    fun getAdapter(): ViewActionHandler {
        return mAdapter
    }

    // The word count comes from casting to HistoryTagAdapter, so any other adapter type throws
    // ClassCastException. One item is inflated per word and filled by bindView.
    fun setAdapter(adapter: ViewActionHandler) {
        this.mAdapter = adapter
        removeAllViews()
        clearChildren()
        for (i in 0..<(this.mAdapter as SearchHistoryFragment.HistoryTagAdapter).words.size) {
            val view = LayoutInflater.from(context).inflate(
                LayoutIds.search_word_item,
                (this),
                false
            )

            mAdapter.bindView(view, i)
            addView(view)
        }
    }

    // Indices are positions in childViews, that is, the order in which children were first
    // measured.
    fun getCheckedList(): List<Int> {
        val al: MutableList<Int> = ArrayList()
        for ((i, item) in childViews.withIndex()) {
            if (item.isSelected) {
                al.add(i)
            }
        }
        return al
    }

    fun setChoiceMode(choiceMode: ChoiceMode) {
        this.choiceMode = choiceMode.value
        if (this.choiceMode == ChoiceMode.SingleChoice.value) {
            this.checkedPosition = 0
            // updateSelection toggles, so every item is cleared first and item 0 then ends up
            // selected, matching the reported position 0.
            this.updateSelection(-1)
            this.updateSelection(checkedPosition)
            if (null != singleListener) {
                singleListener!!.onSingleChoice(checkedPosition)
            }
        } else {
            // For None and MultipleChoice every item is deselected.
            updateSelection(-1)
        }
    }

    // updateSelection toggles, so passing the position that is already selected deselects it.
    fun setDefaultChoicePosition(defaultPosition: Int) {
        this.checkedPosition = defaultPosition
        if (this.choiceMode == ChoiceMode.SingleChoice.value) {
            this.updateSelection(defaultPosition)
        }
    }

    fun clearChildren() {
        childRects.clear()
        childViews.clear()
    }

    // Selection is updated before the listeners run, so they see the new state. In single choice,
    // tapping the selected item toggles it off and -1 is reported. Example: item 2 is selected and
    // tapped, so onSingleChoice(-1) is called.
    fun handleItemClick(position: Int, itemView: View) {
        this.updateSelection(position)
        var cp = -1;

        if (null != this.itemClickListener) {
            this.itemClickListener!!.onItemClick(position, itemView)
        }

        if (this.choiceMode == ChoiceMode.SingleChoice.value) {
            this.checkedPosition = position
            // Assumes the position indexes into childViews, which holds every child once measured.
            cp = if (childViews.get(this.checkedPosition).isSelected) this.checkedPosition else -1
            if (null != this.singleListener) {
                this.singleListener!!.onSingleChoice(cp)
            }
        } else if (this.choiceMode == ChoiceMode.MultipleChoice.value) {
            if (null != multipleListener) {
                multipleListener!!.onMultipleChoice(getCheckedList())
            }
        }
    }

    // Returns true so the long click is consumed and no click follows.
    fun handleItemLongClick(position: Int, itemView: View?) : Boolean{
        if (null != itemLongClickListener) {
            itemLongClickListener?.onItemLongClick(position, itemView!!)
        }
        return true
    }

    // -1 clears every item. Single choice toggles p and clears the rest, multiple choice toggles
    // only p, and None clears all.
    private fun updateSelection(p: Int) {
        val choiceMode = choiceMode

        "choiceMode is $choiceMode"
        for ((index, view) in childViews.withIndex()) {
            if (p == -1) {
                view.isSelected = false
            } else {
                when (choiceMode) {
                    ChoiceMode.SingleChoice.value -> if (index == p) {
                        view.isSelected = !view.isSelected
                    } else {
                        view.isSelected = false
                    }
                    ChoiceMode.MultipleChoice.value -> if (index == p) {
                        view.isSelected = !view.isSelected
                    }
                    else -> {
                        view.isSelected = false
                    }
                }
            }
        }

    }


    // Declared as fun interfaces so callers can pass Kotlin lambdas.
    fun interface ItemClickListener {
        fun onItemClick(position: Int, itemView: View)
    }

    fun interface ItemLongClickListener {
        fun onItemLongClick(position: Int, itemView: View)
    }

    fun interface SingleChoiceListener {
        fun onSingleChoice(checkedPosition: Int)
    }

    fun interface MultipleChoiceListener {
        fun onMultipleChoice(checked: List<Int>)
    }

    // Reuses the existing views and rebinds them to the current words. It inflates extra views
    // when there are too few and removes views from the end when there are too many. Because
    // childAdded is 0, every word is bound.
    fun refreshChildren() {
        // Clearing first makes the next measure rewire the click handlers on reused views with
        // fresh positions.
        clearChildren()
        val childAdded = 0
        val childCount = (mAdapter as SearchHistoryFragment.HistoryTagAdapter).words.size
        if (getChildCount() <= childCount) {
            for (i in childAdded..<childCount) {
                val child: View
                if ((i) < getChildCount()) {
                    child = getChildAt(i)
                } else {
                    child = LayoutInflater.from(context).inflate(
                        LayoutIds.search_word_item,
                        (this),
                        false
                    )
                    addView(child)
                }

                mAdapter.bindView(child, i)
            }
        } else {
            val viewCount = getChildCount()
            // Walking backwards keeps the indices of views not yet visited stable while trailing
            // views are removed.
            for (i in viewCount - 1 downTo 0) {
                val child = getChildAt(i);
                if (null != child) {
                    if (i < childAdded + childCount) {
                        mAdapter.bindView(child, i)
                    } else {
                        removeView(child);
                    }
                }
            }
        }
        // Triggers onMeasure to rebuild the rects for the new set of children.
        requestLayout()
        invalidate()
    }
}
