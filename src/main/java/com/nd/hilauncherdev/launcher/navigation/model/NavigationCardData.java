/*
 * Holds built-in navigation card configurations as JSON array strings, in pairs of a current list
 * (the cards shown) and a full list: one pair tagged 6160, a main pair and a prime pair. Each
 * entry has id, type, name, desc, position and four boolean flags. In every entry, type equals id
 * divided by 100. The two int constants give the ids of the news entry (500) and the jokes entry
 * (600). The prime pair leaves out cards 200 and 600, and its two lists are identical, with 500 at
 * position 2 and 400 at position 3.
 */
package com.nd.hilauncherdev.launcher.navigation.model;

/**
 * The JSON strings are public, non-final instance fields, so callers read them through an object
 * and may reassign them; only the two card id constants are static.
 */
public class NavigationCardData {

    //新闻卡片id
    public static final int CARD_ID_NEWS = 500;
    //段子手
    public static final int CARD_ID_JOKES_CARD = 600;

    /**
     * Holds two cards, id 100 at position 1 and id 200 at position 2. Id 100 is the only entry in
     * any of these strings with can_be_deleted false. Every entry in every string has
     * is_default_open false, can_moved true and can_be_repeat_added false.
     */
    public String CURRENT_CARD_DATA_6160 = "[{\"id\":100,\"type\":1,\"name\":\"热门网站\",\"can_be_deleted\":false," +
            "\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false," +
            "\"desc\":\"每日新鲜事\",\"position\":1},{\"id\":200,\"type\":2,\"name\":\"每日推荐\"," +
            "\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false," +
            "\"desc\":\"每日新鲜事\",\"position\":2}]";
    /**
     * Has exactly the same content as CURRENT_CARD_DATA_6160 above, so in this set the current and
     * full lists start out identical.
     */
    public String ALL_CARD_DATA_6160 = "[{\"id\":100,\"type\":1,\"name\":\"热门网站\",\"can_be_deleted\":false," +
            "\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"每日新鲜事\",\"position\":1}," +
            "{\"id\":200,\"type\":2,\"name\":\"每日推荐\",\"can_be_deleted\":true,\"is_default_open\":false," +
            "\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"每日新鲜事\",\"position\":2}]";

    //定义当前卡片数据====>当前展示的卡片数据
    public String CURRENT_CARD_DATA = "[{\"id\":100,\"type\":1,\"name\":\"热门网站\",\"can_be_deleted\":false,\"is_default_open\":false," +
            "\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"每日新鲜事\",\"position\":2}," +
            "{\"id\":200,\"type\":2,\"name\":\"每日推荐\",\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true," +
            "\"can_be_repeat_added\":false,\"desc\":\"每日新鲜事\",\"position\":1},{\"id\":400,\"type\":4,\"name\":\"热门游戏\"," +
            "\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false," +
            "\"desc\":\"Game\",\"position\":5},{\"id\":500,\"type\":5,\"name\":\"热点新闻\",\"can_be_deleted\":true," +
            "\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"News\",\"position\":3}," +
            "{\"id\":600,\"type\":6,\"name\":\"笑话卡片\",\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false," +
            "\"desc\":\"每日一笑\",\"position\":4}]";

    /**
     * Lists cards 100, 200, 400, 500 and 600 at positions 1 to 5 in id order. CURRENT_CARD_DATA
     * above holds the same five cards with different positions: 200 at 1, 100 at 2, 500 at 3, 600
     * at 4 and 400 at 5. Its array order is therefore not its position order, and the shown order
     * comes only from the position field.
     */
    public String All_CARD_DATA = "[{\"id\":100,\"type\":1,\"name\":\"热门网站\",\"can_be_deleted\":false,\"is_default_open\":false," +
            "\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"每日新鲜事\",\"position\":1},{\"id\":200,\"type\":2,\"name\":\"每日推荐\"," +
            "\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false," +
            "\"desc\":\"每日新鲜事\",\"position\":2},{\"id\":400,\"type\":4,\"name\":\"热门游戏\",\"can_be_deleted\":true," +
            "\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"Game\",\"position\":3}," +
            "{\"id\":500,\"type\":5,\"name\":\"热点新闻\",\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true," +
            "\"can_be_repeat_added\":false,\"desc\":\"News\",\"position\":4},{\"id\":600,\"type\":6,\"name\":\"笑话卡片\"," +
            "\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"每日一笑\",\"position\":5}]";

    //定义第二套的当前卡片数据
    public String PRIME_CURRENT_CARD_DATA = "[{\"id\":100,\"type\":1,\"name\":\"热门网站\",\"can_be_deleted\":false,\"is_default_open\":false," +
            "\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"每日新鲜事\",\"position\":1},{\"id\":400,\"type\":4," +
            "\"name\":\"热门游戏\",\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false," +
            "\"desc\":\"Game\",\"position\":3},{\"id\":500,\"type\":5,\"name\":\"热点新闻\",\"can_be_deleted\":true,\"is_default_open\":false," +
            "\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"News\",\"position\":2}]";

    //定义第二套的全部卡片数据
    public String PRIME_ALL_CARD_DATA = "[{\"id\":100,\"type\":1,\"name\":\"热门网站\",\"can_be_deleted\":false,\"is_default_open\":false," +
            "\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"每日新鲜事\",\"position\":1},{\"id\":400,\"type\":4,\"name\":\"热门游戏\"," +
            "\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"Game\",\"position\":3}," +
            "{\"id\":500,\"type\":5,\"name\":\"热点新闻\",\"can_be_deleted\":true,\"is_default_open\":false,\"can_moved\":true,\"can_be_repeat_added\":false,\"desc\":\"News\",\"position\":2}]";

}
