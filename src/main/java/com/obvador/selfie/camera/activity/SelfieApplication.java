package com.obvador.selfie.camera.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvador.selfie.camera.R;

/**
 * Process-wide state: every field is static, so all screens share one copy, values carry from
 * screen to screen and are lost when the process dies.
 */
public class SelfieApplication extends Application {

	/* The photo being edited, its rotated or flipped copy and the frame laid over it */
	public static Bitmap photoBitmap, orientedBitmap, overlayBitmap;
	/**
	 * imagePath is the file name under Pictures/appTitle; the share screen rebuilds the full path
	 * from it.
	 */
	public static String imagePath, appName, defaultCaption;
	public static String defaultName = "My Name";

	/* Editor state: a mode is open, a sticker category is open, an orientation is pending */
	public static boolean isModeOpen, isStickerCategoryOpen, isOrientationPending, isFirstLaunch = true;

	/* Titles of the editor's bars; appTitle is also the folder under Pictures */
	public static String appTitle = "Selfie Camera", doneLabel = "Done", applyLabel = "Apply",
			effectsLabel = "Effects", adjustmentLabel = "Adjustment", framesLabel = "Frames",
			orientationLabel = "Orientation", stickersLabel = "Stickers", cropLabel = "Crop",
			addTextLabel = "Add Text";

	public static String animalStickerLabel = "Animal", birthdayStickerLabel = "Birthday",
			businessStickerLabel = "Business", christmasStickerLabel = "Christmas", easterStickerLabel = "Easter",
			emoticonStickerLabel = "Emoticons", fatherDayStickerLabel = "Father's Day",
			friendshipStickerLabel = "Friendship", fruitStickerLabel = "Fruits", letterStickerLabel = "Letters",
			loveStickerLabel = "Love", motherDayStickerLabel = "Mother's Day", musicStickerLabel = "Music",
			natureStickerLabel = "Nature", objectStickerLabel = "Objects", pinStickerLabel = "Pins",
			ribbonStickerLabel = "Ribbons", sportStickerLabel = "Sport", summerStickerLabel = "Summer",
			sunStickerLabel = "Sun", transportStickerLabel = "Transport", waterStickerLabel = "Water",
			weddingStickerLabel = "Wedding", winterStickerLabel = "Winter";

	/**
	 * frameIds and tinyFrameIds pair by index, thumbnail i choosing frame i, so both need the same
	 * length and order.
	 */
	public static int[] frameIds = { R.drawable.frame_1, R.drawable.frame_2 };
	public static int[] tinyFrameIds = { R.drawable.frame_thumb_1, R.drawable.frame_thumb_2 };

	/**
	 * Each sticker array goes with the label of the same category above, matched by name only.
	 */
	public static int[] animalStickerIds = { R.drawable.animal_1, R.drawable.animal_2 };
	public static int[] birthdayStickerIds = { R.drawable.birthday_1, R.drawable.birthday_2 };
	public static int[] businessStickerIds = { R.drawable.business_1, R.drawable.business_2 };
	public static int[] christmasStickerIds = { R.drawable.christmas_1, R.drawable.christmas_2 };
	public static int[] easterStickerIds = { R.drawable.easter_1, R.drawable.easter_2 };
	public static int[] emoticonStickerIds = { R.drawable.emoticon_1, R.drawable.emoticon_2 };
	public static int[] fatherDayStickerIds = { R.drawable.fatherday_1, R.drawable.fatherday_2 };
	public static int[] friendshipStickerIds = { R.drawable.friendship_1, R.drawable.friendship_2 };
	public static int[] fruitStickerIds = { R.drawable.fruit_1, R.drawable.fruit_2 };
	public static int[] letterStickerIds = { R.drawable.letter_1, R.drawable.letter_2 };
	public static int[] loveStickerIds = { R.drawable.love_1, R.drawable.love_2 };
	public static int[] motherDayStickerIds = { R.drawable.motherday_1, R.drawable.motherday_2 };
	public static int[] musicStickerIds = { R.drawable.music_1, R.drawable.music_2 };
	public static int[] natureStickerIds = { R.drawable.nature_1, R.drawable.nature_2 };
	public static int[] objectStickerIds = { R.drawable.object_1, R.drawable.object_2 };
	public static int[] pinStickerIds = { R.drawable.pin_1, R.drawable.pin_2 };
	public static int[] ribbonStickerIds = { R.drawable.ribbon_1, R.drawable.ribbon_2 };
	public static int[] sportStickerIds = { R.drawable.sport_1, R.drawable.sport_2 };
	public static int[] summerStickerIds = { R.drawable.summer_1, R.drawable.summer_2 };
	public static int[] sunStickerIds = { R.drawable.sun_1, R.drawable.sun_2 };
	public static int[] transportStickerIds = { R.drawable.transport_1, R.drawable.transport_2 };
	public static int[] waterStickerIds = { R.drawable.water_1, R.drawable.water_2 };
	public static int[] weddingStickerIds = { R.drawable.wedding_1, R.drawable.wedding_2 };
	public static int[] winterStickerIds = { R.drawable.winter_1, R.drawable.winter_2 };

	/* Text colour swatches; the ninth opens the free colour picker */
	public static int[] textColorIds = { R.drawable.color_1, R.drawable.color_2, R.drawable.color_3,
			R.drawable.color_4, R.drawable.color_5, R.drawable.color_6, R.drawable.color_7, R.drawable.color_8,
			R.drawable.color_9 };
	/**
	 * Lines up with textColorIds by index; the swatch listener returns before reading index 8, so
	 * GRAY is never applied from there.
	 */
	public static int[] colorPalette = { Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE,
			Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY };

	/* Textures for the text's shader */
	public static int[] candyEffectIds = { R.drawable.candy_1, R.drawable.candy_2 };
	/**
	 * The candy, blur and texture lists back shaderSet 0, 1 and 2 in the category listeners.
	 */
	public static int[] blurEffectIds = { R.drawable.blur_1, R.drawable.blur_2 };
	public static int[] textureEffectIds = { R.drawable.texture_1, R.drawable.texture_2 };

	/**
	 * Eighteen fonts mixing .otf and .ttf; each name, extension included, must match its asset
	 * file exactly.
	 */
	public static String[] fontFileNames = { "font_1.otf", "font_2.ttf", "font_3.ttf", "font_4.ttf",
			"font_5.ttf", "font_6.otf", "font_7.otf", "font_8.otf", "font_9.ttf", "font_10.otf", "font_11.otf",
			"font_12.otf", "font_13.ttf", "font_14.ttf", "font_15.ttf", "font_16.ttf", "font_17.otf",
			"font_18.ttf" };

	/**
	 * True only with an active, connected network; no active network gives false. Needs the
	 * ACCESS_NETWORK_STATE permission.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
