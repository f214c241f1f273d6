package com.adsdk.core;

import java.io.File;

/**
 * 文件回调空实现
 *
 * 功能：
 * - 实现FileCallback接口
 * - 提供空实现，不执行任何操作
 */
public final class EmptyFileCallback implements FileCallback {
    /**
     * 文件就绪回调（空实现）
     *
     * @param file 文件对象
     */
    @Override
    public final void onFileReady(File file) {
        // 空实现，不执行任何操作
    }
}
