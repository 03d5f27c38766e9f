package core;

/** What a touch on the image does: nothing, clip, or draw one of the marks. */
public enum EditMode {
    NONE, CLIP, DOODLE, HIGHLIGHTER, MOSAIC, ROUND, BOX, ARROW
}
