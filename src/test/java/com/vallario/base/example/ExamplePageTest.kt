/*
 * Robolectric tests of ExamplePage with ExampleApp as the application, so each BaseActivity call
 * uses the sample models. They cover ignored null toasts and a single reused, non-cancelable
 * loading dialog whose text follows the latest message. They also cover a status switch whose
 * retry click runs onRefreshPageData again.
 */
package com.vallario.base.example

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallario.base.status.PageStatusContainer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ExamplePageTest {
    /**
     * setup() drives the activity through onCreate, so loads is already 1 before each test.
     */
    private val page = Robolectric.buildActivity(ExamplePage::class.java).setup().get()

    @Test
    fun showToastShowsTheMessageThroughTheToastModel() {
        page.showToast(null)
        assertNull(ShadowToast.getLatestToast())
        page.showToast("已保存")
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showLoadingOpensOneDialogFromTheLoadingModel() {
        page.showLoading()
        val dialog = ShadowDialog.getLatestDialog()
        fun text() = dialog.findViewById<TextView>(android.R.id.text1)!!.text.toString()
        assertEquals("正在加载...", text())
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
        page.showLoading("上传中")
        // The second call reuses the same dialog and only updates its text.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals("上传中", text())
        page.dismissLoading()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun switchPageStatusActsOnThePagesContainerAndRetryRefreshes() {
        page.switchPageStatus(ERROR, "加载失败", "重试")
        val container = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as PageStatusContainer
        val status = container.getChildAt(1)
        assertEquals("加载失败", status.findViewById<TextView>(android.R.id.text1)!!.text.toString())
        status.findViewById<View>(android.R.id.text2)!!.performClick()
        // One load comes from onCreate and one from the retry click. That refresh then switches
        // back to content, leaving only child 0, which is visible.
        assertEquals(2, page.loads)
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, container.getChildAt(0).visibility)
    }
}
