/*
 * Places a web page can be opened from, each carrying a fixed int that is stored in fragment
 * arguments and returned to page script.
 */
package com.ixtatec.assistant.crack.ui.browser;

import java.io.Serializable;

/**
 * 网页的所在位置
 */
public enum PageLocation implements Serializable {

    UNKNOWN(0)
    ,
    HOME_FORUM(1) //首页论坛
    ,
    GAME_LABEL_DETAILS_COMMENT(2) //标签详情-》 评论
    ,
    GAME_LABEL_DETAILS_FORUM(3) //标签详情-》 论坛
    ,
    GAME_PACKAGE_DETAILS_FORUM(4) //游戏包详情-》论坛
    ,
    RESOURCE_DETAILS_COMMENT(5) //资源详情 -》 评论详情
    ,
    GAME_PACKAGE_COMMIT_COMMENT(6) //游戏包详情-》评论
    ,
    GAME_PACKAGE_DETAILS_COMMENT(7)
    ,
    RESOURCE_HELP(8) //资源详情 -》 教程
    ;

    /**
     * The int written into bundles and sent to script; valueOf(int) turns it back into a constant.
     */
    private int value;
    PageLocation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps 1 through 8 to the matching constant and any other number, including 0 and negatives,
     * to UNKNOWN. For example, valueOf(5) returns RESOURCE_DETAILS_COMMENT. Any new constant also
     * needs a case here.
     */
    public static PageLocation valueOf(int value) {
        switch (value) {
            case 1: {
                return HOME_FORUM;
            }
            case 2: {
                return GAME_LABEL_DETAILS_COMMENT;
            }
            case 3: {
                return GAME_LABEL_DETAILS_FORUM;
            }
            case 4: {
                return GAME_PACKAGE_DETAILS_FORUM;
            }
            case 5: {
                return RESOURCE_DETAILS_COMMENT;
            }
            case 6: {
                return GAME_PACKAGE_COMMIT_COMMENT;
            }
            case 7: {
                return GAME_PACKAGE_DETAILS_COMMENT;
            }
            case 8: {
                return RESOURCE_HELP;
            }
            default: {
                return UNKNOWN;
            }
        }
    }

}
