/*
 * Defines the three choose-material tabs, in declaration order: Local, Collection, Online.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

enum class ChooseMaterialTab {
    Local,
    Collection,
    Online,
}
