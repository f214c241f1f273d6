/*
 * Binds each MyFlowerRecordModel in listFlower to a flower history row. The record's type picks
 * the icon, the sign before amount and the amount's color. Types 1 and 2 show a minus sign in the
 * base dark gray, and every other type shows a plus sign in orange. The chosen icon is a local
 * drawable resource, loaded into the row's image view through the fragment's request manager.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMineMyFlowerItemBinding
import tv.solrozo.base.R as BaseR

class MyFlowerAdapter(
    val fragment: MyFlowerFragment,
    val listFlower: ArrayList<MyFlowerRecordModel> = ArrayList()
) : RecyclerView.Adapter<MyFlowerViewHolder>() {
    override fun onBindViewHolder(holder: MyFlowerViewHolder, position: Int) {
        val data = listFlower[position]

        holder.titleTextView.text = data.desc
        holder.dateTextView.text = data.time
        // current_amount follows a fixed label, so a value of 8 shows as the label and "8".
        holder.remainTextView.text = "剩余鲜花 ${data.current_amount}"

        // Declared without a value, so each branch of the when below must assign it exactly once.
        // A new type branch has to set it too.
        val flowerBg : Int

        // Every branch sets both the text and the color, because a recycled holder keeps the color
        // of its previous row. For example, a type 3 row reused for a type 1 record must turn back
        // from orange to gray.
        when(data.type){
            1 ->{
                //赠送鲜花
                flowerBg = R.drawable.main_mine_my_flower_give_flower_bg
                // amount is shown with a leading minus sign, for example "5" becomes "-5".
                holder.countTextView.text = "-${data.amount}"
                holder.countTextView.setTextColor(ContextCompat.getColor(BaseApplication.instance, BaseR.color.base_text_dark_gray))
            }
            2 ->{
                //鲜花过期更新
                flowerBg = R.drawable.main_mine_my_flower_expire_bg
                holder.countTextView.text = "-${data.amount}"
                holder.countTextView.setTextColor(ContextCompat.getColor(BaseApplication.instance, BaseR.color.base_text_dark_gray))
            }
            else ->{
                //活动领取赠送鲜花
                flowerBg = R.drawable.main_mine_my_flower_activity_flower_bg
                // Any type other than 1 or 2, including unknown ones, lands here and is shown as a
                // gain, for example "+5".
                holder.countTextView.text = "+${data.amount}"
                holder.countTextView.setTextColor(Color.parseColor("#FF9211"))
            }
        }

        // Loads the drawable resource id chosen above, not a URL, into the icon view.
        fragment.getRequestManager()
            .load(flowerBg)
            .into(holder.iconImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyFlowerViewHolder {
        val binding =
            MainMineMyFlowerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyFlowerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listFlower.size
    }
}
