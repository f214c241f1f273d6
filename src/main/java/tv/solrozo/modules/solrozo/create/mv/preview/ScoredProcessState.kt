package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.modules.solrozo.create.mv.utils.KaraokeProcessState

/**
 * Pairs a karaoke process state with its progress as one value.
 */
class ScoredProcessState(val processState: KaraokeProcessState, val progress: Double)
