/*
 * Declares an enum of exactly two constants, Header and Text, with no fields or behavior.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

enum class MVChooseTemplateOperationTab {
    Header,
    Text,
}
