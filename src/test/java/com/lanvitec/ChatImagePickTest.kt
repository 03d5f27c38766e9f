/*
 * Runs the chat's image flow end to end under Robolectric. The main screen starts with a group,
 * "team", that holds one text message, and a media provider serves two PNG files written to the
 * app's files dir. The album button opens IMGGalleryActivity, where the Camera album is chosen
 * from a popup and its one photo is picked. IMGEditActivity then doodles, rotates a clip and
 * finishes, and the chat must show a second row naming an IMG_….jpg file. Between pages, returnTo
 * does by hand what Android does when a page finishes: it passes the page's result to the chat and
 * restarts and resumes it.
 */
package com.lanvitec

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.database.MatrixCursor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.chat.deliver
import com.android.steadywork.ui.fragment.chat.launchMainWith
import com.android.steadywork.ui.fragment.chat.openConversation
import com.android.steadywork.ui.fragment.chat.messageList
import com.android.steadywork.ui.fragment.chat.row
import com.android.steadywork.ui.fragment.chat.texts
import com.android.steadywork.ui.fragment.chat.userGroup
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.TextElement
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowPopupMenu

/** The chat's album: an image picked in the gallery, edited, and sent to the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatImagePickTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** The device's media store: its images. */
    private class DeviceMedia(private val images: Cursor) : ContentProvider() {
        override fun onCreate() = true
        // Every query gets the same cursor, whatever its uri, projection or selection, so the
        // gallery sees exactly the rows the test added.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) = images
        // Type lookups and writes are not served: they give null or 0 rows.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** A photo of [width] x [height] on the device, in [album] of the device's media. */
    private fun photo(name: String, width: Int, height: Int): String {
        // The file goes under the app's files dir, so the path put in the DATA column points at a
        // real PNG.
        val file = File(host.app.filesDir, name)
        // This is a blank RGB image whose size is the point: the editor's rotation is later
        // checked by it (400 x 300 becomes 300 x 400).
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file.path
    }

    /** Hands [page]'s result to [caller] and shows the caller again, as Android does when the page closes. */
    private fun returnTo(caller: Activity, page: Activity) {
        // receiveResult finds the request that launched page by its intent and delivers the page's
        // resultCode and resultIntent to caller's onActivityResult.
        shadowOf(caller).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // The last controller holding caller is restarted and resumed, as the caller is when it
        // comes back to the front.
        host.controllers.last { it.get() === caller }.restart().resume()
        // Posted work runs here, so the caller has reacted to the result before the next follow.
        // For example, the chat opens the editor after the gallery returns.
        host.idle()
    }

    @Test
    fun pickEditAndSendAnImage() {
        // The user belongs to one group, with id "team" and name "Team", which openConversation
        // later finds by name.
        host.launchMainWith { userGroup("team", "Team") }
        // One text message comes first, so the sent image lands at row 1 and the list grows to 2.
        deliver("team", MessageBaseElement.TYPE_TEXT, TextElement().apply { text = "Hi" })
        // There are two columns: the file path and the album (bucket) name that the gallery groups
        // photos by.
        val media = MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
        media.addRow(arrayOf(photo("shot.png", 300, 200), "Screenshots"))
        media.addRow(arrayOf(photo("cat.png", 400, 300), "Camera"))
        // Queries on the media store authority now reach DeviceMedia.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, DeviceMedia(media))
        val chat = host.openConversation("Team")

        chat.findViewById<View>(R.id.chat_input_album)!!.performClick()
        val gallery = host.follow() as IMGGalleryActivity
        val grid = gallery.findViewById<RecyclerView>(R.id.rv_images)!!
        // Both photos show before an album is chosen.
        assertTrue(host.waitUntil { grid.adapter!!.itemCount == 2 })
        // the Camera album
        gallery.findViewById<View>(R.id.tv_album_folder)!!.performClick()
        val albums = ShadowPopupMenu.getLatestPopupMenu()
        // The menu lists the all-images entry first, then the bucket names in cursor order.
        assertEquals(listOf("所有图片", "Screenshots", "Camera"), (0 until albums.menu.size()).map { albums.menu.getItem(it).title.toString() })
        // Item 2, Camera, is picked through the popup's own click listener.
        shadowOf(albums).onMenuItemClickListener.onMenuItemClick(albums.menu.getItem(2))
        assertEquals("Camera", gallery.findViewById<TextView>(R.id.tv_album_folder)!!.text.toString())
        // Only cat.png is in Camera.
        assertEquals(1, grid.adapter!!.itemCount)
        host.idle()
        // The grid is measured and laid out at 1080 x 1920 by hand, so a view holder exists at
        // position 0 to be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking a photo finishes the gallery at once.
        assertTrue(gallery.isFinishing)
        returnTo(chat, gallery)

        // Once the gallery's result is handled, the chat opens the editor.
        val editor = host.follow() as IMGEditActivity
        editor.findViewById<View>(R.id.btn_doodle)!!.performClick()
        // Doodle mode selects its button and shows undo.
        assertTrue(editor.findViewById<View>(R.id.btn_doodle)!!.isSelected)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.btn_undo)!!.visibility)
        editor.findViewById<View>(R.id.btn_clip)!!.performClick()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.layout_op_clip)!!.visibility)
        // In clip mode, one rotation and then done returns to the normal toolbar.
        editor.findViewById<View>(R.id.btn_clip_rotate)!!.performClick()
        editor.findViewById<View>(R.id.btn_clip_done)!!.performClick()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.layout_op_normal)!!.visibility)
        editor.findViewById<View>(R.id.tv_done)!!.performClick()
        assertTrue(editor.isFinishing)
        // a quarter turn: the cat photo stands upright
        val edited = ImageEditSession.getInstance().resultBitmap
        // Width and height swap: 400 x 300 in, 300 x 400 out.
        assertEquals(300, edited.width)
        assertEquals(400, edited.height)
        returnTo(chat, editor)

        // The sent image is the second row, after "Hi".
        assertTrue(host.waitUntil { chat.messageList().adapter!!.itemCount == 2 })
        // The row shows a generated file name that starts with IMG_ and ends with .jpg.
        assertTrue(host.row(1, chat).texts().any { it.startsWith("IMG_") && it.endsWith(".jpg") })
    }
}
