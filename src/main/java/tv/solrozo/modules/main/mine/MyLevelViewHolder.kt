/*
 * Exposes the level text and line views of one level list item binding for whoever binds that
 * item.
 */
package tv.solrozo.modules.main.mine

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.modules.main.databinding.MainMineMyLevelItemBinding

class MyLevelViewHolder(binding: MainMineMyLevelItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val levelTextView: AppCompatTextView = binding.levelTextView
    val lineView: View = binding.lineView
}
