/*
 * Loads and caches the game's AndEngine textures and fonts behind one shared instance, keyed by
 * integer ids. Regions live in arrays indexed by id: plain regions, tiled regions, fonts, 92 board
 * tiles, achievement icons and 9 popup pieces. Batch methods pass a range of ids through
 * buildTexture into one BuildableBitmapTextureAtlas, pack it with the Black Pawn builder and hand
 * it to the engine's texture manager. getTexture, getTiledTexture and getFont instead load one
 * item into its own atlas on first request and return the cached entry afterwards.
 * getInstance(Engine, Context) must run before the no-argument getInstance, which otherwise
 * returns null.
 */
package com.cat.engine.texture;

import android.content.Context;
import android.graphics.Color;

import java.util.Calendar;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Single shared instance; the arrays below are its caches, and a null entry means that id has not
 * been loaded yet or has been unloaded.
 */
public class TextureManager {
	
	/**
	 * Set by the first getInstance(Engine, Context) call and reset to null by clearAllTextures.
	 */
	private static TextureManager textureManager = null;
	/**
	 * Nine popup regions filled by buildPopupTextures, indexed by the number in the ui_popup_0N
	 * asset name.
	 */
	TextureRegion []	popupTexture;
	private TextureRegion[]				textures			=	null;
	private TiledTextureRegion[]		tiledTextures		=	null;
	private Font[]						fonts				=	null;
	/**
	 * Board tile regions: indices 0..83 hold the numbered pieces and 84..91 the special pieces, so
	 * the size 92 must match the loop bound in buildTiles.
	 */
	private TextureRegion[] 			texturesTiles		=	null;
	private TextureRegion[] 			texturesAchievements =	null;
	private Engine						engine				=	null;
	private Context						context				=	null;
	

	private TextureManager(Engine pEngine, Context pContext){
		// The factories keep these base paths globally, so every sprite name below is resolved
		// under spr/ and every font under font/ in the app assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("spr/");
		FontFactory.setAssetBasePath("font/");
		engine			= pEngine;
		context			= pContext;
		textures		= new TextureRegion[Textures.TEXTURE_COUNT];
		tiledTextures	= new TiledTextureRegion[Textures.TILED_TEXTURE_COUNT];
		fonts			= new Font[Textures.FONT_COUNT];
		texturesTiles	= new TextureRegion[92];
		texturesAchievements = new TextureRegion[Textures.ACHIEVEMENT_COUNT]; 
		popupTexture = new TextureRegion[9];
		initAllTextures();
	}
	
	/**
	 * Loads the main menu background and title through getTexture, packs ids 11..23 into one
	 * 512x512 atlas, then loads the menu set and every font slot.
	 */
	public void loadAllTextures(){
		getTexture(Textures.BG_MAINMENU);
		getTexture(Textures.TITLE);
		// The end id is exclusive: the range 11 to 24 builds ids 11 through 23.
		buildTextures(512, 512, 11, 24);
		loadMenuTextures();
		for(int i=0; i<fonts.length; ++i)	getFont(i);
	}
	
	/**
	 * Builds ids 0..9 and 24..51 in four atlases, then achievements, popup pieces and board tiles.
	 * Nothing here checks what is already loaded, so each call creates and loads new atlases and
	 * replaces the stored regions.
	 */
	public void loadMenuTextures(){
		// Id 10 falls outside every batch range; getTexture loads it into its own atlas.
		buildTextures(256, 512, 0, 10);
		buildTextures(512, 512, 24, 42);
		buildTextures(512, 512, 42, 50);
		buildTextures(512, 512, 50, 52);
		buildAchievements();
		buildPopupTextures();
		buildTiles();
	}
	
	/**
	 * The CAT_WIN slot acts as the marker for the whole game set: if it is filled, both batches
	 * (ids 52..66 and 67..75) are skipped, and if only that slot was unloaded, the next call
	 * rebuilds both.
	 */
	public void loadGamesTextures(){
		if(textures[Textures.CAT_WIN] == null){
			buildTextures(1024, 1024, 52, 67);
			buildTextures(1024, 1024, 67, 76);
		}
	}
	
	/**
	 * Only drops the static reference; no atlas is unloaded here. The next getInstance(Engine,
	 * Context) builds a fresh instance with empty caches, and getInstance() returns null until
	 * then.
	 */
	public void clearAllTextures(){
		textureManager = null;
	}
	
	/**
	 * Every id in the array must name a filled slot; a null slot throws NullPointerException at
	 * getTexture().
	 */
	public void clearTextures(int []pTexturesArray){
		for(int i = 0; i < pTexturesArray.length; ++i) {
			// Regions built by buildTextures share one atlas per batch, so unloading it here also
			// frees the other regions of that batch, while their slots stay non-null.
			engine.getTextureManager().unloadTexture(textures[pTexturesArray[i]].getTexture());
			textures[pTexturesArray[i]] = null;
		}
	}
	
	/**
	 * Creates the instance on the first call only; later calls ignore both arguments and return
	 * the existing one.
	 */
	public static TextureManager getInstance(Engine pEngine, Context pContext) {
		if (textureManager == null) {
			textureManager = new TextureManager(pEngine, pContext);
		}
		return textureManager;
	}
	
	/**
	 * Returns null until the two-argument getInstance has run, and again after clearAllTextures.
	 */
	public static TextureManager getInstance(){return textureManager;}
	
	/**
	 * Resets every cache slot to null; popupTexture is not touched here.
	 */
	private void initAllTextures(){
		for(int i=0; i<textures.length; ++i) 
			textures[i] = null;
		for(int i=0; i<tiledTextures.length; ++i) 
			tiledTextures[i] = null;
		for(int i=0; i<fonts.length; ++i) 
			fonts[i] = null;
		for(int i=0; i<texturesTiles.length; ++i)
			texturesTiles[i] = null;
		for(int i=0; i<texturesAchievements.length; ++i)
			texturesAchievements[i] = null;
	}
	
	/**
	 * Ignores ids at or past the array end and slots that are already empty, so a second call for
	 * the same id does nothing.
	 */
	public void unloadTexture(int pTexture){
		if((pTexture < textures.length)&&(textures[pTexture] != null)){
			engine.getTextureManager().unloadTexture(textures[pTexture].getTexture());
			textures[pTexture] = null;
		}
	}
	
	/**
	 * Packs 92 tile images into one 1024x1024 atlas and keeps each region at its loop index. Names
	 * below 84 are zero-padded to three digits, e.g. i=7 gives 007.png and i=42 gives 042.png;
	 * from 84 the special names count from zero, e.g. i=86 gives special02.png.
	 */
	private void buildTiles(){
		int totalWidth = 1024;
		int totalHeight = 1024;
		
		BuildableBitmapTextureAtlas lBuildableTexture = new BuildableBitmapTextureAtlas(totalWidth, totalHeight, TextureOptions.BILINEAR);
		
		for(int i = 0; i < 92; ++i)
		{			
			TextureRegion textureRegion;
			String namePiece;
			if(i < 84)
			{
				if(i<10)
					namePiece="00" + i + ".png";
				else if(i<100)
					namePiece="0" + i + ".png";
				else
					namePiece=i + ".png";
			} else {
				// tiles from 84 on are the special pieces
				namePiece="special0"+ String.valueOf(i - 84) + ".png";
			}
			textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lBuildableTexture, context, namePiece);
			texturesTiles[i] = textureRegion;
		}
		// Black Pawn packing places each source with a spacing of 1; on a packing failure the
		// stack trace is printed and the atlas is still handed to the engine below.
		try {
			lBuildableTexture.build( new BlackPawnTextureBuilder<>(1));
		} catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
			e.printStackTrace();
		}
		engine.getTextureManager().loadTextures(lBuildableTexture);
	}
	
	/**
	 * No bounds or null check: valid ids are 0..91, and each entry is null until buildTiles has
	 * run.
	 */
	public TextureRegion getTile(int pTexture){return texturesTiles[pTexture];}
	
	/**
	 * Replaces the game background with a random bg_0N.jpg in its own 1024x1024 atlas, unloading
	 * the previous background's atlas first if one is cached.
	 */
	public void changeBackground(){
		if(textures[Textures.BG_GAME] != null)
			engine.getTextureManager().unloadTexture(textures[Textures.BG_GAME].getTexture());
		final int lower = 1;
		final int upper = 4;	
		// Math.random() in [0,1) is scaled by 4 and shifted by 1 before rounding; e.g. 0.3 gives
		// 2.2, rounded to 2, which loads bg_02.jpg.
		int random = Math.round((float) ((Math.random() * (upper - (lower- 1))) + lower));	
		BitmapTextureAtlas textureTmp = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);	
		engine.getTextureManager().loadTexture(textureTmp);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(1024, 1024), 0, 0);
		textures[Textures.BG_GAME] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureTmp, context, "bg_0" + random + ".jpg", 0, 0);				
	}
	
	/**
	 * Packs ACHIEVEMENT_COUNT icons into one 1024x512 atlas and stores each region at its index;
	 * all icons must fit that size for packing to succeed.
	 */
	private void buildAchievements(){
		int totalWidth = 1024;
		int totalHeight = 512;
		
		BuildableBitmapTextureAtlas lBuildableTexture = new BuildableBitmapTextureAtlas(totalWidth, totalHeight, TextureOptions.BILINEAR);
		
		for(int i = 0; i < Textures.ACHIEVEMENT_COUNT; ++i)
		{
			TextureRegion textureRegion;
			// The index is padded to two digits: i=3 gives achievement_03.png and i=12 gives
			// achievement_12.png.
			String namePiece = new StringBuilder("achievement_").append((i<10)? "0" : "").append(i).append(".png").toString();		
			textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lBuildableTexture, context, namePiece);
			texturesAchievements[i] = textureRegion;
		}
		try {
			lBuildableTexture.build( new BlackPawnTextureBuilder<>(1));
		} catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
			e.printStackTrace();
		}
		engine.getTextureManager().loadTextures(lBuildableTexture);
	}
	
	/**
	 * The entry is null until buildAchievements has run through loadMenuTextures.
	 */
	public TextureRegion getAchievementTexture(int pTexture){return texturesAchievements[pTexture];}
	
	/**
	 * Builds ids from pStartTextureId up to but not including pEndTextureId into one shared atlas
	 * of the given size, then packs it and loads it; e.g. (512, 512, 42, 50) puts the eight
	 * theme-selection buttons 42..49 together. All regions in a batch must fit within pTotalWidth
	 * x pTotalHeight.
	 */
	private void buildTextures(final int pTotalWidth, final int pTotalHeight, int pStartTextureId, int pEndTextureId){
		BuildableBitmapTextureAtlas lBuildableTexture = new BuildableBitmapTextureAtlas(pTotalWidth, pTotalHeight,TextureOptions.BILINEAR);	
		for(int i=pStartTextureId; i<pEndTextureId; ++i)
				buildTexture(i, lBuildableTexture);		
		try {
			lBuildableTexture.build( new BlackPawnTextureBuilder<>(1));
		} catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
			e.printStackTrace();
		}
		engine.getTextureManager().loadTextures(lBuildableTexture);
	}
	
	/**
	 * Adds the asset mapped to pTexture as a source of the given buildable atlas and stores the
	 * region in textures[pTexture]; the region's place in the atlas is set only when the atlas is
	 * built. Ids with no case here (78 and anything above 80) store null, replacing whatever the
	 * slot held.
	 */
	public void buildTexture(int pTexture, BuildableBitmapTextureAtlas pBuildableTexture){
		TextureRegion textureTmp = null;
		switch(pTexture){
		case 0:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "ui_star.png");				
			break;
		case 1:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "ui_star_mini_00.png");
			break;
		case 2:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "ui_star_mini_01.png");
			break;
		case 3:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "hud_sardine.png");
			break;
		case 4:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "hud_sardine_mini.png");
			break;
		case 5:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_menu_back_00.png");
			break;
		case 6:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_menu_back_01.png");
			break;
		case 7:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_next_00.png");
			break;
		case 8:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_next_01.png");
			break;
		case 9:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "page_background.png");
			break;
		case 10:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "cathead.png");
			break;
		case 11:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_play_00.png");
			break;
		case 12:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_play_01.png");
			break;
		case 13:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_defis_00.png");
			break;
		case 14:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_defis_01.png");
			break;
		case 15:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_option_00.png");
			break;
		case 16:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_option_01.png");
			break;
		case 17:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_scores_00.png");
			break;
		case 18:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_scores_01.png");
			break;
		case 19:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_option_item_00.png");
			break;
		case 20:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_option_item_01.png");
			break;
		case 21:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "achievement_locked.png");
			break;
		case 22:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "ui_team.png");
			break;
		case 23:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "ui_heart.png");
			break;		
		case 24:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_00.png");
			break;	
		case 25:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_01.png");
			break;	
		case 26:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_02.png");
			break;	
		case 27:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_03.png");
			break;
		case 28:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_04.png");
			break;
		case 29:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_05.png");
			break;
		case 30:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_06.png");
			break;
		case 31:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_07.png");
			break;
		case 32:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_01.png");
			break;
		case 33:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_02.png");
			break;
		case 34:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_03.png");
			break;
		case 35:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_04.png");
			break;
		case 36:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_05.png");
			break;
		case 37:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_06.png");
			break;
		case 38:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_07.png");
			break;
		case 39:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_numbers_08.png");
			break;
		case 40:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_boss_00.png");
			break;
		case 41:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "slot_level_boss_01.png");
			break;
		case 42:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_00.png");
			break;
		case 43:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_01.png");
			break;
		case 44:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_02.png");
			break;
		case 45:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_03.png");
			break;
		case 46:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_04.png");
			break;
		case 47:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_05.png");
			break;
		case 48:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_06.png");
			break;
		case 49:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_theme_selection_07.png");
			break;
		case 50:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "feed_the_cat.png");
			break;
		case 51:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "feed_the_cat_boss.png");
			break;
		case 52:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "cat_win.png");
			break;
		case 53:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "cat_lose.png");
			break;
		case 54:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "cloud_particle.png");
			break;
		case 55:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "sardine_bonus_00.png");
			break;
		case 56:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "sardine_bonus_01.png");
			break;
		case 57:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "sardine_bonus_02.png");
			break;
		case 58:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "sardine_bonus_03.png");
			break;
		case 59:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "combo_x2.png");
			break;
		case 60:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "combo_x3.png");
			break;
		case 61:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "combo_x4.png");
			break;
		case 62:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "combo_x5.png");
			break;
		case 63:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "tuto_head.png");
			break;
		case 64:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "shuffle_button_00.png");
			break;
		case 65:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "shuffle_button_01.png");
			break;
		case 66:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "shuffle_button_02.png");
			break;
		case 67:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "retry_button_00.png");
			break;
		case 68:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "retry_button_01.png");
			break;
		case 69:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_retry_00.png");
			break;
		case 70:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "button_retry_01.png");
			break;
		case 71:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "bonus_eye.png");
			break;
		case 72:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "bonus_time.png");
			break;
		case 73:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "bonus_moustache.png");
			break;
		case 74:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "bonus_shuffle.png");
			break;
		case 75:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "achievement_notification.png");
			break;
		case 76:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "hud_background.png");
			break;
		case 77:
			// Picks a random background the same way as changeBackground, e.g. 0.55 gives 3.2,
			// rounded to 3, which loads bg_03.jpg.
			final int lower = 1;
			final int upper = 4;	
			int random = Math.round((float) ((Math.random() * (upper - (lower- 1))) + lower));	 
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "bg_0" + random + ".jpg");
			break;
		case 79:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "bg_06.jpg");
			break;
		case 80:
			textureTmp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBuildableTexture, context, "ui_background.png");
			break;
		}
		textures[pTexture] = textureTmp;
	}
	
	/**
	 * Returns the cached region when present. Otherwise ids 10, 77 and 78 get a dedicated atlas
	 * that is loaded and cached at the end of the method; ids 76, 79 and 80 go through
	 * loadTexture, which caches and returns early; and any other id falls to the default.
	 */
	public TextureRegion getTexture(int pTexture){
		TextureRegion textureRegion;		
		if(textures[pTexture] != null){
			textureRegion = textures[pTexture];
		}
		else
		{
			BitmapTextureAtlas textureTmp = null;
			switch(pTexture){
			case 10:
				textureTmp = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureTmp, context, "cathead.png", 0, 0);
				break;
			case 77:				
				final int lower = 1;
				final int upper = 4;				
				int random = Math.round((float) ((Math.random() * (upper - (lower- 1))) + lower));			
				textureTmp = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(1024, 1024), 0, 0);		
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureTmp, context, "bg_0" + random + ".jpg", 0, 0);							
				break;
			// The weekday is read only when this slot is empty, so the chosen image stays until
			// the slot is unloaded.
			case 78:		
				textureTmp = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(1024, 1024), 0, 0);
				// alternate background on Tuesdays
				if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
					textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureTmp, context, "bg_12.jpg", 0, 0);
				else
					textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureTmp, context, "bg_11.jpg", 0, 0);
				break;
			case 79:
				// loadTexture has already stored and loaded the region, so the method returns here
				// instead of reaching the shared load at the end.
				textureRegion = loadTexture(79, "bg_06.jpg", 1024, 1024);
				return textureRegion;
			case 80:
				textureRegion = loadTexture(80, "ui_background.png", 512, 128);				
				return textureRegion;
			case 76:
				textureRegion = loadTexture(76, "hud_background.png", 512, 128);				
				return textureRegion;
			// Any other id loads tuto_head.png into slot 63 and returns that region; the slot for
			// the requested id stays null.
			default:
				textureRegion = loadTexture(63, "tuto_head.png", 64, 64);
				return textureRegion;
			}						
			// Reached only by ids 10, 77 and 78, the only cases that set textureTmp.
			engine.getTextureManager().loadTexture(textureTmp);
			textures[pTexture] = textureRegion;	
		}		
		return textureRegion;
	}
	
	/**
	 * Creates a pWidth x pHeight atlas, places a TransparentBitmapTextureAtlasSource of the same
	 * size at 0,0 and then the named asset at 0,0, stores the region in textures[pTexture] and
	 * loads the atlas; the image must fit within the given size.
	 */
	private TextureRegion loadTexture(int pTexture, String pTextureName, final int pWidth, final int pHeight){
		BitmapTextureAtlas textureTmp = new BitmapTextureAtlas(pWidth, pHeight, TextureOptions.BILINEAR);	
		BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(pWidth, pHeight), 0, 0);
		textures[pTexture] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureTmp, context, pTextureName, 0, 0);
		engine.getTextureManager().loadTexture(textureTmp);
		return textures[pTexture];
	}
	
	/**
	 * Returns a cached font or builds it on first request: ids 0, 1, 2 and 3 use go3v2.ttf at
	 * sizes 34, 30, 42 and 24, with antialiasing, a dark-gray fill and a white stroke of width 0.
	 * Both the glyph atlas and the font are registered, the atlas with the texture manager and the
	 * font with the font manager.
	 */
	public Font getFont(int pFont){
		BitmapTextureAtlas textureTmp = null;	
		Font font = null;
		
		if(fonts[pFont] != null){
			font = fonts[pFont];
		}else{		
			switch(pFont){
			case 0:
				// Ids 0..2 get a 512x256 atlas and id 3 a 256x256 one; the transparent source
				// covers 256x256 in every case.
				textureTmp = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
				font = FontFactory.createStrokeFromAsset(textureTmp, context, "go3v2.ttf",34f, true, Color.DKGRAY, 0, Color.WHITE);				
				break;
			case 1:
				textureTmp = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
				font = FontFactory.createStrokeFromAsset(textureTmp, context, "go3v2.ttf",30f, true, Color.DKGRAY, 0, Color.WHITE);				
				break;
			case 2:
				textureTmp = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
				font = FontFactory.createStrokeFromAsset(textureTmp, context, "go3v2.ttf",42f, true, Color.DKGRAY, 0, Color.WHITE);
				break;
			case 3:
				textureTmp = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(textureTmp,new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
				font = FontFactory.createStrokeFromAsset(textureTmp,context,"go3v2.ttf",24f,true,Color.DKGRAY, 0, Color.WHITE);
				break;
			}
			engine.getTextureManager().loadTexture(textureTmp);
			engine.getFontManager().loadFont(font);
			fonts[pFont] = font;
		}
		return font;
	}
	
	/**
	 * Returns a cached tiled region or loads it into its own atlas on first request. The last two
	 * factory arguments are columns and rows, so sardines.png (1, 11) is cut into eleven frames
	 * stacked vertically, while each of the others gives two frames side by side.
	 */
	public TiledTextureRegion getTiledTexture(int pTexture){
		TiledTextureRegion textureRegion = null;
		
		if(tiledTextures[pTexture] != null){
			textureRegion = tiledTextures[pTexture];
		}
		else
		{
			BitmapTextureAtlas texture = null;
			switch(pTexture){
			case 0:
				texture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(256, 128), 0, 0);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, context, "selector.png", 0, 0, 2, 1);
				break;
			case 1:
				texture = new BitmapTextureAtlas(128, 512, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(128, 512), 0, 0);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, context, "sardines.png", 0, 0, 1, 11);
				break;
			case 2:
				texture = new BitmapTextureAtlas(128, 32, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(128, 32), 0, 0);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, context, "page_button_left.png", 0, 0, 2, 1);
				break;
			case 3:
				texture = new BitmapTextureAtlas(128, 1024, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(128, 1024), 0, 0);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, context, "page_button_right.png", 0, 0, 2, 1);
				break;
			case 4:
				texture = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(256, 64), 0, 0);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, context, "button_score_menu.png", 0, 0, 2, 1);
				break;
			case 5:
				texture = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR);
				BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,new TransparentBitmapTextureAtlasSource(128, 64), 0, 0);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, context, "scoreloop_button.png", 0, 0, 2, 1);
				break;
			}
			engine.getTextureManager().loadTexture(texture);
			tiledTextures[pTexture] = textureRegion;
		}
		return textureRegion;
	}
	
	/**
	 * Loads ui_popup_00.png through ui_popup_08.png, each into its own 64x64 atlas with default
	 * options rather than bilinear filtering, and stores them by number. There is no cache check,
	 * so each call creates nine new atlases and replaces the array entries.
	 */
	public void buildPopupTextures()
	{
		String namePopupText;
		BitmapTextureAtlas texture = null;
		
		for(int i = 0; i < 9; ++i)
		{
			namePopupText = "ui_popup_0" + i + ".png";
			texture = new BitmapTextureAtlas(64, 64, TextureOptions.DEFAULT);
			popupTexture[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, namePopupText, 0, 0);
			engine.getTextureManager().loadTexture(texture);
		}
	}
	
	/**
	 * Returns the stored array itself, so changes made by the caller affect the regions this
	 * manager holds.
	 */
	public TextureRegion []getPopupTextures(){return popupTexture;}
	
	/**
	 * Creates and loads a new 512x512 atlas for splash_screen.png on every call; the region is not
	 * cached.
	 */
	public TextureRegion getSplashLogo(){
		BitmapTextureAtlas texture = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR);
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "splash_screen.png", 0, 0);
		engine.getTextureManager().loadTexture(texture);
		return textureRegion;
	}
	
	public void buildGameTexture()
	{
	}
}
