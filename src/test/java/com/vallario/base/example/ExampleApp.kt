/*
 * Sample setup used by the tests: two status ids, a status type built on a two-line platform
 * list-item layout, an application that configures all three models, and an activity whose content
 * sits in a PageStatusContainer. The page counts its refreshes, so each retry click raises loads,
 * and each refresh returns the container to its content.
 */
package com.vallario.base.example

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.vallario.base.BaseActivity
import com.vallario.base.BaseConfig
import com.vallario.base.BaseLibrary
import com.vallario.base.imp.BaseLoadingModel
import com.vallario.base.imp.BasePageStatusModel
import com.vallario.base.imp.BaseToastModel
import com.vallario.base.status.BasePageStatus
import com.vallario.base.status.PageStatusContainer

const val EMPTY = 1
const val ERROR = 2

/**
 * 示例：提示在text1，重试按钮为text2
 */
class ExampleStatus(override val pageStatusId: Int) : BasePageStatus() {
    override val layoutResId = android.R.layout.simple_list_item_2
    /**
     * The retry button is text2, the same view updateRetryButtonText writes into, so the retry
     * label is the clickable view.
     */
    override val retryButtonId: Int? = android.R.id.text2

    override fun initData() {}

    override fun updateTips(tips: String?) {
        findViewById<TextView>(android.R.id.text1)?.text = tips
    }

    override fun updateRetryButtonText(text: String?) {
        findViewById<TextView>(android.R.id.text2)?.text = text
    }
}

/**
 * 示例应用：初始化库
 */
class ExampleApp : Application() {
    override fun onCreate() {
        super.onCreate()
        BaseLibrary.init(BaseConfig(
            toastModelImp = object : BaseToastModel {
                override fun toast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            },
            loadingModelImp = object : BaseLoadingModel {
                // The loading layout has a single text1 view, which updateUIData fills with the
                // message.
                override val layoutResId = android.R.layout.simple_list_item_1
                override fun updateUIData(rootView: View?, msg: String) {
                    rootView?.findViewById<TextView>(android.R.id.text1)?.text = msg
                }
                // Both are false, so the loading dialog stays open until dismissLoading.
                override val isCancelableDismiss = false
                override val isTouchOutsideDismiss = false
            },
            pageStatusModelImp = object : BasePageStatusModel() {
                override fun initPageStatus() {
                    addPageStatus(EMPTY, ExampleStatus(EMPTY))
                    addPageStatus(ERROR, ExampleStatus(ERROR))
                }
                override val animationDuration = 200L
            }
        ))
    }
}

/**
 * 示例页面：内容放在PageStatusContainer中，点重试再次加载
 */
class ExamplePage : BaseActivity() {
    var loads = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the container as content triggers onContentChanged, which finds the container
        // and wires its retry to onRefreshPageData.
        setContentView(PageStatusContainer(this).apply { setContentView(TextView(context).apply { text = "内容" }) })
        // The first load happens here, so loads is 1 once the activity is created.
        onRefreshPageData()
    }

    override fun onRefreshPageData() {
        loads++
        switchPageSucceedStatus()
    }
}
