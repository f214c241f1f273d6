/*
 * Adds one vote locally: it raises the work's ranking poll amount by one and shows the formatted
 * count followed by the 票 suffix.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.modules.main.activity.NumberFormatter

class VoteCountIncrement(
    private val fragment: MySingleWorkFragment
) : () -> Unit {
    override fun invoke() {
        val workVideoActivityRankingPollAmount = (
                fragment.viewModel.arguments
                    .work.video.activity?.ranking?.poll_amount ?: 0) + 1
        val ranking = fragment
            .viewModel.arguments
            .work.video.activity?.ranking
        // When the work has no activity ranking, nothing is stored, but the label still shows 1,
        // from 0 + 1.
        ranking?.poll_amount = workVideoActivityRankingPollAmount
        fragment.bindingHolder.binding.tvVoteCount.text = "${
            NumberFormatter.formatCount(workVideoActivityRankingPollAmount)
        }票"
    }
}
