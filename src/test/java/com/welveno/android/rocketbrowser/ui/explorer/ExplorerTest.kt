/*
 * Robolectric tests for the file explorer screens, run against real files created under
 * storageRoot. file() writes a chosen number of bytes with a fixed modification time, so sizes and
 * date strings are predictable. open() turns a captured intent into its started activity, so a
 * test can follow a tap into the next screen. rows() lays out a list at a fixed screen size so its
 * rows exist as children. Each test creates files, launches a screen, awaits the asynchronous
 * load, and then taps rows, bars and dialogs while checking both the UI and the files on disk.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.storageRoot
import coil.result
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.yysecretbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.GregorianCalendar

/** The file explorer on files the test makes on the device's storage. */
class ExplorerTest : AppTesting() {

    /**
     * GregorianCalendar months are zero-based, so month field 4 shows up as "05" in the expected
     * date strings below.
     */
    private val may = GregorianCalendar(2024, 4, 1, 13, 45).timeInMillis

    private fun file(path: String, bytes: Int = 1) =
        File(storageRoot, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)); setLastModified(may) }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private fun RecyclerView.rows(): List<View> {
        // EXACTLY specs at 1080x1920 lay out only the rows that fit. Rows past that height are not
        // children and are missing from rows().
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        measure(exactly(1080), exactly(1920))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map(::getChildAt)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recycler_view)!!

    private fun Activity.titles() = list().rows().map { it.text(R.id.title) }

    private fun Activity.row(name: String) = list().rows().first { it.text(R.id.title) == name }

    private fun Activity.back() = tap(findViewById(R.id.qmui_topbar_item_left_back)!!)

    private fun View.cover(): Any? {
        val cover = findViewById<ImageView>(R.id.cover)!!
        // Waits for the image loader to finish, then returns the request data: a drawable resource
        // id for icons, or a File or Uri for media previews.
        await { cover.result != null }
        return cover.result!!.request.data
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Runs row [position] of the edit bar's "more" popup. */
    private fun BaseExplorerEditableActivity.more(position: Int) {
        tap(bottomBinding.btnMore)
        // Searches the popup content depth-first for the first AdapterView, which holds the menu
        // rows.
        fun View.menu(): AdapterView<*>? = this as? AdapterView<*>
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).menu() } }
        // The row is clicked by its index among the laid-out children.
        shadowOf(app).latestPopupWindow.contentView.menu()!!.run { performItemClick(getChildAt(position), position, 0) }
        idle()
    }

    @Test
    fun homeShowsUsageAndCategoriesThatOpenTheirScreens() {
        listOf("DCIM/Camera/a.jpg", "Movies/v.mp4", "Documents/c.pdf", "Download/b.apk", "Download/WeiXin/e.xyz",
            "tencent/QQfile_recv/d.txt", "z.zip", "o.xyz").forEach { file(it) }
        // ShadowStatFs uses 4096-byte blocks, so 100 blocks is 409600 bytes, shown as "400.0KB".
        // Used space is total minus available: 75 blocks is 307200 bytes, shown as "300.0KB",
        // which is 75 percent.
        ShadowStatFs.registerStats(storageRoot, 100, 20, 25)
        val home = Robolectric.buildActivity(ExplorerMainActivity::class.java).setup().get()
        await { home.list().rows().first().text(R.id.text_usage).isNotEmpty() }
        val summary = home.list().rows().first()
        assertEquals("已使用：300.0KB/400.0KB", summary.text(R.id.text_usage))
        assertEquals(75, summary.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        // Maps each cell's "title count" label to the sorted names that the opened screen lists. A
        // file can be counted in several cells; for example, e.xyz is counted under the
        // WeChat-files cell, Downloads and Other. The image and video cells open a folder list, so
        // they show "Camera" and "Movies" rather than file names.
        val screens = linkedMapOf(
            "视频 1" to "Movies", "图片 1" to "Camera", "文档 2" to "c.pdf d.txt", "安装包 1" to "b.apk", "微信文件 1" to "e.xyz",
            "压缩包 1" to "z.zip", "下载 2" to "b.apk e.xyz", "音频 0" to "", "其他 2" to "e.xyz o.xyz",
            "手机存储 7" to "DCIM Documents Download Movies o.xyz tencent z.zip", "QQ文件 1" to "d.txt",
        )
        val cells = summary.findViewById<RecyclerView>(R.id.recycler_view)!!.rows()
        assertEquals(screens.keys.toList(), cells.map { it.text(R.id.title) + " " + it.text(R.id.text_count) })
        cells.zip(screens.values).forEach { (cell, names) ->
            tap(cell)
            val screen = open<Activity>(shadowOf(home).nextStartedActivity)
            val empty = screen.findViewById<View>(R.id.text_empty)
            // Screens with nothing to list show text_empty instead of rows, so the wait accepts
            // either.
            await { screen.titles().isNotEmpty() || empty?.isShown == true }
            assertEquals(names, screen.titles().sorted().joinToString(" "))
            screen.back()
            assertTrue(screen.isFinishing)
        }
        home.back()
        assertTrue(home.isFinishing)
    }

    @Test
    fun storageListsFoldersFirstWithBreadcrumbAndImagePreview() {
        file("b.txt", 1536)
        listOf("DCIM/Camera/a.png", "DCIM/Camera/b.png", "DCIM/Camera/n.txt").forEach { file(it) }
        File(storageRoot, "zeta").mkdirs()
        val explorer = Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get()
        await { explorer.titles().isNotEmpty() }
        // Folders come before files, and each group is sorted by name.
        assertEquals(listOf("DCIM", "zeta", "b.txt"), explorer.titles())
        // A folder shows its item count and shows a subtitle only when one applies. DCIM holds one
        // item, Camera; zeta is empty and has no subtitle. A file shows its size instead.
        assertEquals(listOf("1项 相机照片", "0项 ", "1.5KB "), explorer.list().rows().map {
            it.text(R.id.text_size) + " " + if (it.findViewById<View>(R.id.text_subtitle)!!.isShown) it.text(R.id.text_subtitle) else ""
        })
        assertEquals("2024-05-01 13:45", explorer.row("b.txt").text(R.id.text_date))
        assertEquals(listOf(R.drawable.icon_storage_dir, R.drawable.icon_storage_dir, R.drawable.icon_storage_doc), explorer.list().rows().map { it.cover() })
        tap(explorer.row("DCIM"))
        await { explorer.titles() == listOf("Camera") }
        tap(explorer.row("Camera"))
        await { explorer.titles() == listOf("a.png", "b.png", "n.txt") }
        assertEquals(listOf(File(storageRoot, "DCIM/Camera/a.png"), File(storageRoot, "DCIM/Camera/b.png"), R.drawable.icon_storage_doc),
            explorer.list().rows().map { it.cover() })
        val crumbs = explorer.binding.breadcrumb
        // The breadcrumb children joined together give the root label, then each folder in order.
        assertEquals("手机存储  >  DCIM  >  Camera", (0 until crumbs.childCount).joinToString("") { (crumbs.getChildAt(it) as TextView).text })
        tap(explorer.row("b.png"))
        val preview = open<ImagePreviewActivity>(shadowOf(explorer).nextStartedActivity)
        // "(2/2)" counts only the images in the folder, so n.txt is skipped and b.png is the
        // second of two.
        assertEquals("b.png  (2/2)", preview.findViewById<TextView>(R.id.title)!!.text.toString())
        tap(preview.findViewById(R.id.btn_back)!!)
        assertTrue(preview.isFinishing)
        // Back goes up one level. Tapping the root crumb then jumps to the top, which has 3
        // entries, and back at the top finishes the screen.
        explorer.onBackPressed()
        await { explorer.titles() == listOf("Camera") }
        tap(crumbs.getChildAt(0))
        await { explorer.titles().size == 3 }
        explorer.onBackPressed()
        assertTrue(explorer.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun selectionCopiesAndMovesIntoAPickedFolder() {
        file("Documents/c.pdf"); file("Documents/d.txt")
        File(storageRoot, "Backup").mkdirs()
        val docs = open<DocumentFilesActivity>(Intent(app, DocumentFilesActivity::class.java))
        assertEquals("文档", docs.binding.topBar.titleView!!.text.toString())
        await { docs.titles().size == 2 }
        assertTrue(docs.row("c.pdf").performLongClick())
        idle(100)
        assertTrue(docs.binding.editTop.isShown)
        val width = app.resources.displayMetrics.widthPixels
        with(docs.bottomBinding) { listOf(btnCopy, btnMove, btnDelete, btnSend, btnMore) }.forEach {
            val x = IntArray(2).also(it::getLocationOnScreen)[0]
            assertTrue("${it.text} at $x", x >= 0 && x + it.width <= width)
        }
        assertEquals("已选择1项", docs.topBinding.textEditTitle.text.toString())
        tap(docs.row("d.txt"))
        assertEquals("已选择2项", docs.topBinding.textEditTitle.text.toString())
        tap(docs.bottomBinding.btnCopy)
        // Copy starts a picker for a result. The picker is built separately, so its result is fed
        // back by hand with receiveResult.
        val request = shadowOf(docs).nextStartedActivityForResult.intent
        val picker = open<StorageExplorerActivity>(request)
        await { picker.titles().isNotEmpty() }
        tap(picker.row("Backup"))
        assertEquals("选择此文件夹", picker.binding.btnPaste.text.toString())
        tap(picker.binding.btnPaste)
        shadowOf(docs).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await { toast() == "复制成功" }
        assertEquals(listOf("c.pdf", "d.txt"), File(storageRoot, "Backup").list()!!.sorted())
        // A successful copy leaves edit mode.
        assertFalse(docs.binding.editTop.isShown)

        val explorer = Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get()
        await { explorer.titles().isNotEmpty() }
        tap(explorer.row("Documents"))
        await { "d.txt" in explorer.titles() }
        assertTrue(explorer.row("d.txt").performLongClick())
        // Here move stays in the same explorer: the paste button changes its label, and the
        // destination is chosen by browsing.
        tap(explorer.bottomBinding.btnMove)
        assertEquals("移动到此处", explorer.binding.btnPaste.text.toString())
        // Crumb 0 goes to the top, so d.txt is moved to storageRoot itself, not into Backup.
        tap(explorer.binding.breadcrumb.getChildAt(0))
        await { "Backup" in explorer.titles() }
        tap(explorer.binding.btnPaste)
        await { toast() == "移动成功" }
        assertFalse(File(storageRoot, "Documents/d.txt").exists())
        await { explorer.titles() == listOf("Backup", "Documents", "d.txt") }
    }

    @Test
    fun selectionDeletesAfterConfirmShowsDetailsSelectsAllAndCloses() {
        file("Documents/c.pdf", 3); file("Documents/d.txt")
        val docs = open<DocumentFilesActivity>(Intent(app, DocumentFilesActivity::class.java))
        await { docs.titles().size == 2 }
        assertTrue(docs.row("c.pdf").performLongClick())
        idle()
        docs.more(1)
        val details = ShadowDialog.getLatestDialog()
        // c.pdf was written with 3 bytes, so its size shows as "3B".
        assertEquals(listOf("详情", "名称：c.pdf", "位置：" + File(storageRoot, "Documents/c.pdf").path, "大小：3B", "时间：2024-05-01 13:45"),
            listOf(R.id.title, R.id.text_name, R.id.text_path, R.id.text_size, R.id.text_date).map { details.findViewById<TextView>(it)!!.text.toString() })
        details.dismiss()
        docs.more(0)
        assertEquals("已选择2项", docs.topBinding.textEditTitle.text.toString())
        tap(docs.topBinding.btnEditModeClose)
        assertFalse(docs.binding.editTop.isShown)
        assertFalse(docs.row("c.pdf").findViewById<View>(R.id.checkbox)!!.isShown)

        assertTrue(docs.row("c.pdf").performLongClick())
        tap(docs.bottomBinding.btnDelete)
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("删除文件", confirm.findViewById<TextView>(R.id.title)!!.text.toString())
        // Cancel closes the confirmation and leaves the file on disk.
        tap(confirm.findViewById(R.id.btn_cancel)!!)
        assertTrue(File(storageRoot, "Documents/c.pdf").exists())
        tap(docs.bottomBinding.btnDelete)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure)!!)
        await { toast() == "删除成功" }
        assertFalse(File(storageRoot, "Documents/c.pdf").exists())
        await { docs.titles() == listOf("d.txt") }
    }

    @Test
    fun copyTakesAFreeNameAndNoFolderGoesIntoItself() {
        file("A/x.txt")
        val explorer = Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get()
        await { explorer.titles().isNotEmpty() }
        assertTrue(explorer.row("A").performLongClick())
        tap(explorer.bottomBinding.btnCopy)
        tap(explorer.row("A"))
        await { explorer.titles() == listOf("x.txt") }
        // Pasting folder A into itself fails, and A still holds only x.txt.
        tap(explorer.binding.btnPaste)
        await { toast() == "复制失败" }
        assertEquals(listOf("x.txt"), File(storageRoot, "A").list()!!.toList())
        assertTrue(explorer.row("x.txt").performLongClick())
        tap(explorer.bottomBinding.btnCopy)
        // Pasting x.txt into its own folder picks the free name x(1).txt.
        tap(explorer.binding.btnPaste)
        await { explorer.titles() == listOf("x(1).txt", "x.txt") }
    }

    @Test
    fun mediaFoldersShowCoverCountSizeAndOpenTheirFiles() {
        file("DCIM/Camera/a.png", 1024); file("DCIM/Camera/n.txt"); file("Pictures/p.png", 10)
        // b.png is one second newer than the other files, so it becomes the Camera folder's cover.
        val newest = file("DCIM/Camera/b.png", 512).apply { setLastModified(may + 1000) }
        val video = file("Movies/v.mp4", 2048)
        // Media type 2 lists image folders and type 1 video folders. Camera's size is 1024 + 512 =
        // 1536 bytes, shown as "1.5KB", and its count leaves out n.txt. The video cover is a Uri
        // of the file's path.
        for ((type, expected, cover) in listOf(Triple(2, listOf("Camera 2张图片 1.5KB", "Pictures 1张图片 10B"), newest),
                Triple(1, listOf("Movies 1个视频 2.0KB"), Uri.parse(video.path)))) {
            val folders = open<MediaDirectoryActivity>(Intent(app, MediaDirectoryActivity::class.java).putExtra("mediaType", type))
            await { folders.titles().isNotEmpty() }
            assertEquals(expected, folders.list().rows().map { "${it.text(R.id.title)} ${it.text(R.id.text_desc)} ${it.text(R.id.text_size)}" })
            assertEquals(cover, folders.list().rows().first().cover())
            tap(folders.list().rows().first())
            val files = open<Activity>(shadowOf(folders).nextStartedActivity)
            await { files.titles().isNotEmpty() }
            assertEquals(if (type == 2) listOf("a.png", "b.png") else listOf("v.mp4"), files.titles().sorted())
        }
    }
}
