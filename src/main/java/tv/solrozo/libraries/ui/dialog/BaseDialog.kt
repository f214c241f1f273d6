package tv.solrozo.libraries.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import tv.solrozo.libraries.R

/**
 * A dialog over the owner's screen whose content is the given layout (or view), set at
 * construction so subclasses can look their views up in init. cancelable: back closes it;
 * autoDismiss: a tap outside the content closes it too.
 */
open class BaseDialog(
    context: Context,
    contentView: View,
    cancelable: Boolean = true,
    autoDismiss: Boolean = false,
) : AppCompatDialog(context, R.style.Dialog) {

    constructor(owner: Fragment, contentView: View, cancelable: Boolean = true, autoDismiss: Boolean = false) :
        this(owner.requireContext(), contentView, cancelable, autoDismiss)

    constructor(owner: Fragment, layoutId: Int, cancelable: Boolean = true, autoDismiss: Boolean = false) :
        this(owner.requireContext(), inflate(owner.requireContext(), layoutId), cancelable, autoDismiss)

    constructor(owner: Activity, layoutId: Int, cancelable: Boolean = true, autoDismiss: Boolean = false) :
        this(owner, inflate(owner, layoutId), cancelable, autoDismiss)

    init {
        setContentView(contentView)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable && autoDismiss)
    }

    /**
     * The content's view with the id; the layouts always hold the views their dialogs look up.
     */
    override fun <T : View> findViewById(id: Int): T =
        super.findViewById<T>(id) ?: throw IllegalArgumentException("No view with id ${Integer.toHexString(id)} in this dialog")

    private companion object {
        fun inflate(context: Context, layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, null, false)
    }
}
