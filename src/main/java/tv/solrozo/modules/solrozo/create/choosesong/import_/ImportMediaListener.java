/*
 * One-method callback handing the chosen MediaFile back to whoever listens for imports.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_;

import tv.solrozo.components.media.MediaFile;

public interface ImportMediaListener {
    /**
     * 媒体文件选取完成后触发此函数
     *
     * @param mediaFile 选取的媒体文件
     */
    void onMediaFileSelected(MediaFile mediaFile);
}
