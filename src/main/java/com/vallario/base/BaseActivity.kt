/*
 * Gives activities shared toast, loading-dialog and page-status behaviour, all driven by the
 * global BaseLibrary config. After each content change it searches the view tree for a
 * PageStatusContainer and wires its retry to onRefreshPageData. Later status switches go to that
 * container, and they do nothing when no container is found or the config lacks a model.
 */
package com.vallario.base

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallario.base.imp.BaseComponentFunction
import com.vallario.base.status.PageStatusContainer

/**
 * 页面基类
 */
abstract class BaseActivity : Activity(), BaseComponentFunction {

    //loading弹窗
    private var loadingDialog: Dialog? = null
    /**
     * Root inflated into loadingDialog, kept so later showLoading calls can hand it to
     * updateUIData.
     */
    private var loadingView: View? = null

    //页面状态容器
    private var pageStatusContainer: PageStatusContainer? = null

    //内容变化时查找状态容器
    override fun onContentChanged() {
        super.onContentChanged()
        // Runs after every setContentView, so a replaced layout also replaces the container
        // reference, or clears it to null.
        pageStatusContainer = findPageStatusContainer(findViewById(android.R.id.content))
        pageStatusContainer?.setRetryClickListener { onRefreshPageData() }
    }

    //查找页面状态容器
    private fun findPageStatusContainer(view: View?): PageStatusContainer? = when (view) {
        is PageStatusContainer -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPageStatusContainer(view.getChildAt(it)) }
        else -> null
    }

    override fun showToast(msg: String?) {
        msg?.let { BaseLibrary.config?.toastModelImp?.toast(this, it) }
    }

    override fun showLoading(msg: String?) {
        // The dialog is created on the first call and reused, so its layout and cancel flags come
        // from the model at that time. A null message keeps the current text.
        BaseLibrary.config?.loadingModelImp?.let { model ->
            val dialog = loadingDialog ?: Dialog(this).apply {
                setContentView(LayoutInflater.from(context).inflate(model.layoutResId, null).also { loadingView = it })
                setCancelable(model.isCancelableDismiss)
                setCanceledOnTouchOutside(model.isTouchOutsideDismiss)
            }.also { loadingDialog = it }
            msg?.let { model.updateUIData(loadingView, it) }
            dialog.show()
        }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun switchPageStatus(status: Int, tips: String?, retryText: String?) {
        pageStatusContainer?.switchStatus(status, tips, retryText)
    }

    override fun switchPageSucceedStatus() {
        pageStatusContainer?.switchSucceedStatus()
    }
}
