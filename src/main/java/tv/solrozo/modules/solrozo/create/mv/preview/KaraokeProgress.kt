/*
 * Pairs a karaoke processing state with a Double progress value; both are read-only after
 * construction.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.modules.solrozo.create.mv.utils.KaraokeProcessState

class KaraokeProgress(val state: KaraokeProcessState, val progress: Double)
