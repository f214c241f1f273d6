package tv.solrozo.modules.main.mine

import androidx.lifecycle.MutableLiveData
import java.io.File
import tv.solrozo.base.screen.BaseViewModel

class MySingleWorkViewModel : BaseViewModel<MySingleWorkArguments>() {
    val workLiveData = MutableLiveData<WorkResponse?>()
    val saveResult = MutableLiveData<File?>()
    val deleteResult = MutableLiveData<Throwable?>()
    /**
     * Starts at 0.0 rather than null, so observers always receive a number.
     */
    val progress = MutableLiveData(0.0)
    val copyResult = MutableLiveData<CopyWorkViewModelResult?>()
    val message = MutableLiveData<String?>()

    var busy = false
}
