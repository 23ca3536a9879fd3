/*
 * Frame container that swaps a page's content view for status views looked up by status id in a
 * shared map. switchStatus drops the current status view, inflates the new one, hides the content
 * and fades the status in; switchSucceedStatus removes it and fades the content back. Retry-button
 * clicks reach the listener given to setRetryClickListener.
 */
package com.vallario.base.status

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vallario.base.BaseLibrary

class PageStatusContainer : FrameLayout, View.OnClickListener {

    private val pageStatusData: HashMap<Int, BasePageStatus>

    private var contentView: View? = null
    private var statusView: View? = null

    var pageStatus: BasePageStatus? = null
        private set

    private var onRetryClickListener: OnClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Holds the configured map by reference, so statuses added to it later are seen here; with
        // no config the empty map makes switchStatus show nothing.
        pageStatusData = BaseLibrary.config?.pageStatusModelImp?.pageStatusData ?: HashMap()
    }

    fun setContentView(content: View) {
        this.contentView = content
        contentView?.let {
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
        }
        // Index 0 keeps the content below any status view.
        addView(contentView, 0)
    }

    fun setRetryClickListener(click: OnClickListener) {
        onRetryClickListener = click
    }

    fun switchStatus(status: Int, tips: String? = "", retryBtn: String? = "") {
        //移除状态
        removeStatusView()
        //获取对应视图
        val view = getStatusView(status)

        // Runs after getStatusView so tips and button text reach the newly selected pageStatus.
        updateTips(tips)

        updateRetryBtnText(retryBtn)

        // A null view, from an unknown status or a layoutResId of 0, leaves the content as it is.
        view?.let {
            contentView?.visibility = View.GONE
            addStatusView(it)
            executeAnimator(it)
        }
    }

    fun switchSucceedStatus() {
        // Content already showing, so there is nothing to remove or fade in.
        if (contentView?.visibility == View.VISIBLE) {
            return
        }
        //移除状态
        removeStatusView()

        contentView?.visibility = View.VISIBLE

        contentView?.let {
            executeAnimator(it)
        }
    }

    fun updateTips(tips: String?) {
        if (!TextUtils.isEmpty(tips)) {
            pageStatus?.updateTips(tips)
        }
    }

    fun updateRetryBtnText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            pageStatus?.updateRetryButtonText(text)
        }
    }

    //获取对应状态的视图
    private fun getStatusView(status: Int): View? {
        // initData runs after inflation so it can find child views, and the retry button, if any,
        // sends its clicks to onClick.
        if (!pageStatusData.containsKey(status)) return null
        pageStatus = pageStatusData[status]
        val view = pageStatus?.createStatusView(context)
        pageStatus?.initData()
        pageStatus?.findViewById<View>(pageStatus?.retryButtonId)?.setOnClickListener(this)
        return view
    }

    //添加当前状态的视图
    private fun addStatusView(view: View) {
        this.statusView = view
        //默认透明
        this.statusView?.alpha = 0f
        this.statusView?.let {
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            // Index 1 keeps it above the content; with no child it goes first.
            addView(it, minOf(1, childCount))
        }
    }

    //移除当前状态视图
    private fun removeStatusView() {
        // Detaches the retry listener before dropping the view; pageStatus is cleared only when a
        // status view had been added.
        pageStatus?.let {
            it.findViewById<View>(it.retryButtonId)?.setOnClickListener(null)
        }
        statusView?.let {
            removeView(it)
            statusView = null
            pageStatus = null
        }
    }

    //执行显示动画
    private fun executeAnimator(view: View) {
        view.clearAnimation()
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Falls back to 300 ms when no page status model is configured.
            duration = BaseLibrary.config?.pageStatusModelImp?.animationDuration ?: 300
            this.addUpdateListener {
                view.alpha = it.animatedValue as Float
            }
            start()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Takes the first XML child as content unless setContentView already set one.
        if (contentView == null && childCount >= 1) {
            contentView = getChildAt(0)
        }
    }

    override fun onClick(view: View) {
        onRetryClickListener?.onClick(view)
    }
}
