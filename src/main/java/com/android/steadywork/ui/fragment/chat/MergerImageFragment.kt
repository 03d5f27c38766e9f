/*
 * Lists a chat's images and videos: it loads the chat's messages from MessageCenter and keeps the
 * file messages whose file name maps to the image or video icon. MediaAdapter shows them in a
 * four-column grid and reads the fragment's media list and picked set directly. Picks are message
 * ids, and each tap toggles one and refreshes the count bar. Delete passes every picked id to
 * MessageCenter.markMessage and then calls load, which filters the list again and drops picks no
 * longer in it.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentMergerImageBinding
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.utils.FileUtil
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import theme.ThemeColorProvider

/**
 * The images and videos of one chat (arguments groupId, myTenantId): the files its messages carry, newest first, in
 * a grid. Taps pick them, the bar under the grid counts the picked ones, and delete removes their messages.
 */
class MergerImageFragment : BaseFragment<BaseViewModel, FragmentMergerImageBinding>() {

    /**
     * Read from the arguments on each access; a missing id becomes an empty string.
     */
    private val groupId get() = requireArguments().getString("groupId").orEmpty()
    private val tenantId get() = requireArguments().getInt("myTenantId")
    /**
     * Sorted newest first; adapter positions index into this list.
     */
    private var media: List<Message> = emptyList()
    /**
     * Holds msgIds in pick order; a linked set keeps each id at most once.
     */
    private val picked = linkedSetOf<String>()
    private val adapter = MediaAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.search_record_images_videos))
        mDatabind.rvImage.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        mDatabind.rvImage.adapter = adapter
        // picked is not cleared here. load's retainAll drops only the ids whose messages leave the
        // filtered list, so a message still listed after marking stays picked.
        mDatabind.btnDelete.setOnClickListener {
            picked.forEach { MessageCenter.getInstance().markMessage(groupId, tenantId, it, false) }
            load()
        }
        load()
    }

    /** The chat's image and video file messages; picks of ones no longer there are dropped. */
    private fun load() {
        // Skips revoked and deleted messages and non-file elements. Whether a file counts as an
        // image or video is decided by the icon name for its file name.
        media = MessageCenter.getInstance().getMessages(groupId, tenantId)
            .filter { !it.isRevoked && !it.isDeleted && it.elemType == MessageBaseElement.TYPE_FILE && typeIcon(it) in MEDIA_ICONS }
            .sortedByDescending { it.timestamp }
        // For example, picks {a, b} with only b still in media leave {b}.
        picked.retainAll(media.map { it.msgId }.toSet())
        adapter.notifyDataSetChanged()
        showCount()
    }

    /**
     * Classifies a message by the icon name that FileUtil returns for its file name.
     */
    private fun typeIcon(message: Message) = FileUtil.getFileTypeRes(message.getElement(FileElement::class.java)?.fileName)

    private fun showCount() {
        // Shows the number of picked messages in the merger_image_selected string.
        mDatabind.tvSelectNumber.text = getString(R.string.merger_image_selected, picked.size)
        // Delete is disabled while nothing is picked.
        mDatabind.btnDelete.isEnabled = picked.isNotEmpty()
    }

    /** A square per file: the image, or the video icon, marked while picked. */
    private inner class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = media.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cell height is the screen width over COLUMNS, e.g. 1080 px / 4 = 270 px, so cells
            // are roughly square.
            val size = parent.resources.displayMetrics.widthPixels / COLUMNS
            val cell = FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                // PADDING is in raw pixels; the picked color shows in this margin around the
                // image.
                setPadding(PADDING, PADDING, PADDING, PADDING)
                addView(FastImageView(parent.context))
            }
            // The FastImageView is the cell's only child, which onBindViewHolder relies on when it
            // reads getChildAt(0).
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = media[position]
            val image = (holder.itemView as FrameLayout).getChildAt(0) as FastImageView
            val file = message.getElement(FileElement::class.java)
            val local = FileUtil.getPathToFile(file?.localPath)
            // Anything not an image, that is a video, shows its type icon by name. An image
            // prefers the local file and falls back to the file URL.
            when {
                typeIcon(message) != IMAGE_ICON -> image.setImageName(typeIcon(message))
                local != null -> image.setImageURI(android.net.Uri.fromFile(local))
                else -> image.setImageUrl(file?.fileUrl)
            }
            val isPicked = message.msgId in picked
            // Color 0 is transparent, so only picked cells show the theme's primary color.
            holder.itemView.setBackgroundColor(if (isPicked) ThemeColorProvider.getInstance().getThemeColor().primaryColor else 0)
            holder.itemView.isSelected = isPicked
            holder.itemView.setOnClickListener {
                // remove returns false when the id was not picked, in which case it is added; one
                // tap toggles the pick.
                if (!picked.remove(message.msgId)) picked += message.msgId
                // bindingAdapterPosition gives the holder's current position, not the one it was
                // bound at.
                notifyItemChanged(holder.bindingAdapterPosition)
                showCount()
            }
        }
    }

    companion object {
        private const val COLUMNS = 4
        private const val PADDING = 6
        private const val IMAGE_ICON = "file_image_icon.png"
        private val MEDIA_ICONS = setOf(IMAGE_ICON, "file_video_icon.png")
    }
}
