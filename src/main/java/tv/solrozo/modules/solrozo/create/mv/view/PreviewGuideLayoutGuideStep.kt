/*
 * Lists the guide steps PreviewGuideLayout tracks to ignore repeated show calls.
 */
package tv.solrozo.modules.solrozo.create.mv.view

enum class PreviewGuideLayoutGuideStep {
    None,
    AutoFill,
    FillAll,
    Create,
    NextSegment,
    EditMaterial,
    Lyric,
}
