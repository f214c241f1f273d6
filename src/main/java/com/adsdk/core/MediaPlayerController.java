package com.adsdk.core;

/**
 * Player control contract. Each is* query reports one player state. The state names suggest a
 * cycle of setUp, prepareAsync, start, then pause or stop, with reset and release clearing the
 * player. getBufferPercentage reports a percentage. setVolume and setMediaVolume are separate
 * entries, and implementations define how each relates to getVolume and getMaxVolume.
 */
public interface MediaPlayerController {

    void setUp(String url);        // 设置播放地址
    void start();                 // 开始播放
    void pause();                 // 暂停播放
    void resume();               // 继续播放
    void restart();               // 重新播放
    void stop();                 // 停止播放
    void prepareAsync();              // 准备播放
    void reset();                 // 重置播放器
    void release();                 // 释放播放器

    void seekTo(long time);              // seek 到指定位置播放
    void setVolume(int volume);               // 设置音量

    boolean isIdle();            // 播放器处于普通状态
    boolean isPreparing();       // 播放器处于准备中
    boolean isPrepared();        // 播放器处于准备完毕
    boolean isBufferingPlaying();    // 播放器处于缓冲播放状态
    boolean isBufferingPaused();     // 播放器处于缓冲暂停状态
    boolean isPlaying();         // 播放器处于正在播放状态
    boolean isPaused();          // 播放器处于暂停状态
    boolean isError();           // 播放器处于错误状态
    boolean isCompleted();       //播放器播放完成之后
    boolean isMuted();           // 播放器静音播放
    boolean isStopped();           // 播放停止

    long getCurrentPosition();       // 获得当前播放位置
    long getDuration();              // 获得当前视频时长
    int getBufferPercentage();   // 获得当前视频缓冲百分比
    void setMediaVolume(int volume);   // 设置媒体音量

    void setProgress(long progress);


    boolean isSurfaceReady();    // surface状态
    boolean isFullScreen();      // 播放器处于全屏播放

    int getMaxVolume();

    int getVolume();

    boolean isLooping();
}
