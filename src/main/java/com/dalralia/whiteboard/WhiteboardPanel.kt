package com.dalralia.whiteboard

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.herewhite.sdk.domain.MemberState
import com.herewhite.sdk.domain.SceneState
import theme.ThemeColorProvider

/**
 * The whiteboard page's controls over [engine]: the title bar with its collapse button, and for a member who may
 * write the tools (pen, highlighter, eraser, arrow, undo, redo, clear) and the pages (previous, next, add, "2/3").
 * It listens to the engine: joined and disconnected go to the page, the tool in use and the undo/redo steps show.
 */
class WhiteboardPanel(
    activity: Activity,
    rootView: View?,
    private val engine: WhiteboardEngine,
    private val readOnly: Boolean,
    onCollapse: () -> Unit,
    private val onDisconnected: (String?) -> Unit,
    private val onJoined: () -> Unit,
    private val onApplianceReady: () -> Unit,
) : WhiteboardEngine.Listener {

    private val root: View = checkNotNull(rootView)
    private val title: TextView = root.requireViewById(R.id.wbTitle)
    private val pageText: TextView = root.requireViewById(R.id.wbPageText)
    private val undo: View = root.requireViewById(R.id.wbUndo)
    private val redo: View = root.requireViewById(R.id.wbRedo)
    private val tools: Map<Int, () -> Unit> = mapOf(
        R.id.wbPen to engine::usePen,
        R.id.wbHighlighter to engine::useHighlighter,
        R.id.wbEraser to engine::useEraser,
        R.id.wbArrow to engine::useArrow,
    )

    init {
        engine.listener = this
        root.requireViewById<View>(R.id.wbCollapse).setOnClickListener { onCollapse() }
        root.requireViewById<View>(R.id.wbToolbar).visibility = if (readOnly) View.GONE else View.VISIBLE
        tools.forEach { (id, use) -> root.requireViewById<View>(id).setOnClickListener { use() } }
        undo.setOnClickListener { engine.undo() }
        redo.setOnClickListener { engine.redo() }
        root.requireViewById<View>(R.id.wbClear).setOnClickListener { engine.clearScene() }
        root.requireViewById<View>(R.id.wbPrevPage).setOnClickListener { engine.prevPage() }
        root.requireViewById<View>(R.id.wbNextPage).setOnClickListener { engine.nextPage() }
        root.requireViewById<View>(R.id.wbAddPage).setOnClickListener { engine.addPage() }
        onUndoRedoChanged(false, false)
        showTool(null)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /** The page goes: the panel stops listening to the engine. */
    fun hide() {
        if (engine.listener === this) engine.listener = null
        root.visibility = View.GONE
    }

    override fun onReady() = onJoined()

    override fun onDisconnected(reason: String?) = onDisconnected.invoke(reason)

    /** Connected: a member who may write starts with the pen. */
    override fun onConnected() {
        if (!readOnly) engine.usePen()
    }

    override fun onApplianceReady() = onApplianceReady.invoke()

    override fun onSceneStateChanged(state: SceneState) {
        val count = state.scenes?.size ?: 0
        pageText.text = root.context.getString(R.string.wb_page, if (count == 0) 0 else state.index + 1, count)
    }

    override fun onUndoRedoChanged(canUndo: Boolean, canRedo: Boolean) {
        undo.isEnabled = canUndo
        undo.alpha = if (canUndo) 1f else 0.4f
        redo.isEnabled = canRedo
        redo.alpha = if (canRedo) 1f else 0.4f
    }

    override fun onMemberStateChanged(memberState: MemberState) = showTool(memberState)

    /** The tool in use in the theme colour (a see-through pencil is the highlighter). */
    private fun showTool(state: MemberState?) {
        val selected = when (state?.currentApplianceName) {
            "pencil" -> if (state.strokeOpacity < 1.0) R.id.wbHighlighter else R.id.wbPen
            "eraser" -> R.id.wbEraser
            "arrow" -> R.id.wbArrow
            else -> 0
        }
        val colors = ThemeColorProvider.getInstance().getColors()
        tools.keys.forEach { id ->
            root.requireViewById<TextView>(id).setTextColor(if (id == selected) colors.primaryColor else colors.textColor)
        }
    }
}
