/*
 * Fetches the rules of one activity by id and publishes the returned list through rules, posting
 * true to getLiveData before the request and false after it, whether or not it succeeds.
 */
package tv.solrozo.modules.main.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.VMViewModel
import tv.solrozo.base.http.NetworkManager

class RuleViewModel : VMViewModel() {
    val rules = MutableLiveData<List<RuleItem>>()

    fun getActivityRule(activityId: Int) {
        viewModelScope.launch {
            try {
                getLiveData().postValue(true)
                val response = NetworkManager.request(
                    ActivityRuleRequest(activityId),
                    ActivityRuleResponse::class
                )
                rules.postValue(response.data.list)
            } catch (e: Exception) {
                // A failed request leaves rules holding its previous value.
                e.printStackTrace()
            } finally {
                getLiveData().postValue(false)
            }
        }
    }
}
