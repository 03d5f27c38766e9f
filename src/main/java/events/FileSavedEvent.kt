package events

/** A chat file was downloaded; [key] is its URL without the file server's address. */
class FileSavedEvent(val key: String)
