/*
 * Declares only three enum constants, with no fields or methods.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

enum class ChooseMaterialOnlineChildType {
    All,
    Privilege,
    Selected // 已选择
}
