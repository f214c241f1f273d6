/*
 * Top-level Int constants for the player's state and recordPreset values; JvmName makes them
 * compile into a class called KaraokeAudioPlayerKt.
 */
@file:JvmName("KaraokeAudioPlayerKt")

package tv.solrozo.renderer.base.core

/**
 * States run from 0 to 13 in steps of one, and they are compared as plain Ints, so renumbering one
 * changes what an existing state value means.
 */
const val KaraokeAudioPlayerStateUninitialized = 0
const val KaraokeAudioPlayerStateUnknown = 1
const val KaraokeAudioPlayerStateOpen = 2
const val KaraokeAudioPlayerStateStarting = 3
const val KaraokeAudioPlayerStateStarted = 4
const val KaraokeAudioPlayerStatePausing = 5
const val KaraokeAudioPlayerStatePaused = 6
const val KaraokeAudioPlayerStateFlushing = 7
const val KaraokeAudioPlayerStateFlushed = 8
const val KaraokeAudioPlayerStateStopping = 9
const val KaraokeAudioPlayerStateStopped = 10
const val KaraokeAudioPlayerStateClosing = 11
const val KaraokeAudioPlayerStateClosed = 12
const val KaraokeAudioPlayerStateDisconnected = 13


/**
 * Preset values are not contiguous: 1, then 5 to 7, then 9 and 10; any other Int has no name here.
 */
const val KaraokeAudioPlayerRecordPresetGeneric = 1
const val KaraokeAudioPlayerRecordPresetCamcorder = 5
const val KaraokeAudioPlayerRecordPresetVoiceRecognition = 6
const val KaraokeAudioPlayerRecordPresetVoiceCommunication = 7
const val KaraokeAudioPlayerRecordPresetUnprocessed = 9
const val KaraokeAudioPlayerRecordPresetVoicePerformance = 10
