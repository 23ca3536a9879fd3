/*
 * Robolectric tests for PageStatusContainer against a model whose init registers only ERROR. They
 * check that a status added to the model later can still be shown, and that a status view fades in
 * over the model's 200 ms duration. They also check that showing a status hides the content and
 * routes retry clicks, and that unknown or view-less statuses leave the content shown.
 */
package com.vallario.base

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.vallario.base.example.EMPTY
import com.vallario.base.example.ERROR
import com.vallario.base.example.ExampleStatus
import com.vallario.base.imp.BasePageStatusModel
import com.vallario.base.status.BasePageStatus
import com.vallario.base.status.PageStatusContainer
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PageStatusContainerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val model = object : BasePageStatusModel() {
        override fun initPageStatus() = addPageStatus(ERROR, ExampleStatus(ERROR))
        override val animationDuration = 200L
    }
    private val content = TextView(context)
    private lateinit var container: PageStatusContainer

    @Before
    fun setUp() {
        // With the choreographer paused, animation frames advance only when frames() moves the
        // main looper clock.
        ShadowChoreographer.setPaused(true)
        BaseLibrary.init(BaseConfig(pageStatusModelImp = model))
        container = PageStatusContainer(context).apply { setContentView(content) }
    }

    /**
     * Each step advances the main looper by 20 ms, so frames(10) covers 200 ms of animation time.
     */
    private fun frames(count: Int) = repeat(count) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * While a status is shown, child 0 is the content view and child 1 is the status view.
     */
    private fun statusChild(id: Int) = container.getChildAt(1).findViewById<TextView>(id)!!

    @Test
    fun initHandsTheModelsStatusesToContainersAndItsDurationToTheFade() {
        container.switchStatus(ERROR)
        assertEquals(ERROR, container.pageStatus?.pageStatusId)
        model.addPageStatus(EMPTY, ExampleStatus(EMPTY))
        container.switchStatus(EMPTY)
        assertEquals(EMPTY, container.pageStatus?.pageStatusId)
        val status = container.getChildAt(1)
        // The new status view starts transparent. After 200 ms it is still mid-fade, and only
        // after 240 ms is it fully opaque.
        assertEquals(0f, status.alpha)
        frames(10)
        assertTrue(status.alpha in 0.5f..0.99f)
        frames(2)
        assertEquals(1f, status.alpha)
    }

    @Test
    fun switchStatusShowsItsViewOverTheContentAndRetryReachesTheListener() {
        var retries = 0
        container.switchStatus(ERROR, "加载失败", "重试")
        container.setRetryClickListener { retries++ }
        assertEquals(View.GONE, content.visibility)
        assertEquals("加载失败", statusChild(android.R.id.text1).text.toString())
        assertEquals("重试", statusChild(android.R.id.text2).text.toString())
        statusChild(android.R.id.text2).performClick()
        assertEquals(1, retries)
        container.switchSucceedStatus()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(1, container.childCount)
        // A container with no content view holds just the status view.
        assertEquals(1, PageStatusContainer(context).apply { switchStatus(ERROR) }.childCount)
    }

    @Test
    fun statusesWithNothingToShowLeaveTheContent() {
        val noView = object : BasePageStatus() {
            var tips: String? = null
            override val pageStatusId = 3
            override val layoutResId = 0
            override val retryButtonId: Int? = null
            override fun initData() {}
            override fun updateTips(tips: String?) { this.tips = tips }
        }
        model.addPageStatus(3, noView)
        // Id 99 was never registered, so this switch changes nothing.
        container.switchStatus(99, "未注册")
        // Layout id 0 gives no view, so the child count stays 1 and the content stays visible. The
        // empty tips never reach updateTips.
        container.switchStatus(3, "")
        assertNull(noView.tips)
        container.switchStatus(3, "说明")
        assertEquals("说明", noView.tips)
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, content.visibility)
        container.switchSucceedStatus()
        assertEquals(1f, content.alpha)
    }
}
