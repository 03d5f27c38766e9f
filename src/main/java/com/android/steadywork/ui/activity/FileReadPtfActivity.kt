/*
 * Opens the PDF named by the intent's data and shows its pages in a list. The document is loaded
 * once in initView, held until onDestroy, and shared with PageAdapter, which renders one page per
 * row at the list's width. The title comes from EXTRA_TITLE, else from the provider's display
 * name. The more button hands the same uri to a chooser.
 */
package com.android.steadywork.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityFileReadPtfBinding
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The app's PDF reader: the document the intent's data names (a file the app or another one opens with it),
 * page by page in a list, under a title bar with its name (the opener's EXTRA_TITLE, else the provider's), back,
 * and more (send the file to another app).
 */
class FileReadPtfActivity : BaseActivity<BaseViewModel, ActivityFileReadPtfBinding>() {

    private var document: PDDocument? = null

    override fun initView(savedInstanceState: Bundle?) {
        val uri = intent.data
        mDatabind.ivBack.setImageName("nav_back.png")
        mDatabind.ivMore.setImageName("nav_more.png")
        mDatabind.ivBack.setOnClickListener { finish() }
        mDatabind.ivMore.setOnClickListener { uri?.let(::sendToOtherApp) }
        mDatabind.tvTitle.text = intent.getStringExtra(Intent.EXTRA_TITLE) ?: uri?.let(::displayName)
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(this)
        // PDFBox's resource loader is initialized before any document is loaded or rendered.
        PDFBoxResourceLoader.init(applicationContext)
        document = uri?.let { openDocument(it) }
        // With no uri or a failed load, a toast shows and the list gets no adapter; the title and
        // buttons still work.
        val opened = document ?: return ToastUtil.showToast(R.string.file_read_failed)
        mDatabind.recyclerView.adapter = PageAdapter(opened)
    }

    /**
     * Any exception while opening or parsing yields null, and the input stream is closed by use
     * after loading.
     */
    private fun openDocument(uri: Uri): PDDocument? = try {
        contentResolver.openInputStream(uri)?.use { PDDocument.load(it) }
    } catch (e: Exception) {
        null
    }

    /** The file's name as its provider tells it, else the last part of its path. */
    private fun displayName(uri: Uri): String? {
        // A failed or empty query gives null, which falls back to the uri's last path segment.
        val named = runCatching {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
        return named ?: uri.lastPathSegment
    }

    private fun sendToOtherApp(uri: Uri) {
        // The read grant lets the receiving app open a content uri it could not otherwise read.
        val send = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, mDatabind.tvTitle.text))
    }

    override fun onDestroy() {
        // The document is closed here because the adapter holds it for rendering until the page
        // ends.
        document?.close()
        super.onDestroy()
    }

    /** One page a row, drawn to the list's width. */
    private inner class PageAdapter(private val document: PDDocument) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One renderer serves every row of the same document.
         */
        private val renderer = PDFRenderer(document)

        override fun getItemCount(): Int = document.numberOfPages

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With a height of WRAP_CONTENT, adjustViewBounds keeps each page image at its aspect
            // ratio.
            image.adjustViewBounds = true
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Before layout the list's width is 0, so the screen width is used instead.
            val width = mDatabind.recyclerView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            // The scale is the width divided by the page width in points; for example, a 1080 px
            // list and a 612 pt page give about 1.76, a bitmap roughly 1080 px wide. The floor of
            // 1 avoids dividing by zero.
            val pageWidth = document.getPage(position).mediaBox.width.coerceAtLeast(1f)
            (holder.itemView as ImageView).setImageBitmap(renderer.renderImage(position, width / pageWidth))
        }
    }
}
