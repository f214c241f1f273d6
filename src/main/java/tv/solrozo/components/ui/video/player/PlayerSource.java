package tv.solrozo.components.ui.video.player;

import java.io.File;

/**
 * 自定义资源，适配本地和远程
 */
public interface PlayerSource {
    // 获得本地路径
    File getLocalFile();

    // 获得远程路径
    String getUrl();

    // 是否为本地文件
    boolean isLocal();
}
