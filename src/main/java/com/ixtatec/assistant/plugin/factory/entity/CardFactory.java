package com.ixtatec.assistant.plugin.factory.entity;

import java.util.List;

import org.json.JSONObject;

/**
 * Builds a card from its JSON by the card id. This is the one table of card ids; the server's
 * pages use the same numbers.
 */
public class CardFactory {

    public static final int GAME = 1;
    public static final int BANNER = 2;
    public static final int BANNER_WITH_DOWNLOAD = 3;
    public static final int TOPIC_GAME = 4;
    public static final int HORIZONTAL_SCROLL_GAMES = 5;
    public static final int CAROUSEL = 6;
    public static final int CATEGORY_LINE = 7;
    public static final int DESCRIPTION = 8;
    public static final int PICTURE = 9;
    public static final int GROUP_INDICATOR = 10;
    public static final int DEVELOPER = 11;
    public static final int DOUBLE_GAME = 12;
    public static final int FORECAST_ENTRANCE = 13;
    public static final int GAME_HUB = 14;
    public static final int GAME_RELATIVE_INFO = 15;
    public static final int GROUP_TITLE = 16;
    public static final int TRIPLE_BANNER_WITH_DOWNLOAD = 17;
    public static final int VIDEO = 18;
    public static final int TAGS = 19;
    public static final int NAVIGATOR = 20;
    public static final int PINNED_HEADER = 21;
    public static final int TOPIC_TITLE = 22;
    public static final int RANKING_TITLE = 23;
    public static final int FORECAST_GAME = 26;
    public static final int RANKING_FORECAST_GAME = 27;

    /**
     * Returns null for an unknown card id, a null object, or a card whose JSON cannot be built.
     * adList goes to the banner, the only card that takes one.
     */
    public static Card createCard(JSONObject card, List adList) {
        if (card == null) {
            return null;
        }
        try {
            switch (card.optInt(Card.CARD_ID, -1)) {
                case GAME:
                    return new Game(card);
                case BANNER:
                    return new Banner(card, adList);
                case BANNER_WITH_DOWNLOAD:
                    return new BannerWithDownload(card);
                case TOPIC_GAME:
                    return new TopicGame(card);
                case HORIZONTAL_SCROLL_GAMES:
                    return new BannerWithGame(card);
                case CAROUSEL:
                    return new Carousel(card);
                case CATEGORY_LINE:
                    return new CategoryLine(card);
                case DESCRIPTION:
                    return new Description(card);
                case PICTURE:
                    return new Picture(card);
                case GROUP_INDICATOR:
                    return new GroupIndicator(card);
                case DEVELOPER:
                    return new Developer(card);
                case DOUBLE_GAME:
                    return new DoubleGame(card);
                case FORECAST_ENTRANCE:
                    return new ForecastEntrance(card);
                case GAME_HUB:
                    return new GameHub(card);
                case GAME_RELATIVE_INFO:
                    return new GameRelativeInfo(card);
                case GROUP_TITLE:
                    return new GroupTitle(card);
                case TRIPLE_BANNER_WITH_DOWNLOAD:
                    return new TripleBannerWithDownload(card);
                case VIDEO:
                    return new VideoCard(card);
                case TAGS:
                    return new Tags(card);
                case NAVIGATOR:
                    return new Navigator(card);
                case PINNED_HEADER:
                    return new PinnedHeader(card);
                case TOPIC_TITLE:
                    return new TopicTitle(card);
                case RANKING_TITLE:
                    return new RankingGame(card);
                case FORECAST_GAME:
                    return new ForecastGame(card);
                case RANKING_FORECAST_GAME:
                    return new RankingForecastGame(card);
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
