/*
 * Integer ids for texture, achievement, font and star tables, each numbered from 0, with every
 * *_COUNT one past the highest id of its set so it can size an array those ids index. Because the
 * sets restart at 0, equal values across sets, such as ACHIEVEMENT_03 and PAGE_BUTTON_RIGHT both
 * being 3, only mean something in the table each indexes.
 */
package com.cat.engine.texture;

public class Textures {

	/**
	 * Values 0 to 3 here, like every id below 6, fall within the TILED_TEXTURE_COUNT range.
	 */
	public static final int SELECTOR = 0;
	public static final int SARDINES = 1;
	public static final int PAGE_BUTTON_LEFT = 2;
	public static final int PAGE_BUTTON_RIGHT = 3;
	/**
	 * SELECTOR, SARDINES, PAGE_BUTTON_LEFT, PAGE_BUTTON_RIGHT, BUTTON_HIGHSCORES and
	 * BUTTON_SCORELOOP are the tiled texture ids 0 to 5, so HUD_SARDINE, HUD_SARDINE_MINI and
	 * BUTTON_BACK_00 share their values but index the texture table.
	 */
	public static final int HUD_SARDINE = 3;
	public static final int HUD_SARDINE_MINI = 4;
	public static final int BUTTON_HIGHSCORES = 4;
	public static final int BUTTON_SCORELOOP = 5;
	
	/**
	 * From BUTTON_BACK_00 (5) the ids rise by one per constant with no gaps up to BG_HUD_MENU
	 * (80), so a new texture id takes 81 and TEXTURE_COUNT must rise with it.
	 */
	public static final int BUTTON_BACK_00 = 5;
	public static final int BUTTON_BACK_01 = 6;
	public static final int BUTTON_NEXT_00 = 7;
	public static final int BUTTON_NEXT_01 = 8;
	public static final int BG_PAGES = 9;
	public static final int TITLE = 10;
	public static final int BUTTON_PLAY_00 = 11;
	public static final int BUTTON_PLAY_01 = 12;
	public static final int BUTTON_DEFIS_00 = 13;
	public static final int BUTTON_DEFIS_01 = 14;
	public static final int BUTTON_OPTION_00 = 15;
	public static final int BUTTON_OPTION_01 = 16;
	public static final int BUTTON_SCORES_00 = 17;
	public static final int BUTTON_SCORES_01 = 18;
	public static final int BUTTON_OPTION_ITEM_00 = 19;
	public static final int BUTTON_OPTION_ITEM_01 = 20;
	public static final int ACHIEVEMENT_LOCKED = 21;
	public static final int UI_TEAM = 22;
	public static final int UI_HEART = 23;
	/**
	 * The eight SLOT_LEVEL ids run 24 to 31 without gaps, so SLOT_LEVEL_00 + n gives the nth one,
	 * e.g. SLOT_LEVEL_00 + 3 is 27, SLOT_LEVEL_03.
	 */
	public static final int SLOT_LEVEL_00 = 24;
	public static final int SLOT_LEVEL_01 = 25;
	public static final int SLOT_LEVEL_02 = 26;
	public static final int SLOT_LEVEL_03 = 27;
	public static final int SLOT_LEVEL_04 = 28;
	public static final int SLOT_LEVEL_05 = 29;
	public static final int SLOT_LEVEL_06 = 30;
	public static final int SLOT_LEVEL_07 = 31;
	/**
	 * These eight run 32 to 39 but are numbered from 01, so number n is SLOT_LEVEL_NUMBERS_01 + n
	 * - 1, e.g. 32 + 4 - 1 = 35 for SLOT_LEVEL_NUMBERS_04.
	 */
	public static final int SLOT_LEVEL_NUMBERS_01 = 32;
	public static final int SLOT_LEVEL_NUMBERS_02 = 33;
	public static final int SLOT_LEVEL_NUMBERS_03 = 34;
	public static final int SLOT_LEVEL_NUMBERS_04 = 35;
	public static final int SLOT_LEVEL_NUMBERS_05 = 36;
	public static final int SLOT_LEVEL_NUMBERS_06 = 37;
	public static final int SLOT_LEVEL_NUMBERS_07 = 38;
	public static final int SLOT_LEVEL_NUMBERS_08 = 39;
	public static final int BUTTON_LEVEL_BOSS_00 = 40;
	public static final int BUTTON_LEVEL_BOSS_01 = 41;
	/**
	 * Eight consecutive ids, 42 to 49, following the same base-plus-offset pattern as the slot
	 * levels.
	 */
	public static final int BUTTON_THEME_SELECTION_00 = 42;
	public static final int BUTTON_THEME_SELECTION_01 = 43;
	public static final int BUTTON_THEME_SELECTION_02 = 44;
	public static final int BUTTON_THEME_SELECTION_03 = 45;
	public static final int BUTTON_THEME_SELECTION_04 = 46;
	public static final int BUTTON_THEME_SELECTION_05 = 47;
	public static final int BUTTON_THEME_SELECTION_06 = 48;
	public static final int BUTTON_THEME_SELECTION_07 = 49;
	public static final int CAT_START = 50;
	public static final int CAT_START_BOSS = 51;
	public static final int CAT_WIN = 52;
	public static final int CAT_LOOSE = 53;
	public static final int DUST_CLOUD = 54;
	/**
	 * SARDINE_BONUS_0 to _3 take 55 to 58 and COMBO_X2 to X5 take 59 to 62, so a multiplier m maps
	 * to COMBO_X2 + m - 2, e.g. 4 gives 61.
	 */
	public static final int SARDINE_BONUS_0 = 55;
	public static final int SARDINE_BONUS_1 = 56;
	public static final int SARDINE_BONUS_2 = 57;
	public static final int SARDINE_BONUS_3 = 58;
	public static final int COMBO_X2 = 59;
	public static final int COMBO_X3 = 60;
	public static final int COMBO_X4 = 61;
	public static final int COMBO_X5 = 62;
	public static final int TUTO_HEAD= 63;
	/**
	 * BUTTON_SHUFFLE has three consecutive ids, 64 to 66, unlike the two-id _00/_01 groups around
	 * it.
	 */
	public static final int BUTTON_SHUFFLE_00= 64;
	public static final int BUTTON_SHUFFLE_01= 65;
	public static final int BUTTON_SHUFFLE_02= 66;
	public static final int BUTTON_RETRY_00= 67;
	public static final int BUTTON_RETRY_01= 68;
	public static final int BUTTON_RETRY_GAME_00= 69;
	public static final int BUTTON_RETRY_GAME_01= 70;
	public static final int BONUS_EYE= 71;
	public static final int BONUS_FREEZE= 72;
	public static final int BONUS_MOUSTACHE= 73;
	public static final int BONUS_SHUFFLE= 74;
	public static final int ACHIEVEMENT_NOTIFICATION= 75;
	public static final int BG_HUD_GAMESCENE= 76;
	public static final int BG_GAME= 77;
	public static final int BG_MAINMENU= 78;
	public static final int BG_BOSS= 79;
	public static final int BG_HUD_MENU= 80;


	
	
	/**
	 * Equals BG_HUD_MENU + 1; every value from 0 to 80 is used by at least one constant above.
	 */
	public static final int TEXTURE_COUNT = 81;
	
	
	/**
	 * Achievement ids run 0 to 44, each constant's suffix equal to its value, and form a separate
	 * set sized by ACHIEVEMENT_COUNT.
	 */
	public static final int ACHIEVEMENT_00 = 0;
	public static final int ACHIEVEMENT_01 = 1;
	public static final int ACHIEVEMENT_02 = 2;
	public static final int ACHIEVEMENT_03 = 3;
	public static final int ACHIEVEMENT_04 = 4;
	public static final int ACHIEVEMENT_05 = 5;
	public static final int ACHIEVEMENT_06 = 6;
	public static final int ACHIEVEMENT_07 = 7;
	public static final int ACHIEVEMENT_08 = 8;
	public static final int ACHIEVEMENT_09 = 9;
	public static final int ACHIEVEMENT_10 = 10;
	public static final int ACHIEVEMENT_11 = 11;
	public static final int ACHIEVEMENT_12 = 12;
	public static final int ACHIEVEMENT_13 = 13;
	public static final int ACHIEVEMENT_14 = 14;
	public static final int ACHIEVEMENT_15 = 15;
	public static final int ACHIEVEMENT_16 = 16;
	public static final int ACHIEVEMENT_17 = 17;
	public static final int ACHIEVEMENT_18 = 18;
	public static final int ACHIEVEMENT_19 = 19;
	public static final int ACHIEVEMENT_20 = 20;
	public static final int ACHIEVEMENT_21 = 21;
	public static final int ACHIEVEMENT_22 = 22;
	public static final int ACHIEVEMENT_23 = 23;
	public static final int ACHIEVEMENT_24 = 24;
	public static final int ACHIEVEMENT_25 = 25;
	public static final int ACHIEVEMENT_26 = 26;
	public static final int ACHIEVEMENT_27 = 27;
	public static final int ACHIEVEMENT_28 = 28;
	public static final int ACHIEVEMENT_29 = 29;
	public static final int ACHIEVEMENT_30 = 30;
	public static final int ACHIEVEMENT_31 = 31;
	public static final int ACHIEVEMENT_32 = 32;
	public static final int ACHIEVEMENT_33 = 33;
	public static final int ACHIEVEMENT_34 = 34;
	public static final int ACHIEVEMENT_35 = 35;
	public static final int ACHIEVEMENT_36 = 36;
	public static final int ACHIEVEMENT_37 = 37;
	public static final int ACHIEVEMENT_38 = 38;
	public static final int ACHIEVEMENT_39 = 39;
	public static final int ACHIEVEMENT_40 = 40;
	public static final int ACHIEVEMENT_41 = 41;
	public static final int ACHIEVEMENT_42 = 42;
	public static final int ACHIEVEMENT_43 = 43;
	public static final int ACHIEVEMENT_44 = 44;
	
	
	/**
	 * One past ACHIEVEMENT_44.
	 */
	public static final int ACHIEVEMENT_COUNT = 45;
		
	/**
	 * The font ids are not ordered by the sizes in their names (34, 30, 42, 24), so an id cannot
	 * be derived from a size.
	 */
	public static final int FONT_SHOWG_WHITE_34 = 0;
	public static final int FONT_SHOWG_WHITE_30 = 1;
	public static final int FONT_SHOWG_WHITE_42 = 2;
	public static final int FONT_SHOWG_WHITE_24 = 3;

	/**
	 * One past FONT_SHOWG_WHITE_24 (3).
	 */
	public static final int FONT_COUNT = 4;
	
	/**
	 * Texture ids 0 to 2: the star and the two mini stars.
	 */
	public static final int STAR_TEXTURE = 0;
	public static final int STAR_MINI_TEXTURE = 1;
	public static final int STAR_MINI_GREY_TEXTURE = 2;
	
	/**
	 * Tiled texture ids run from SELECTOR (0) to BUTTON_SCORELOOP (5).
	 */
	public static final int TILED_TEXTURE_COUNT = 6;
}
