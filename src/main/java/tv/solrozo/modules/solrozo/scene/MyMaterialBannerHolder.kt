/*
 * RecyclerView view holder that keeps the banner image and its container layout taken from the
 * inflated banner item binding.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyMaterialBannerItemBinding

class MyMaterialBannerHolder(binding: SolrozoSceneMyMaterialBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val bannerImageView: AppCompatImageView = binding.bannerImageView

    val bannerContainer: ConstraintLayout = binding.bannerContainer
}
