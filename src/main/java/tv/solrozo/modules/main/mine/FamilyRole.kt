/*
 * Maps integer family-role codes to roles, with a reverse lookup that resolves any code back to a
 * constant.
 */
package tv.solrozo.modules.main.mine

// region Family

/* ------------------------------------------------------------------------------------------------
 * Family Member
 * ------------------------------------------------------------------------------------------------ */

/**
 * 家庭角色枚举
 */
enum class FamilyRole(val index: Int) {
    Owner(0), // 主人
    Host(1), // 家长
    Member(2), // 成员
    Deputy(3), // 副家长
    ;

    companion object {
        // 未知的 index 返回 Owner
        fun fromIndex(index: Int) =
            when (index) {
                // Matches on each constant's declared index rather than its ordinal, so reordering
                // the constants keeps every code mapped to the same role.
                Owner.index -> Owner
                Host.index -> Host
                Member.index -> Member
                Deputy.index -> Deputy
                else -> Owner
            }
    }
}
