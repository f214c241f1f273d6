package tv.solrozo.modules.solrozo.create.mv.preview

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal and compareTo
 * results.
 */
enum class AutoFillTextMode {
    Fill,
    Replace
}
