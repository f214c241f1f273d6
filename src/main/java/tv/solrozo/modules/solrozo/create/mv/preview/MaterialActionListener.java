package tv.solrozo.modules.solrozo.create.mv.preview;

import kotlin.jvm.functions.Function1;

import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateResponse;
import tv.solrozo.modules.solrozo.create.components.MVTemplateType;

public interface MaterialActionListener {

    void onTemplateChosen(MVChooseTemplateFragment fragment, boolean changed, MVTemplateType type);

    /**
     * action is a raw Function1, so its argument and result types are not checked at compile time.
     */
    void onTemplateRendered(MVChooseTemplateFragment fragment, int id, GetRenderTemplateResponse config, Function1 action);
}
