/*
 * Serializable class with no properties, so it carries no data.
 */
package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable

@Serializable
class RefreshTask
