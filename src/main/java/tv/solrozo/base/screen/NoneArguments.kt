/*
 * Serializable BaseArguments subclass with no fields, an empty argument set.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable

@Serializable
class NoneArguments : BaseArguments()
