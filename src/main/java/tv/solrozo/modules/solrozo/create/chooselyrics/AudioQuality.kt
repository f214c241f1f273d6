/*
 * Enum of two audio quality levels; NORMAL has ordinal 0, HIGH ordinal 1.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

enum class AudioQuality {
    NORMAL,
    HIGH,
}
