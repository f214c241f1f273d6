/*
 * Empty open serializable BaseModel; subclasses add their own serializable fields.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

@Serializable
open class BaseArguments : BaseModel()
