/*
 * Shows one grade label for each entry in gradeList and leaves selection state to MyLevelFragment.
 * Each bind asks the fragment whether the position is selected and uses the answer to set the
 * underline and the text opacity. A click reports the position and the clicked item's width back
 * through fragment.selectLevel. The width is read in a runnable posted to the view, not inside the
 * click handler itself.
 */
package tv.solrozo.modules.main.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineMyLevelItemBinding

class MyLevelAdapter(
    private val fragment: MyLevelFragment,
    val gradeList: ArrayList<KaraokeGradeModel> = ArrayList()
) : RecyclerView.Adapter<MyLevelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLevelViewHolder {
        val view = MainMineMyLevelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyLevelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return gradeList.size
    }

    private fun onItemClick(position: Int, view: View) {
        view.post {
            selectAtWidth(position, view)
        }
    }

    private fun selectAtWidth(position: Int, view: View) {
        val width = view.width
        fragment.selectLevel(this, position, width)
    }

    override fun onBindViewHolder(holder: MyLevelViewHolder, position: Int) {
        // A selected row shows the line at full opacity; every other row hides the line and drops
        // to 0.5 alpha.
        if (fragment.isSelectedPosition(position)) {
            holder.lineView.visibility = View.VISIBLE
            holder.levelTextView.alpha = 1f
        } else {
            holder.lineView.visibility = View.GONE
            holder.levelTextView.alpha = 0.5f
        }
        val model = gradeList[position]
        holder.levelTextView.text = model.grade
        // The listener captures the position passed to this bind and is replaced each time the row
        // is rebound.
        holder.itemView.setOnClickListener {
            onItemClick(position, it)
        }
    }
}
