package tv.solrozo.modules.solrozo.create.mv.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateResponse;
import tv.solrozo.modules.solrozo.create.components.MVTemplateType;

public interface ChooseTemplateListener {

    /**
     * isChecked is the switch state from before the flip: true means the section is being hidden.
     */
    void onSwitchChanged(MVChooseTemplateFragment fragment, boolean isChecked, MVTemplateType type);

    /**
     * callback receives null once the template is applied, or the error.
     */
    void onTemplateSelected(MVChooseTemplateFragment fragment, int rendererType, GetRenderTemplateResponse template, Function1<? super Throwable, Unit> callback);
}
