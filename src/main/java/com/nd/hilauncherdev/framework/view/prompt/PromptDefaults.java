/*
 * Constants for prompt_table values, and the default row sets that seed the table. Each row is
 * {key, pnum, pinorup, isprompt, versioncode, p_time}, which is the order PromptDatabase reads at
 * indexes 0 to 4; index 5 is not read. Every row here starts enabled with version code 5300. Its
 * badge appears once DeviceUtils reports 5300 or more, until it is dismissed.
 */
package com.nd.hilauncherdev.framework.view.prompt;

public class PromptDefaults {

    /**
     * Values of the isprompt column. PromptController shows a badge only for PROMPT_ENABLED, and
     * dismissing a prompt writes PROMPT_NONE.
     */
    public static final int PROMPT_NONE = 0;

    public static final int PROMPT_ENABLED = 1;

    public static final int PNUM_DEFAULT = 0;

    public static final long P_TIME_DEFAULT = 0; 

    public static final int VERSION_DEFAULT = 0;

    /**
     * Values of the pinorup column, which dismissPrompt(type) matches exactly. The three
     * preference classes always dismiss with PINORUP_SETTING, so rows of other types are cleared
     * only by other callers.
     */
    public static final int PINORUP_SECONDARY = 1;

    public static final int PINORUP_SETTING = 2;

    public static final int PINORUP_MENU = 3;
    
    public static final int PINORUP_EDITOR = 4;

    /**
     * Private, so callers see it only inside the returned rows.
     */
    private static final int VERSION_CODE = 5300;

    /**
     * Keys stored in the _id column. _id is the primary key, so each key has at most one row.
     */
    public static final String MENU_FIR_SEC = "menu_fir_sec";

    public static final String MENU_FIR_SIX = "menu_fir_six";

    public static final String MENU_FIR_SEVEN = "menu_fir_seven";
    
    public static final String MENU_FIR_EIGHT = "menu_fir_eight";
    
    public static final String MENU_FIR_FIR = "menu_fir_fir";
    
    public static final String MENU_SEC_SIX = "menu_sec_six";
    
    public static final String DRAWER_MY_PHONE = "drawer_my_phone";
    
    public static final String MENU_FIR_FOR = "menu_fir_for";
    
    public static final String EDITOR_TAB_EFFECT = "editor_tab_effect";

    /**
     * Keys repeat across these groups, MENU_FIR_SEVEN for one. Because _id is the primary key,
     * inserting the same key twice fails, and the insert loop skips that row.
     */
    public static Object[][] getPersonalDefaults() {
        // Every call builds a new array, so a caller may change it without affecting later calls.
        Object[][] defaultArray = {

                { MENU_FIR_SEVEN, PNUM_DEFAULT, PINORUP_SECONDARY,PROMPT_ENABLED, VERSION_CODE, P_TIME_DEFAULT },
                { MENU_FIR_SEC, PNUM_DEFAULT, PINORUP_SECONDARY,PROMPT_ENABLED, VERSION_CODE, P_TIME_DEFAULT },
                { "settings_personal", PNUM_DEFAULT, PINORUP_SETTING,PROMPT_ENABLED, VERSION_CODE, P_TIME_DEFAULT },
                { "settings_personal_top_menu", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT }
                };
        return defaultArray;
    }

    public static Object[][] getScreenDefaults() {
        // Three SECONDARY menu rows and two SETTING rows.
        Object[][] defaultArray = {
                { MENU_FIR_SEVEN, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT } ,
                { MENU_FIR_EIGHT, PNUM_DEFAULT,PINORUP_SECONDARY, PROMPT_ENABLED ,VERSION_CODE, P_TIME_DEFAULT },
                { MENU_FIR_SEC, PNUM_DEFAULT,PINORUP_SECONDARY, PROMPT_ENABLED ,VERSION_CODE, P_TIME_DEFAULT },         
                { "settings_screen", PNUM_DEFAULT,PINORUP_SETTING,PROMPT_ENABLED, VERSION_CODE, P_TIME_DEFAULT },                          
                { "settings_screen_wallpaper_rolling", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE ,P_TIME_DEFAULT } };
        return defaultArray;
    }

    public static Object[][] getAllSettingsDefaults() {
        // Nine rows: the two menu keys are SECONDARY and the seven settings keys are SETTING.
        Object[][] defaultArray = {
        		 { MENU_FIR_SEVEN, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                 { MENU_SEC_SIX, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE ,P_TIME_DEFAULT },
                 { "settings_communicate", PNUM_DEFAULT, PINORUP_SETTING,PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                 { "settings_personal", PNUM_DEFAULT,PINORUP_SETTING, PROMPT_ENABLED, VERSION_CODE, P_TIME_DEFAULT },
                 { "settings_personal_icon_mask_switch", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                 { "settings_communicate_boot_time", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                 { "settings_communicate_app_move", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                 { "settings_drawer", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                 { "settings_drawer_bg_transparent", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT }
                };
        return defaultArray;
    }
    
    public static Object[][] getMenuEightDefaults() {
        // Holds only the MENU_FIR_EIGHT row, typed SECONDARY.
        Object[][] defaultArray = {
        		 { MENU_FIR_EIGHT, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT } };
        return defaultArray;
    }

    public static Object[][] getAdvancedDefaults() {
        // One SECONDARY menu row followed by two SETTING rows, the same shape as the
        // communicate-move and assist sets.
        Object[][] defaultArray = {
                { MENU_FIR_SEVEN, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                { "settings_advanced", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                { "settings_advanced_default_app", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT } };
        return defaultArray;
    }

    public static Object[][] getCommunicateMoveDefaults(){
        Object[][] defaultArray = {
                { MENU_FIR_SEVEN, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                { "settings_communicate", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
                { "settings_communicate_app_move", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT } };
        return defaultArray;
    }
    
    public static Object[][] getMenuSixDefaults(){
        // Holds only the MENU_FIR_SIX row, typed SECONDARY.
        Object[][] defaultArray = {
                { MENU_FIR_SIX, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT }
                };
        return defaultArray;
    }
    
    public static Object[][] getAssistDefaults(){
        Object[][] defaultArray = {
               { MENU_FIR_SEVEN, PNUM_DEFAULT, PINORUP_SECONDARY, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
               { "settings_advanced_assist", PNUM_DEFAULT, PINORUP_SETTING, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT },
               { "settings_advanced_shortcutlog", PNUM_DEFAULT, PINORUP_SETTING,PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT }
                };
        return defaultArray;
    }
    
    public static Object [][] getEditorDefaults(){
        // The only row typed PINORUP_EDITOR, so only dismissPrompt(PINORUP_EDITOR) can clear it.
        Object[][] defaultArray = {
                { EDITOR_TAB_EFFECT, PNUM_DEFAULT, PINORUP_EDITOR, PROMPT_ENABLED,VERSION_CODE, P_TIME_DEFAULT } 
                };
        return defaultArray;
    }
    
}
