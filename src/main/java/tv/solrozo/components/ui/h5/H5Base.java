package tv.solrozo.components.ui.h5;

/**
 * H5 基础类
 */
public abstract class H5Base {
}
