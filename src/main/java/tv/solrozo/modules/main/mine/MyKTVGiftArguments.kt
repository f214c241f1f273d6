/*
 * An empty, serializable argument type for MyKTVGiftFragment; it carries no fields.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.base.screen.BaseArguments

@kotlinx.serialization.Serializable
class MyKTVGiftArguments : BaseArguments() {}
