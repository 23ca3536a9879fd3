package com.vallario.base.imp

/**
 * 页面相关功能接口
 *
 * @sample>布局的使用
 *  <com.vallario.base.status.PageStatusContainer
 *      ...>
 *
 *      <LinearLayout ...>
 *          ......
 *      </...>
 *  </com.vallario.base.status.PageStatusContainer>
 *
 *  对应的页面内容容器放置在PageStatusContainer容器中作为第一个子视图，或通过setContentView设置
 */
interface BaseComponentFunction {

    //显示toast
    fun showToast(msg: String?)

    //显示loading
    fun showLoading(msg: String? = "正在加载...")

    //隐藏loading
    fun dismissLoading()

    //刷新页面
    fun onRefreshPageData()

    //切换页面状态
    fun switchPageStatus(status: Int, tips: String? = "", retryText: String? = "")

    //成功
    fun switchPageSucceedStatus()
}
