/*
 * Describes one page status by its id, layout and optional retry button. createStatusView inflates
 * the layout and keeps the view so findViewById can search it afterwards, and subclasses write
 * tips and button text into that view.
 */
package com.vallario.base.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * 描述：页面状态
 */
abstract class BasePageStatus {

    //当前状态View
    private var statusView: View? = null

    //状态
    abstract val pageStatusId: Int

    //布局
    abstract val layoutResId: Int

    //按钮
    abstract val retryButtonId: Int?

    //创建对应视图
    fun createStatusView(context: Context): View? {
        return if (layoutResId != 0) {
            statusView = LayoutInflater.from(context).inflate(layoutResId, null)
            statusView
        } else null
    }

    /**
     * 描述：可以在initData()中对视图初始化
     */
    abstract fun initData()

    abstract fun updateTips(tips: String?)

    open fun updateRetryButtonText(text: String?) {

    }

    //对状态视图中子视图的查找
    fun <T : View> findViewById(id: Int? = null): T? {
        // Returns null when id is null, when no view has been created yet, or when the lookup
        // throws.
        try {
            id?.let {
                return statusView?.findViewById<T>(it)
            }
            return null
        } catch (e: Exception) {
        }
        return null
    }
}
