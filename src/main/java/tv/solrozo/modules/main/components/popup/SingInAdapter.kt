/*
 * Binds the days of a SingInModel to day cards in the sign-in popup's grid. It reads the shared
 * model on every bind, so changes made by the popup appear after notifyDataSetChanged. Each bind
 * sets the title, the signed or unsigned styling, up to two award icons and the card height. The
 * last day gets a different height to match its double-width cell.
 */
package tv.solrozo.modules.main.components.popup

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainSignInItemBinding
import tv.solrozo.components.utils.getRequestManager

class SingInAdapter(
    private val fragment: RootScreenFragment,
    private val signInModel: SingInModel
) : RecyclerView.Adapter<SignInViewHolder>() {

    override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
        val signInItemModel = signInModel.list[position]

        holder.dayTextView.text = signInItemModel.title

        // Both branches set the visibility and background, so a recycled holder does not keep the
        // previous day's styling for these.
        if (signInItemModel.is_sign_in) {
            holder.descTextView.visibility = View.GONE
            holder.doneContainer.visibility = View.VISIBLE

            holder.binding.signInContainer.setBackgroundColor(Color.parseColor("#F5F5F5"))
        } else {
            holder.descTextView.visibility = View.VISIBLE
            holder.doneContainer.visibility = View.GONE

            // The model-wide is_vip flag picks vip_desc over desc for every unsigned day.
            holder.descTextView.text =
                if (signInModel.is_vip) signInItemModel.vip_desc else signInItemModel.desc
            holder.signInContainer.setBackgroundResource(R.drawable.main_sign_in_item_bg_shape)
        }

        // Only the first award's icon is loaded here; an empty award list leaves iconImageView as
        // it was.
        if (signInItemModel.award.isNotEmpty()) {
            fragment.getRequestManager().load(signInItemModel.award[0].icon)
                .into(holder.iconImageView)
        }

        // With exactly two awards the second icon and divider appear; one award, or three or more,
        // hides them.
        if (signInItemModel.award.size == 2) {
            holder.secondIconImageView.visibility = View.VISIBLE
            holder.dividerView.visibility = View.VISIBLE
            fragment.getRequestManager().load(signInItemModel.award[1].icon)
                .into(holder.secondIconImageView)
        } else {
            holder.secondIconImageView.visibility = View.GONE
            holder.dividerView.visibility = View.GONE
        }

        updateItemHeight(holder.signInContainer, position)
    }

    private fun updateItemHeight(view: View, position: Int) {
        val layoutParams = view.layoutParams
        // The cast requires signInContainer's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException.
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams

        // The last card, which spans two columns, fills its parent's height; every other card uses
        // MATCH_CONSTRAINT with a 109:72 ratio, so the ratio sets its size.
        if (position == signInModel.list.size - 1) {
            constraintLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        } else {
            constraintLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            constraintLayoutParams.dimensionRatio = "w,109:72"
        }

        // Reassigning layoutParams makes the change take effect, because editing the params object
        // alone does not request a new layout.
        view.layoutParams = constraintLayoutParams
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SignInViewHolder {
        val binding =
            MainSignInItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SignInViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return signInModel.list.size
    }
}
