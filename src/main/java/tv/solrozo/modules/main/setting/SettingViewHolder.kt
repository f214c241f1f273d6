/*
 * Base RecyclerView view holder type shared by the settings list rows.
 */
package tv.solrozo.modules.main.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SettingViewHolder constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView)
