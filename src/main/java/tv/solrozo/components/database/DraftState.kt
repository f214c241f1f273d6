/*
 * Names the three states a draft can be in.
 */
package tv.solrozo.components.database

enum class DraftState {
    Draft, Editing, Published
}
