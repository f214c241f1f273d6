package tv.solrozo.modules.solrozo.create.mv.preview;

import kotlin.jvm.functions.Function1;

import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateResponse;
import tv.solrozo.modules.solrozo.create.components.MVTemplateType;

/**
 * Reports template loading and selection from the template chooser fragment.
 */
public interface TemplateChooseListener {
    /**
     * callback is handed to the listener together with the loaded entries and their position.
     */
    void onTemplateLoaded(MVChooseTemplateFragment mvChooseTemplateFragment, final int pos, final GetRenderTemplateResponse entries, Function1 callback);

    void onTemplateSelected(MVChooseTemplateFragment mvChooseTemplateFragment, boolean flag, MVTemplateType type);
}
