package com.ixtatec.assistant.crack.request;

/**
 * Builds the requests the screens hand to RequestManager, each with the command of its handler.
 * The callers add the values.
 */
public class RequestFactory {

    /** Feedback with the log pack: extra_options, extra_game_id, extra_apk_id, extra_content. */
    public static Request createFeedbackRequest() {
        return new Request(RequestManager.COMMAND_FEEDBACK);
    }

    /** The assist-area games, a page from EXTRA_START_INDEX; reply SyncRequest. */
    public static Request assistAreaRequest() {
        return new Request(RequestManager.COMMAND_CATEGORY_GAMES);
    }

    /** The installed games known to the server; reply VersionedBundle. */
    public static Request createRequest() {
        return new Request(RequestManager.COMMAND_INSTALLED_GAMES);
    }

    /** The same request as createRequest, made after an install so that its kept result is renewed. */
    public static Request create() {
        return createRequest();
    }

    /** Like and dislike changes of one resource: tid, addLikeCnt, addDisLikeCnt, rid. */
    public static Request createVoteRequest() {
        return new Request(RequestManager.COMMAND_RESOURCE_RECOMMEND);
    }

    /** Games of EXTRA_DEVELOPER; reply SyncReply. */
    public static Request createDeveloperGamesRequest() {
        return new Request(RequestManager.COMMAND_DEVELOPER_GAMES);
    }

    /** One forecast game by forecast_game_id; reply ScoreReport. */
    public static Request forecastDetail() {
        return new Request(RequestManager.COMMAND_FORECAST_DETAIL);
    }

    /** The description and compatibility of EXTRA_GAME_ID; reply GameDetailResponse. */
    public static Request compatibility() {
        return new Request(RequestManager.COMMAND_COMPATIBILITY);
    }

    /** The hot search words; reply HeadedStringList. */
    public static Request createHotSearchWordsRequest() {
        return new Request(RequestManager.COMMAND_HOT_SEARCH_WORDS);
    }
}
