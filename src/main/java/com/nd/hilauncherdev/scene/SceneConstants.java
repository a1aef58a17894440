/*
 * Shared string keys and int codes for the scene package: attribute names for scene definitions,
 * Scene table column names, XML tag and attribute names, and the string flags "0" and "1". Flag
 * values stay strings; for example SceneData.computeScenePosition tests a coordinate type with
 * ZERO_VALUE.equalsIgnoreCase. Some names share one value, such as SCALE_TYPE_KEY and
 * SCALE_TYPE_ALT_KEY (both scale_type), so they reach the same entry.
 */
package com.nd.hilauncherdev.scene;

public class SceneConstants {

    /**
     * 默认应用图标快捷方式尺寸
     */
    public static final String DEFAULT_APP_DIMENSION_KEY = "default_app_dimension";
    /**
     * 图标缩放类型
     */
    public static final String SCALE_TYPE_KEY = "scale_type";
    public static final String KEY_FIELD = "key";
    public static final String VALUE_FIELD = "value";

    /**
     * 宽度 属性
     */
    public static final String WIDTH_KEY = "width";
    /**
     * 高度 属性
     */
    public static final String HEIGHT_KEY = "height";
    /**
     * X坐标 属性
     */
    public static final String X_KEY = "x";
    /**
     * Y坐标 属性
     */
    public static final String Y_KEY = "y";
    /**
     * Hole的类型属性
     */
    public static final String HOLE_TYPE_KEY = "holeType";
    /**
     * View的尺寸模式
     */
    public static final String DIMENSION_MODE_KEY = "dimensionMode";
    
    /**
     * 类名属性
     */
    public static final String CLASS_NAME_KEY = "className";
    
    /**
     * 包名属性
     */
    public static final String PACKAGE_NAME_KEY = "packageName";
    /**
     * 英文标题
     */
    public static final String TITLE_EN_KEY = "title_en";
    /**
     * URI类型
     */
    public static final String URI_TYPE_KEY = "uri_type";

    /**
     * 组件布局名字
     */
    public static final String LAYOUT_NAME_KEY = "layout_name";
    /**
     * 开始的点
     */
    public static final String START_POINT_KEY = "start_point";

    /**
     * 分辨率宽
     */
    public static final String KEY_RESOLUTION_WIDTH = "resolution_width";
    
    /**
     * 分辨率   高
     */
    public static final String KEY_RESOLUTION_HEIGHT = "resolution_height";

    /**
     * Hole is locked or not[0:no, 1:yes]
     */
    public static final String HOLE_LOCKED_KEY = "is_hole_locked";
    
    /**
     * Apk Icon is filled or not <0:no,1:yes>
     */
    public static final String IS_ICON_FILLED_KEY = "is_icon_filled";
    
    /**
     * 图标居中或者拉伸的SCALE_TYPE_KEY
     */
    public static final String SCALE_TYPE_ALT_KEY = "scale_type";

    /**
     * 值0
     */
    public static final String ZERO_VALUE = "0";
    /**
     * 值1
     */
    public static final String ONE_VALUE = "1";

    //[  共有3种hole类, 分别是: 类型0, 类型1, 类型2   ]
    public static final int TYPE_0 = 0;
    /**
     * Hole types are compared with SceneHole.getHoleType() in SceneData.getHolesAt and written as
     * the second SceneHole column by buildHoleSql.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public static final String INVALID_ID = "-1";

    public static final String SCENE_FILE_NAME = "scene.xml";
    public static final String FAVORITES_SCENE_KEY = "favorites_scene";
    
    //////////////////////////////////// 下面是 Scene 中各个字段 ////////////////////////////////////////////////////////////    

    public static final String SCENE_TAG = "Scene";
    /**
     * SceneData.saveScene writes these same column names as literals, so renaming one here must be
     * matched there.
     */
    public static final String COLUMN_SCENE_ID = "scene_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_EN_NAME = "en_name";
    public static final String COLUMN_SCREEN_COUNT = "screen_count";
    public static final String COLUMN_DEFAULT_SCREEN = "default_screen";
    /**
     * Same text as KEY_RESOLUTION_WIDTH, so the attribute and the column share one name.
     */
    public static final String COLUMN_RESOLUTION_WIDTH = "resolution_width";
    public static final String COLUMN_RESOLUTION_HEIGHT = "resolution_height";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_THEME_ID = "themeId";

    /**
     * Names are case-sensitive: SCENE_TAG ("Scene") matches the table SceneData queries, while
     * this lowercase value is the XML tag, and the two cannot be swapped.
     */
    public static final String XML_TAG_SCENE = "scene";
    public static final String XML_ATTR_SCENE_ID = "sceneId";
    public static final String XML_ATTR_SCENE_NAME = "sceneName";

    public static final String XML_ATTR_SCENE_NAME_EN = "sceneName_en";
    public static final String XML_TAG_PERMISSION = "permission";
    public static final String XML_TAG_PERMISSIONS = "permissions";

    public static final String XML_TAG_CELLLAYOUT_CONFIG = "celllayout_config";
    public static final String XML_TAG_BOTTOM_DOCKBAR_CONFIG = "bottom_dockbar_config";
    public static final String XML_TAG_SCREEN_COUNT = "screen_count";
    public static final String XML_TAG_DEFAULT_SCREEN = "defaut_screen";

    public static final String XML_TAG_DIMENSION = "dimension";

    public static final String XML_TAG_HOLE = "hole";

    /**
     * Same text as IS_ICON_FILLED_KEY, so the flag reads the same whether it comes as an attribute
     * or a tag.
     */
    public static final String XML_TAG_ICON_FILLED = "is_icon_filled";
}
