package com.ixtatec.assistant.crack.ui.lantevik.internal;

/**
 * Reasons a list request may end with nothing to show; STATE_NONE is the starting value.
 */
public enum RequestState {
    STATE_NONE, // 初始状态
    STATE_NO_GAME, //未安装游戏
    STATE_NET_ERROR, // 网络错误
    STATE_DATA_ERROR // 数据格式错误
}
