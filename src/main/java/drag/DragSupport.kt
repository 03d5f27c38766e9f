package drag

/** An adapter whose rows can be dragged to another place; the drag callback of its list asks it first. */
interface DragSupport {
    /** Whether a row may be dragged now. */
    fun isDragEnabled(): Boolean = true
}
