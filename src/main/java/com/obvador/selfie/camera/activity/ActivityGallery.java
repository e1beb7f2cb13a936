/*
 * Runs the photo-editing screen for the shared SelfieApplication.photoBitmap, with filters,
 * frames, stickers, a text dialog, rotation and flips, crop and saturation. Each of these is a
 * mode opened from a main toolbar and then committed with the done button or dropped with Back.
 * One onClick switch routes every button by view id. A mode button hides the main scroll, shows
 * its own panel, relabels the title and done buttons and sets SelfieApplication.isModeOpen, which
 * onBackPressed and the done handler read to choose between committing, discarding and leaving.
 * Committed results are written back into the static photoBitmap, so each later mode starts from
 * the newest image, while rotations and flips build their preview in
 * SelfieApplication.orientedBitmap as long as isOrientationPending is true. Interstitial and
 * banner ads are requested in onCreate, shown on some done presses and paused, resumed and
 * destroyed with the activity.
 */
package com.obvador.selfie.camera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crop.image.custom.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvador.selfie.camera.FilterFactory;
import com.obvador.selfie.camera.FilterIntensity;
import com.obvador.selfie.camera.FilterMap;
import com.obvador.selfie.camera.FilterType;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.a_2;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The activity is its own click listener. Every toolbar, filter, crop-ratio, sticker-category and
 * orientation button registered in onCreate lands in onClick and is told apart only by its view
 * id.
 */
public class ActivityGallery extends Activity implements View.OnClickListener {

	/* Save Sticker Text Related Code */

	RelativeLayout textMainView, saveLayout;
	/**
	 * These views all belong to the text dialog and are looked up again on each showTextDialog
	 * call, so after several openings they refer to the views of the most recent dialog.
	 */
	ImageView saveTextImage, colorBgImage;
	EditText textEdit;
	/**
	 * Set in showTextDialog to an adapter over SelfieApplication.candyEffectIds for shaderGrid.
	 * setupEffectGrid declares a local of the same name for colorGrid, which shadows this field
	 * inside that method.
	 */
	ColorIdAdapter colorAdapter;

	/**
	 * These are also found only inside the dialog layout, so they stay null until showTextDialog
	 * has run at least once.
	 */
	TextView effectsText, clearText;
	ListView fontList;
	LinearLayout shaderLayout, frameLayout, stickersIncludeLayout;
	GridView colorGrid, shaderGrid;
	Button fontButton, shaderButton, colorButton, candyButton, blurButton, textureButton;

	Bitmap previewBitmap;
	Animation slideInAnimation;
	com.d.a.a.g stickerView;
	GestureDetector gestureDetector;
	InputMethodManager inputManager;

	/**
	 * imageWidth and imageHeight track photoBitmap's size after creation and after each crop
	 * apply. viewWidth and viewHeight track the current rotation step and are swapped against the
	 * image size on quarter turns.
	 */
	int swatchPosition = 9, shaderSet = 0, seekProgress, imageWidth, imageHeight, viewWidth, viewHeight, defaultColor = Color.YELLOW;
	/**
	 * The Saturation and Random sub-modes share one seek bar and tell it apart by its maximum: 512
	 * for saturation and 225 for random.
	 */
	SeekBar lightSeekBar;
	/**
	 * Selection state of the text dialog, reset to 0, -1 and 0 each time the dialog opens.
	 */
	int fontIndex, shaderIndex, candyIndex, colorIndex;

	public static String defaultTag = "u";

	/* Ad View */
	private InterstitialAd interstitialAd;

	/**
	 * Static field, so the reference is held on the class and shared by every instance of this
	 * activity rather than belonging to one. The mode branches set its visibility to GONE, except
	 * the frame branch.
	 */
	static ImageView setFrameView;
	private RelativeLayout stickerLayout;
	ImageView adjustmentsImage;
	private ImageView photoEditImage;
	/**
	 * Each mode branch of onClick hides mainScroll and shows one of these panels, and the done
	 * handler and onBackPressed bring mainScroll back.
	 */
	private HorizontalScrollView cropScroll, mainScroll, effectsScroll, frameScroll, stickerMainScroll,
			stickerIncludeScroll;
	private TextView saturationText, randomText;
	private CropImageView cropView;
	private LinearLayout adjusterLayout, orientationLayout;
	private Button doneButton, titleButton;
	private a_2 gpuImage;
	/**
	 * Filled with named filter types in onCreate. onClick reads filters back through the static
	 * FilterMap.filters, not through this instance.
	 */
	FilterMap filterList;
	/**
	 * Replaced on each img_33 or img_34 click with a wrapper around the filter that click is about
	 * to render.
	 */
	private FilterIntensity filterIntensity;

	/**
	 * Inflates the layout, wires every button to onClick, registers the filter list, sets up ads
	 * and the sticker overlay, and sizes the save area from photoBitmap. It ends in main mode,
	 * with title appTitle and done label doneLabel.
	 */
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.obvador.selfie.camera.R.layout.activity_gallery);

		KeyPartOne.init(this);

		// stickerLayout is emptied before the sticker view is added, so that view is its only
		// child no matter what the layout file declares inside it.
		stickerLayout = (RelativeLayout) findViewById(com.obvador.selfie.camera.R.id.rel_Sticker_with_Text);
		stickerView = new com.d.a.a.g(this, null);
		stickerLayout.removeAllViews();
		stickerLayout.addView(stickerView);
		// Touches on the sticker view go to GalleryTouchListener, which receives this activity.
		// The GestureDetector on the next line is kept only in a field and is not attached to any
		// view here.
		stickerView.setOnTouchListener(new GalleryTouchListener(this));
		gestureDetector = new GestureDetector(new DeleteGestureListener(this));

		// One animation instance is loaded here and restarted on the title and done buttons at
		// every mode change.
		slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				com.obvador.selfie.camera.R.anim.activity_down_in);

		// The interstitial is created and its first request is sent right away, so an ad can
		// already be loaded by the first done press that showInterstitial allows.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(com.obvador.selfie.camera.R.string.ad_unit_id));
		interstitialAd.setAdListener(new GalleryAdListener(this));
		loadInterstitial();

		// With a network the banner gets a request that marks the emulator as a test device.
		// Without one its height is set to 0 so it takes no space. bannerAd is assigned in both
		// branches, which the null checks in onPause, onResume and onDestroy rely on.
		if (SelfieApplication.isNetworkAvailable(this)) {
			bannerAd = (AdView) findViewById(com.obvador.selfie.camera.R.id.banner);
			AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			bannerAd.loadAd(adRequest2);
		} else {
			bannerAd = (AdView) findViewById(com.obvador.selfie.camera.R.id.banner);
			bannerAd.getLayoutParams().height = 0;
		}

		effectsScroll = (HorizontalScrollView) findViewById(com.obvador.selfie.camera.R.id.HC_EFFECTS);
		frameScroll = (HorizontalScrollView) findViewById(com.obvador.selfie.camera.R.id.HC_FRAME);
		stickerMainScroll = (HorizontalScrollView) findViewById(com.obvador.selfie.camera.R.id.HC_Sticker_Main);
		stickerIncludeScroll = (HorizontalScrollView) findViewById(com.obvador.selfie.camera.R.id.HC_Sticker_Include);
		cropScroll = (HorizontalScrollView) findViewById(com.obvador.selfie.camera.R.id.HC_CROP);
		mainScroll = (HorizontalScrollView) findViewById(com.obvador.selfie.camera.R.id.HC_Main);

		titleButton = (Button) findViewById(com.obvador.selfie.camera.R.id.btn_title);
		doneButton = (Button) findViewById(com.obvador.selfie.camera.R.id.btn_done_apply);

		saveLayout = (RelativeLayout) findViewById(com.obvador.selfie.camera.R.id.fl_mainsave);

		orientationLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.LIN_Orientation);
		adjusterLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.LIN_Adjuster);
		cropView = (CropImageView) findViewById(com.obvador.selfie.camera.R.id.img_crop_image);

		// Main toolbar: each of these ids opens one edit mode in onClick.
		findViewById(com.obvador.selfie.camera.R.id.btn_done_apply).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_effects).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_frame).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_stickers).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_orientation).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_crop).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Adjustment).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_text).setOnClickListener(this);

		// Orientation panel buttons. Their results stay in orientedBitmap until the done button or
		// Back ends the mode.
		findViewById(com.obvador.selfie.camera.R.id.img_rotate_left).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_rotate_right).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_flip_vertical).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_flip_horizontal).setOnClickListener(this);

		// The same two ids are also kept as TextViews just below, so the Saturation and Random
		// cases can swap their background drawables to show which one is selected.
		findViewById(com.obvador.selfie.camera.R.id.img_Saturation).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Random).setOnClickListener(this);

		saturationText = (TextView) findViewById(com.obvador.selfie.camera.R.id.img_Saturation);
		randomText = (TextView) findViewById(com.obvador.selfie.camera.R.id.img_Random);

		findViewById(com.obvador.selfie.camera.R.id.btn_done_apply).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn_original).setOnClickListener(this);
		// Crop panel ratio buttons. Each is handled by a case that only forwards a ratio to
		// cropView.
		findViewById(com.obvador.selfie.camera.R.id.btn1_1).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn3_4).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn4_3).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn9_16).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn16_9).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn_custom).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn_7_5).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.btn_circle).setOnClickListener(this);

		// The screen starts in main mode. The done handler later compares doneButton's text with
		// applyLabel to tell an open mode from main mode, so these labels also act as state.
		titleButton.setText(SelfieApplication.appTitle);
		doneButton.setText(SelfieApplication.doneLabel);

		titleButton.startAnimation(slideInAnimation);
		doneButton.startAnimation(slideInAnimation);

		// onClick picks filters by position from FilterMap.filters. If that is the list these
		// calls fill, in call order, then inserting or reordering a line here changes which filter
		// each thumbnail id applies. For example, position 0 is "1977" and position 21 is
		// "ToneCurve".
		filterList = new FilterMap();

		filterList.addFilter("1977", FilterType.I_1977);
		filterList.addFilter("Amaro", FilterType.I_AMARO);
		filterList.addFilter("Brannan", FilterType.I_BRANNAN);
		filterList.addFilter("Earlybird", FilterType.I_EARLYBIRD);
		filterList.addFilter("Hefe", FilterType.I_HEFE);
		filterList.addFilter("Hudson", FilterType.I_HUDSON);
		filterList.addFilter("Inkwell", FilterType.I_INKWELL);
		filterList.addFilter("Lomo", FilterType.I_LOMO);
		filterList.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
		filterList.addFilter("Nashville", FilterType.I_NASHVILLE);
		filterList.addFilter("Rise", FilterType.I_RISE);
		filterList.addFilter("Sierra", FilterType.I_SIERRA);
		filterList.addFilter("sutro", FilterType.I_SUTRO);
		filterList.addFilter("Toaster", FilterType.I_TOASTER);
		filterList.addFilter("Valencia", FilterType.I_VALENCIA);
		filterList.addFilter("Walden", FilterType.I_WALDEN);
		filterList.addFilter("Xproll", FilterType.I_XPROII);

		filterList.addFilter("Contrast", FilterType.CONTRAST);
		filterList.addFilter("Brightness", FilterType.BRIGHTNESS);
		filterList.addFilter("Sepia", FilterType.SEPIA);
		filterList.addFilter("Vignette", FilterType.VIGNETTE);
		filterList.addFilter("ToneCurve", FilterType.TONE_CURVE);
		filterList.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
		filterList.addFilter("SOBEL_EDGE_DETECTION", FilterType.SOBEL_EDGE_DETECTION);
		filterList.addFilter("SHARPEN", FilterType.SHARPEN);
		filterList.addFilter("GRAYSCALE", FilterType.GRAYSCALE);
		filterList.addFilter("FILTER_GROUP", FilterType.FILTER_GROUP);
		filterList.addFilter("Posterize", FilterType.POSTERIZE);
		filterList.addFilter("Invert", FilterType.INVERT);
		filterList.addFilter("Hue", FilterType.HUE);
		filterList.addFilter("Monochrome", FilterType.MONOCHROME);
		filterList.addFilter("Emboss", FilterType.EMBOSS);
		filterList.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);

		// Filter thumbnails. onClick maps each of these ids to a position in FilterMap.filters;
		// the mapping is not always the id number minus one.
		findViewById(com.obvador.selfie.camera.R.id.img_1).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_2).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_3).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_4).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_5).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_6).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_7).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_8).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_9).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_10).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_11).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_12).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_13).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_14).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_15).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_16).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_17).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_18).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_20).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_21).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_22).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_23).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_24).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_25).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_26).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_27).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_29).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_30).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_31).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_32).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_33).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_34).setOnClickListener(this);

		// Sticker category buttons. Each one fills the shared lin_Stickers_Include row with that
		// category's thumbnails and sets isStickerCategoryOpen.
		findViewById(com.obvador.selfie.camera.R.id.img_Animal).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Birthday).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Business).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Christmas).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Easter).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Emoticons).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Fatherday).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Friendship).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Fruits).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Letter).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Love).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Motherday).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Music).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Nature).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Object).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Pins).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Ribbons).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Sport).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Summer).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Sun).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Trasport).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Water).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Wedding).setOnClickListener(this);
		findViewById(com.obvador.selfie.camera.R.id.img_Winter).setOnClickListener(this);

		photoEditImage = (ImageView) findViewById(com.obvador.selfie.camera.R.id.img_photo_editing);
		adjustmentsImage = (ImageView) findViewById(com.obvador.selfie.camera.R.id.img_Adjustments);
		setFrameView = (ImageView) findViewById(com.obvador.selfie.camera.R.id.img_setframe);

		gpuImage = new a_2(this);

		// SelfieApplication.photoBitmap must already be set when this activity starts: getWidth
		// just below throws a NullPointerException if it is null.
		photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);

		imageWidth = SelfieApplication.photoBitmap.getWidth();
		imageHeight = SelfieApplication.photoBitmap.getHeight();

		// saveLayout is given the bitmap's pixel size, so a later captureView snapshot of it is
		// requested at the photo's dimensions.
		saveLayout.getLayoutParams().height = imageHeight;
		saveLayout.getLayoutParams().width = imageWidth;

		// The view size starts at the unrotated image size, matching rotationStep 0.
		viewWidth = imageWidth;
		viewHeight = imageHeight;

		// Progress changes go to ColorSeekBarListener, which is built on this activity.
		lightSeekBar = (SeekBar) findViewById(com.obvador.selfie.camera.R.id.seek_light);
		lightSeekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));

	}

	/**
	 * Turns the seek progress into a saturation factor by dividing by 256. With the maximum of
	 * 512, progress 0 gives grayscale, 256 gives 1.0 (no change) and 512 gives 2.0. With the
	 * Random maximum of 225 the factor reaches only about 0.88. Only the preview in
	 * adjustmentsImage changes; photoBitmap is not replaced, and nothing happens while it is null.
	 */
	final void applySaturationPreview() {
		if (SelfieApplication.photoBitmap != null) {
			float f = lightSeekBar.getProgress() / 256.0F;
			adjustmentsImage.setImageBitmap(applySaturation(SelfieApplication.photoBitmap, f));

		}
	}

	/**
	 * Draws the source once, through a ColorMatrix saturation filter, onto a new ARGB_8888 bitmap
	 * of the same size. Each call allocates a full-size copy and leaves the source pixels
	 * unchanged.
	 */
	private Bitmap applySaturation(Bitmap srcBmp, float saturation) {
		Bitmap result = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(saturation);
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		canvas.drawBitmap(srcBmp, 0.0F, 0.0F, paint);
		return result;
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view that has never been measured (height 0 or
	 * less) is measured with the WRAP_CONTENT constant as both measure specs, laid out at the
	 * origin at that size and then drawn. A view that has been measured is laid out again at its
	 * own bounds and drawn at its current width and height. A zero width or height makes
	 * createBitmap throw, which the done handler turns into a toast.
	 */
	public static Bitmap captureView(View view) {
		Bitmap returnedBitmap = null;

		if (view.getMeasuredHeight() <= 0) {
			view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(returnedBitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

			view.draw(canvas);
		} else {
			returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(returnedBitmap);

			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(canvas);

		}
		return returnedBitmap;
	}

	/**
	 * Mirrors a bitmap with a scale matrix: VERTICAL negates y (top to bottom) and HORIZONTAL
	 * negates x (left to right). Any other value returns the same object without copying. A flip
	 * produces a new filtered bitmap of the same size and does not modify the source.
	 */
	public static Bitmap flipBitmap(Bitmap source, Orientation orientation) {
		Matrix matrix = new Matrix();
		if (orientation == Orientation.VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		} else if (orientation == Orientation.HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return source;
		}
		source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		return source;
	}

	/**
	 * Crops away the uniform border of pixels that exactly equal borderColor, using four scans
	 * over one row-major pixel array: top rows, left columns, bottom rows and right columns. For
	 * example, take a 4x3 bitmap whose only other pixel is at row 1, column 1 (index 5). The
	 * margins come out as top 1, left 1, bottom 1 and right 2, and the result is the 1x1 region at
	 * (1,1).
	 */
	public static Bitmap trimColorBorders(Bitmap source, int borderColor) {
		int i = 0;
		int topMarginOfImage = 0;
		int leftMarginOfImage = 0;
		int rightMarginOfImage = 0;
		int bottomMarginOfImage = 0;
		int[] pixels = new int[source.getHeight() * source.getWidth()];
		source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
		// The first non-border pixel in reading order fixes the top margin as its index divided by
		// width. If every pixel equals borderColor, none of the scans sets a margin, all four stay
		// 0 and the full-size bitmap is returned.
		while (i < pixels.length) {
			if (pixels[i] != borderColor) {
				topMarginOfImage = i / source.getWidth();
				break;
			}
			i++;
		}

		// Scans column by column from the left, walking each column top to bottom with stride
		// width. The first column holding a non-border pixel becomes the left margin, taken as
		// index modulo width.
		int x = 0;
		while (x < source.getWidth()) {
			boolean borderFound = false;
			int i2 = x;
			while (i2 < pixels.length) {
				if (pixels[i2] != borderColor) {
					leftMarginOfImage = i2 % source.getWidth();
					borderFound = true;
					break;
				}
				i2 += source.getWidth();
			}
			if (borderFound) {
				break;
			}
			x++;
		}

		// Scans backwards from the last pixel. For the first non-border pixel found, the number of
		// whole rows after it gives the bottom margin. In the 4x3 example that is (11 - 5) / 4 =
		// 1.
		i = pixels.length - 1;
		while (i >= 0) {
			if (pixels[i] != borderColor) {
				bottomMarginOfImage = (pixels.length - 1 - i) / source.getWidth();
				break;
			}
			i--;
		}

		// x starts at the last index and steps back by one, so each pass begins in a column of the
		// bottom row and walks upward by width. This visits the columns from right to left. In the
		// 4x3 example, columns 3 and 2 are empty, column 1 hits index 5, and the right margin is 4
		// - 1 - 1 = 2.
		x = pixels.length - 1;
		while (x >= 0) {
			boolean borderFound = false;
			int i2 = x;
			while (i2 >= 0) {
				if (pixels[i2] != borderColor) {
					rightMarginOfImage = source.getWidth() - 1 - i2 % source.getWidth();
					borderFound = true;
					break;
				}
				i2 -= source.getWidth();
			}
			if (borderFound) {
				break;
			}
			x--;
		}

		// Width and height subtract both opposite margins. Margins that cover the whole bitmap
		// would give a size of 0 or less, and createBitmap rejects that.
		return Bitmap.createBitmap(source, leftMarginOfImage, topMarginOfImage,
				(source.getWidth() - leftMarginOfImage) - rightMarginOfImage,
				(source.getHeight() - topMarginOfImage) - bottomMarginOfImage);
	}

	/**
	 * rotationStep counts clockwise quarter turns away from photoBitmap and is kept in 0..3 by
	 * rotateStepUp and rotateStepDown. The done handler and onBackPressed reset it to 0 when the
	 * orientation mode ends. rotationAngle is overwritten before every use, so its starting 90 is
	 * never applied.
	 */
	private int rotationStep = 0;
	private Boolean toggleFlag = true;
	private int toggleCount = 0;
	private float rotationAngle = 90;

	/**
	 * Adds one quarter turn and wraps 4 back to 0. Four right presses therefore return to the
	 * start.
	 */
	private void rotateStepUp() {
		rotationStep++;
		if (this.rotationStep == 4) {
			this.rotationStep = 0;
		}
	}

	/**
	 * Advances the counter that spaces out interstitials. The count runs from 1 to 12 and is reset
	 * to 0 on the 12th call, and toggleFlag comes out true only on the 1st, 5th and 9th call of
	 * each cycle. The done handler calls this on every press that gets that far and shows an ad
	 * when the flag is true.
	 */
	private void advanceToggle() {
		toggleCount++;
		if (toggleCount == 1) {
			toggleFlag = true;
		} else if (toggleCount == 2) {
			toggleFlag = false;
		} else if (toggleCount == 3) {
			toggleFlag = false;
		} else if (toggleCount == 4) {
			toggleFlag = false;
		} else if (toggleCount == 5) {
			toggleFlag = true;
		} else if (toggleCount == 6) {
			toggleFlag = false;
		} else if (toggleCount == 7) {
			toggleFlag = false;
		} else if (toggleCount == 8) {
			toggleFlag = false;
		} else if (toggleCount == 9) {
			toggleFlag = true;
		} else if (toggleCount == 10) {
			toggleFlag = false;
		} else if (toggleCount == 11) {
			toggleFlag = false;
		} else if (toggleCount == 11) {
			toggleFlag = true;
		} else if (toggleCount == 12) {
			toggleFlag = false;
			toggleCount = 0;
		} else {
			toggleFlag = false;
		}
	}

	/**
	 * Removes one quarter turn and wraps -1 to 3, so a first left press from the start gives step
	 * 3, which is three clockwise quarters or one counter-clockwise quarter.
	 */
	private void rotateStepDown() {
		rotationStep--;
		if (this.rotationStep == -1) {
			this.rotationStep = 3;
		}
	}

	/**
	 * Fills colorGrid with swatches from SelfieApplication.textColorIds and routes taps to
	 * ColorSwatchClickListener. colorGrid is assigned only in showTextDialog, so this must run
	 * after that lookup; called earlier, it would throw on the null grid.
	 */
	protected void setupEffectGrid() {
		ColorSwatchAdapter colorAdapter = new ColorSwatchAdapter(getApplicationContext(), SelfieApplication.textColorIds);
		colorGrid.setAdapter(colorAdapter);
		colorGrid.setOnItemClickListener(new ColorSwatchClickListener(this));
	}

	/**
	 * Opens a full-screen dialog for entering and styling text. It resets the selection state,
	 * looks up every dialog view into the activity's fields, pre-fills the text, attaches the
	 * font, color and shader pickers and their tab buttons, and hands the dialog itself to the
	 * save listener.
	 */
	private void showTextDialog() {

		Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(com.obvador.selfie.camera.R.layout.adtext_dailogview);
		dialog.setCancelable(true);
		dialog.setTitle(" Edit Your Name : ");

		// Each opening starts with the first font, the first color and no shader (-1).
		fontIndex = 0;
		shaderIndex = -1;
		colorIndex = 0;
		// On the first call effectsText is still null and the exception is ignored. On later calls
		// it is the previous dialog's text view, whose focus is cleared before the field is
		// reassigned below.
		try {
			effectsText.clearFocus();
		} catch (Exception e) {
		}

		inputManager = (InputMethodManager) getBaseContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		textEdit = (EditText) dialog.findViewById(com.obvador.selfie.camera.R.id.img_edt_enter_text);
		effectsText = (TextView) dialog.findViewById(com.obvador.selfie.camera.R.id.txt_main_text_effects);
		clearText = (TextView) dialog.findViewById(com.obvador.selfie.camera.R.id.txt_clear);
		fontList = (ListView) dialog.findViewById(com.obvador.selfie.camera.R.id.img_lv_font_style);
		shaderLayout = (LinearLayout) dialog.findViewById(com.obvador.selfie.camera.R.id.lin_shader);
		colorGrid = (GridView) dialog.findViewById(com.obvador.selfie.camera.R.id.gv_color_effects);
		fontButton = (Button) dialog.findViewById(com.obvador.selfie.camera.R.id.btn_font_style);
		shaderButton = (Button) dialog.findViewById(com.obvador.selfie.camera.R.id.btn_shader_style);
		colorButton = (Button) dialog.findViewById(com.obvador.selfie.camera.R.id.btn_color_style);
		candyButton = (Button) dialog.findViewById(com.obvador.selfie.camera.R.id.btn_candy_style);
		blurButton = (Button) dialog.findViewById(com.obvador.selfie.camera.R.id.btn_blur_style);
		textureButton = (Button) dialog.findViewById(com.obvador.selfie.camera.R.id.btn_texture_style);
		saveTextImage = (ImageView) dialog.findViewById(com.obvador.selfie.camera.R.id.img_Save_text);
		textMainView = (RelativeLayout) dialog.findViewById(com.obvador.selfie.camera.R.id.rel_mainview);
		colorBgImage = (ImageView) dialog.findViewById(com.obvador.selfie.camera.R.id.img_change_colorbg);

		// The placeholder "My Name" is compared without regard to case. When it is still the
		// stored name, only a hint sentence is shown and the edit box is left empty. Any other
		// stored name pre-fills both the preview and the edit box.
		if (SelfieApplication.defaultName.equalsIgnoreCase("My Name")) {
			effectsText.setText("Enter text as you wish");
		} else {
			effectsText.setText(SelfieApplication.defaultName);
			textEdit.setText(SelfieApplication.defaultName);
		}
		colorBgImage.setOnClickListener(new OpenColorPickerClickListener(this));
		shaderGrid = (GridView) dialog.findViewById(com.obvador.selfie.camera.R.id.gv_shaderss);
		// Text changes go to TextSizeWatcher, and focus changes go to KeyboardHideFocusListener,
		// which receives this activity and so can reach inputManager.
		textEdit.addTextChangedListener(new TextSizeWatcher(this));
		textEdit.setOnFocusChangeListener(new KeyboardHideFocusListener(this));

		// Font rows come from SelfieApplication.fontFileNames, and a tap is handled by
		// FontSelectListener.
		fontList.setAdapter(new FontStyleAdapter(this, SelfieApplication.fontFileNames));
		fontList.setOnItemClickListener(new FontSelectListener(this));

		// Must follow the colorGrid lookup above; see setupEffectGrid.
		setupEffectGrid();
		clearText.setOnClickListener(new ClearSearchListener(this));
		fontButton.setOnClickListener(new ShowFirstTabListener(this));
		shaderButton.setOnClickListener(new ShowSecondTabListener(this));
		colorButton.setOnClickListener(new ShowThirdTabListener(this));

		// The shader grid starts out showing candyEffectIds. The three category buttons below are
		// wired to listeners that select the first, second and third category.
		colorAdapter = new ColorIdAdapter(getApplicationContext(), SelfieApplication.candyEffectIds);
		shaderGrid.setAdapter(colorAdapter);

		candyButton.setOnClickListener(new SelectFirstCategoryListener(this));
		blurButton.setOnClickListener(new SelectSecondCategoryListener(this));
		textureButton.setOnClickListener(new SelectThirdCategoryListener(this));

		shaderGrid.setOnItemClickListener(new ShaderItemClickListener(this));
		// The save icon's listener is given this exact dialog instance, since the local dialog is
		// not kept in any field.
		saveTextImage.setOnClickListener(new SaveDialogClickListener(this, dialog));
		dialog.show();
	}

	Random random;

	@Override
	@SuppressLint("InflateParams")
	public void onClick(View v) {

		// A single switch on the view id handles every registered button. Most branches wrap their
		// work in a try that swallows exceptions, so a failing action leaves the screen as it was.
		int id = v.getId();
		switch (id) {
		// img_1 reads position 21 of FilterMap.filters, not position 0. Position 0 is reached from
		// img_22.
		case com.obvador.selfie.camera.R.id.img_1:

			// Renders photoBitmap through the chosen filter via gpuImage.a and shows the result
			// only in photoEditImage. photoBitmap itself is not replaced here, so choosing another
			// filter starts again from the same source rather than stacking filters. An index
			// outside the list throws and is ignored.
			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(21))));
			} catch (Exception exception) {
			}

			break;
		// From img_2 through img_18, thumbnail img_n reads position n - 1. img_2 therefore gets
		// position 1, the second registered filter.
		case com.obvador.selfie.camera.R.id.img_2:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(1))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_3:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(2))));
			} catch (Exception exception) {
			}

			break;
		// img_4 reads position 3, following the same n - 1 rule.
		case com.obvador.selfie.camera.R.id.img_4:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(3))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_5:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(4))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_6:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(5))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_7:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(6))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_8:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(7))));
			} catch (Exception exception) {
			}

			break;
		// img_9 reads position 8.
		case com.obvador.selfie.camera.R.id.img_9:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(8))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_10:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(9))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_11:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(10))));
			} catch (Exception exception) {
			}
			break;
		case com.obvador.selfie.camera.R.id.img_12:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(11))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_13:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(12))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_14:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(13))));
			} catch (Exception exception) {
			}

			break;
		// img_15 reads position 14.
		case com.obvador.selfie.camera.R.id.img_15:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(14))));
			} catch (Exception exception) {
			}

			break;
		case com.obvador.selfie.camera.R.id.img_16:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(15))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_17:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(16))));
			} catch (Exception exception) {
			}

			break;

		// img_18 reads position 17, the first entry after the seventeen preset looks in the
		// registration order.
		case com.obvador.selfie.camera.R.id.img_18:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(17))));
			} catch (Exception exception) {
			}

			break;

		// img_20 and img_21 keep the n - 1 rule and read positions 19 and 20.
		case com.obvador.selfie.camera.R.id.img_20:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(19))));
			} catch (Exception exception) {
			}
			break;
		case com.obvador.selfie.camera.R.id.img_21:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap,
						FilterFactory.createFilter(this,
								FilterMap.filters.get(20))));
			} catch (Exception exception) {
			}

			break;
		// img_22 reads position 0, the first registered filter, which the numbering of img_1 does
		// not use.
		case com.obvador.selfie.camera.R.id.img_22:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(0)))));
			} catch (Exception exception) {
			}

			break;
		// img_23 through img_27 return to the n - 1 rule and read positions 22 to 26.
		case com.obvador.selfie.camera.R.id.img_23:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(22)))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_24:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(23)))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_25:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(24)))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_26:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(25)))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_27:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(26)))));
			} catch (Exception exception) {
			}

			break;

		// From img_29 onward the offset is n - 2: img_29 reads 27 and img_32 reads 30.
		case com.obvador.selfie.camera.R.id.img_29:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(27)))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_30:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(28)))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_31:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(29)))));
			} catch (Exception exception) {
			}

			break;

		case com.obvador.selfie.camera.R.id.img_32:

			try {
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, (FilterFactory.createFilter(this,
						FilterMap.filters.get(30)))));
			} catch (Exception exception) {
			}

			break;

		// Unlike the other thumbnails, the filter is created first, wrapped in a FilterIntensity
		// kept in the field, and adjust(100) is called on the wrapper. The render below then uses
		// that same filter instance, so whatever adjust set is in place when gpuImage.a runs.
		case com.obvador.selfie.camera.R.id.img_33:

			try {
				GPUImageFilter filter = FilterFactory.createFilter(this, FilterMap.filters.get(31));
				filterIntensity = new FilterIntensity(filter);
				filterIntensity.adjust(100);
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, filter));
			} catch (Exception exception) {
			}

			break;

		// Same pattern as img_33, using position 32, the last registered filter.
		case com.obvador.selfie.camera.R.id.img_34:

			try {
				GPUImageFilter filter = FilterFactory.createFilter(this, FilterMap.filters.get(32));
				filterIntensity = new FilterIntensity(filter);
				filterIntensity.adjust(100);
				photoEditImage.setImageBitmap(gpuImage.a(SelfieApplication.photoBitmap, filter));
			} catch (Exception exception) {
			}

			break;

		// The done button either commits the open mode or, in main mode, saves the photo. Both
		// paths end by hiding the sticker overlay and possibly showing an interstitial. Any
		// exception aborts the rest of the handler and shows a short toast.
		case com.obvador.selfie.camera.R.id.btn_done_apply:

			try {

				// Cleared first, so after any done press Back no longer returns to a sticker
				// category list.
				SelfieApplication.isStickerCategoryOpen = false;
				// Every mode branch sets doneButton's text to applyLabel, so a match here means a
				// mode is open and should be committed. Any other text means main mode, where the
				// press saves.
				if (doneButton.getText().toString().equalsIgnoreCase(SelfieApplication.applyLabel)) {

					// The crop mode is recognised by the title text matching cropLabel; every
					// other mode shares the snapshot path in the else branch.
					if (titleButton.getText().toString().equalsIgnoreCase(SelfieApplication.cropLabel)) {

						cropScroll.setVisibility(View.GONE);
						mainScroll.setVisibility(View.VISIBLE);
						cropView.setVisibility(View.GONE);
						photoEditImage.setVisibility(View.VISIBLE);
						setFrameView.setVisibility(View.GONE);

						// photoBitmap becomes whatever cropView.a() returns. Its new size is
						// pushed into imageWidth, imageHeight and saveLayout so that later
						// snapshots and rotations work from the cropped dimensions.
						SelfieApplication.photoBitmap = cropView.a();
						photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);

						imageWidth = SelfieApplication.photoBitmap.getWidth();
						imageHeight = SelfieApplication.photoBitmap.getHeight();
						saveLayout.getLayoutParams().height = imageHeight;
						saveLayout.getLayoutParams().width = imageWidth;

						titleButton.setText(SelfieApplication.appTitle);
						doneButton.setText(SelfieApplication.doneLabel);
						titleButton.startAnimation(slideInAnimation);
						doneButton.startAnimation(slideInAnimation);

						// Clearing the flags and rotationStep puts the screen back in main mode.
						// The next rotation then counts its quarter turns from the newly committed
						// image.
						SelfieApplication.isModeOpen = false;
						SelfieApplication.isOrientationPending = false;
						rotationStep = 0;
					} else {
						// For the other modes, whatever is currently drawn inside saveLayout
						// becomes the new photoBitmap, before the panels are hidden below.
						SelfieApplication.photoBitmap = captureView(saveLayout);

						// Hides every mode panel and the adjustments preview and shows the main
						// toolbar and photoEditImage. stickerMainScroll is set to GONE twice, with
						// no extra effect.
						stickerIncludeScroll.setVisibility(View.GONE);
						stickerMainScroll.setVisibility(View.GONE);
						mainScroll.setVisibility(View.VISIBLE);
						effectsScroll.setVisibility(View.GONE);
						orientationLayout.setVisibility(View.GONE);
						frameScroll.setVisibility(View.GONE);
						stickerMainScroll.setVisibility(View.GONE);
						cropScroll.setVisibility(View.GONE);
						adjusterLayout.setVisibility(View.GONE);
						adjustmentsImage.setVisibility(View.GONE);
						photoEditImage.setVisibility(View.VISIBLE);

						titleButton.setText(SelfieApplication.appTitle);
						doneButton.setText(SelfieApplication.doneLabel);
						titleButton.startAnimation(slideInAnimation);
						doneButton.startAnimation(slideInAnimation);

						SelfieApplication.isModeOpen = false;
						SelfieApplication.isOrientationPending = false;

						setFrameView.setVisibility(View.GONE);
						rotationStep = 0;
						stickerView.a();
						// Edge pixels equal to Color.TRANSPARENT, which is 0, are cut away. Any
						// transparent margin between saveLayout's edges and its drawn content does
						// not carry into the committed photo, and imageWidth and imageHeight are
						// not updated on this path.
						SelfieApplication.photoBitmap = trimColorBorders(SelfieApplication.photoBitmap, Color.TRANSPARENT);
						photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);

					}

				} else {
					// Main-mode save: the current saveLayout contents are snapshotted and trimmed
					// the same way as a committed mode, then handed off for saving.
					SelfieApplication.photoBitmap = captureView(saveLayout);

					SelfieApplication.isModeOpen = false;
					SelfieApplication.isOrientationPending = false;

					SelfieApplication.photoBitmap = trimColorBorders(SelfieApplication.photoBitmap, Color.TRANSPARENT);

					// The file name is the current time in milliseconds plus ".jpg", so each save
					// gets a new name unless two fall in the same millisecond. The name is stored
					// on SelfieApplication where other classes can read it.
					SelfieApplication.imagePath = (System.currentTimeMillis() + ".jpg");
					// The trimmed bitmap, appTitle and the generated name go to gpuImage.a
					// together with a ShareAfterSaveListener built on this activity.
					gpuImage.a(SelfieApplication.photoBitmap,
							SelfieApplication.appTitle, SelfieApplication.imagePath, new ShareAfterSaveListener(this));

				}

				stickerLayout.setVisibility(View.GONE);
				// Every done press that reaches this point advances the interstitial cycle. With
				// the counting in advanceToggle, the 1st, 5th and 9th presses of each twelve try
				// to show an ad.
				advanceToggle();
				if (toggleFlag) {
					showInterstitial();
				}

			} catch (Exception e) {
				Toast.makeText(this, "Could not process the photo", Toast.LENGTH_SHORT).show();
			}
			break;

		// Effects mode: the filter thumbnail row replaces the main toolbar and the sticker overlay
		// and frame image are hidden. Each filter click then re-renders from photoBitmap.
		case com.obvador.selfie.camera.R.id.img_effects:

			try {
				mainScroll.setVisibility(View.GONE);
				effectsScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				stickerLayout.setVisibility(View.GONE);
				setFrameView.setVisibility(View.GONE);
				titleButton.setText(SelfieApplication.effectsLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);
				SelfieApplication.isModeOpen = true;
				stickerView.a();
			} catch (Exception e) {

			}
			break;

		// Adjustment mode starts in Saturation (randomMode false, maximum 512) and swaps
		// photoEditImage for adjustmentsImage showing the unadjusted photo. setMax does not reset
		// the current progress, so the preview changes only when the bar next moves.
		case com.obvador.selfie.camera.R.id.img_Adjustment:

			try {
				randomMode = false;
				lightSeekBar.setMax(512);
				mainScroll.setVisibility(View.GONE);
				adjusterLayout.setVisibility(View.VISIBLE);
				adjustmentsImage.setVisibility(View.VISIBLE);
				stickerLayout.setVisibility(View.GONE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.GONE);
				setFrameView.setVisibility(View.GONE);
				adjustmentsImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.adjustmentLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);
				SelfieApplication.isModeOpen = true;
				stickerView.a();
			} catch (Exception e) {

			}
			break;

		// Frame mode. It rebuilds the frame thumbnail row each time it opens, and unlike the other
		// mode buttons it leaves setFrameView's visibility as it was.
		case com.obvador.selfie.camera.R.id.img_frame:

			try {
				mainScroll.setVisibility(View.GONE);
				frameScroll.setVisibility(View.VISIBLE);
				stickerLayout.setVisibility(View.GONE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.framesLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				frameLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_frames);

				// Clearing the row first stops repeated openings from appending a second set of
				// thumbnails.
				try {
					frameLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				// One thumbnail per entry of SelfieApplication.tinyFrameIds, each tagged with its
				// array index and routed to ImageThumbClickListener. An empty array leaves the row
				// empty.
				for (int i = 0; i < SelfieApplication.tinyFrameIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.tinyFrameIds[i]);

					frameLayout.addView(convertView);

					tempThumb.setOnClickListener(new ImageThumbClickListener(this));
				}

				SelfieApplication.isModeOpen = true;

				stickerView.a();

			} catch (Exception e) {

			}
			break;

		// Orientation mode only swaps panels. The rotate and flip buttons inside it build the
		// preview and set isOrientationPending.
		case com.obvador.selfie.camera.R.id.img_orientation:

			try {
				mainScroll.setVisibility(View.GONE);
				orientationLayout.setVisibility(View.VISIBLE);
				stickerLayout.setVisibility(View.GONE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				setFrameView.setVisibility(View.GONE);
				titleButton.setText(SelfieApplication.orientationLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);
				SelfieApplication.isModeOpen = true;
				stickerView.a();
			} catch (Exception e) {

			}

			break;

		// Sticker mode shows both the category row and the sticker overlay and resets
		// photoEditImage to the committed photo.
		case com.obvador.selfie.camera.R.id.img_stickers:

			try {
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.VISIBLE);
				stickerLayout.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.stickersLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);
				SelfieApplication.isModeOpen = true;
				stickerView.a();
			} catch (Exception e) {

			}
			break;

		// Text mode shows the sticker overlay and opens the text dialog without hiding mainScroll
		// or playing the slide animation. The later apply still goes through the snapshot path,
		// because the title is not cropLabel.
		case com.obvador.selfie.camera.R.id.img_text:

			try {

				stickerLayout.setVisibility(View.VISIBLE);
				titleButton.setText(SelfieApplication.addTextLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				SelfieApplication.isModeOpen = true;
				stickerView.a();
				showTextDialog();

			} catch (Exception e) {

			}
			break;

		// Crop mode hides photoEditImage and loads photoBitmap into the crop view. On apply the
		// crop branch of the done handler reads the crop view back instead of taking a snapshot.
		case com.obvador.selfie.camera.R.id.img_crop:

			try {

				// Looks up the same view id that onCreate already stored in this field.
				photoEditImage = (ImageView) findViewById(com.obvador.selfie.camera.R.id.img_photo_editing);
				photoEditImage.setVisibility(View.GONE);
				stickerLayout.setVisibility(View.GONE);
				cropView.setVisibility(View.VISIBLE);
				cropView.setImageBitmap(SelfieApplication.photoBitmap);
				mainScroll.setVisibility(View.GONE);
				cropScroll.setVisibility(View.VISIBLE);
				setFrameView.setVisibility(View.GONE);
				titleButton.setText(SelfieApplication.cropLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);
				SelfieApplication.isModeOpen = true;
				stickerView.a();
			} catch (Exception e) {

			}
			break;

		// Each ratio button only passes a different constant to cropView.a, and any exception is
		// ignored. btn_original passes RATIO_FIT_IMAGE.
		case com.obvador.selfie.camera.R.id.btn_original:

			try {
				cropView.a(com.crop.image.custom.a.RATIO_FIT_IMAGE);
			} catch (Exception e) {

			}
			break;

		// btn_custom passes RATIO_FREE.
		case com.obvador.selfie.camera.R.id.btn_custom:

			try {
				cropView.a(com.crop.image.custom.a.RATIO_FREE);
			} catch (Exception e) {

			}
			break;

		case com.obvador.selfie.camera.R.id.btn1_1:

			try {
				cropView.a(com.crop.image.custom.a.RATIO_1_1);
			} catch (Exception e) {

			}
			break;

		case com.obvador.selfie.camera.R.id.btn3_4:

			try {
				cropView.a(com.crop.image.custom.a.RATIO_3_4);
			} catch (Exception e) {

			}
			break;

		case com.obvador.selfie.camera.R.id.btn4_3:

			try {
				cropView.a(com.crop.image.custom.a.RATIO_4_3);
			} catch (Exception e) {

			}
			break;

		case com.obvador.selfie.camera.R.id.btn9_16:

			try {
				cropView.a(com.crop.image.custom.a.RATIO_9_16);
			} catch (Exception e) {

			}
			break;

		case com.obvador.selfie.camera.R.id.btn16_9:

			try {
				cropView.a(com.crop.image.custom.a.RATIO_16_9);
			} catch (Exception e) {

			}
			break;

		// Passes the two numbers 7 and 5 to setCustomRatio instead of one of the preset constants
		// used by the other ratio buttons.
		case com.obvador.selfie.camera.R.id.btn_7_5:

			try {
				cropView.setCustomRatio(7, 5);
			} catch (Exception e) {

			}
			break;

		// Sun category: thumbnails come from sunStickerIds, and taps go to
		// StickerOption20ClickListener, which does not follow the alphabetical numbering of the
		// other categories' listeners.
		case com.obvador.selfie.camera.R.id.img_Sun:
			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.sunStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				// The include row is shared by all categories, so it is emptied before this
				// category's thumbnails are added.
				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				// Each thumbnail is tagged with its index in sunStickerIds and gets its own
				// listener instance.
				for (int i = 0; i < SelfieApplication.sunStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.sunStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption20ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Animal category: thumbnails from animalStickerIds and taps to
		// StickerOption1ClickListener. isStickerCategoryOpen makes Back return to the category
		// list instead of leaving the mode.
		case com.obvador.selfie.camera.R.id.img_Animal:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.animalStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.animalStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.animalStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption1ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Birthday category: birthdayStickerIds and StickerOption2ClickListener.
		case com.obvador.selfie.camera.R.id.img_Birthday:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.birthdayStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.birthdayStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.birthdayStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption2ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Business category: businessStickerIds and StickerOption3ClickListener.
		case com.obvador.selfie.camera.R.id.img_Business:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.businessStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.businessStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.businessStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption3ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Christmas category: christmasStickerIds and StickerOption4ClickListener.
		case com.obvador.selfie.camera.R.id.img_Christmas:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.christmasStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.christmasStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.christmasStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption4ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Easter category: easterStickerIds and StickerOption5ClickListener.
		case com.obvador.selfie.camera.R.id.img_Easter:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.easterStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.easterStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.easterStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption5ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Emoticon category: emoticonStickerIds and StickerOption6ClickListener.
		case com.obvador.selfie.camera.R.id.img_Emoticons:
			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.emoticonStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.emoticonStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.emoticonStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption6ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Father's-day category: fatherDayStickerIds and StickerOption7ClickListener.
		case com.obvador.selfie.camera.R.id.img_Fatherday:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.fatherDayStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.fatherDayStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.fatherDayStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption7ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Friendship category: friendshipStickerIds and StickerOption8ClickListener.
		case com.obvador.selfie.camera.R.id.img_Friendship:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.friendshipStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.friendshipStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.friendshipStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption8ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Fruit category: fruitStickerIds and StickerOption9ClickListener.
		case com.obvador.selfie.camera.R.id.img_Fruits:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.fruitStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.fruitStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.fruitStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption9ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Letter category: letterStickerIds and StickerOption10ClickListener.
		case com.obvador.selfie.camera.R.id.img_Letter:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.letterStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.letterStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.letterStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption10ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Love category: loveStickerIds and StickerOption11ClickListener.
		case com.obvador.selfie.camera.R.id.img_Love:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.loveStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.loveStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.loveStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption11ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Mother's-day category: motherDayStickerIds and StickerOption12ClickListener.
		case com.obvador.selfie.camera.R.id.img_Motherday:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.motherDayStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.motherDayStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.motherDayStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption12ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Music category: musicStickerIds and StickerOption13ClickListener.
		case com.obvador.selfie.camera.R.id.img_Music:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.musicStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.musicStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.musicStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption13ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Nature category: natureStickerIds and StickerOption14ClickListener.
		case com.obvador.selfie.camera.R.id.img_Nature:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.natureStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.natureStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.natureStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption14ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Object category: objectStickerIds and StickerOption15ClickListener.
		case com.obvador.selfie.camera.R.id.img_Object:

			try {

				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.objectStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);

				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {
				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.objectStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.objectStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption15ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Pin category: pinStickerIds and StickerOption16ClickListener.
		case com.obvador.selfie.camera.R.id.img_Pins:
			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.pinStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.pinStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.pinStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption16ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Ribbon category: ribbonStickerIds and StickerOption17ClickListener.
		case com.obvador.selfie.camera.R.id.img_Ribbons:
			try {

				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.ribbonStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.ribbonStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.ribbonStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption17ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Sport category: sportStickerIds and StickerOption18ClickListener.
		case com.obvador.selfie.camera.R.id.img_Sport:

			try {

				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.sportStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.sportStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.sportStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption18ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Summer category: summerStickerIds and StickerOption19ClickListener.
		case com.obvador.selfie.camera.R.id.img_Summer:
			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.summerStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.summerStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.summerStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption19ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Transport category: transportStickerIds and StickerOption21ClickListener. The number 20
		// belongs to the Sun case above.
		case com.obvador.selfie.camera.R.id.img_Trasport:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.transportStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.transportStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.transportStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption21ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Water category: waterStickerIds and StickerOption22ClickListener.
		case com.obvador.selfie.camera.R.id.img_Water:
			try {

				SelfieApplication.isStickerCategoryOpen = true;

				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.waterStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {
				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.waterStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.waterStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption22ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Wedding category: weddingStickerIds and StickerOption23ClickListener.
		case com.obvador.selfie.camera.R.id.img_Wedding:

			try {
				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.weddingStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.weddingStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.weddingStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption23ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Winter category: winterStickerIds and StickerOption24ClickListener, the last of the
		// category cases.
		case com.obvador.selfie.camera.R.id.img_Winter:
			try {

				SelfieApplication.isStickerCategoryOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				titleButton.setText(SelfieApplication.winterStickerLabel);
				doneButton.setText(SelfieApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				stickersIncludeLayout = (LinearLayout) findViewById(com.obvador.selfie.camera.R.id.lin_Stickers_Include);
				try {
					stickersIncludeLayout.removeAllViews();
				} catch (Exception e) {

				}

				LayoutInflater inflate = null;

				for (int i = 0; i < SelfieApplication.winterStickerIds.length; i++) {
					inflate = LayoutInflater.from(this);
					View convertView = inflate.inflate(com.obvador.selfie.camera.R.layout.grid_items, null, false);

					ImageView tempThumb = (ImageView) convertView.findViewById(com.obvador.selfie.camera.R.id.img_grid_item);
					tempThumb.setTag(i);

					tempThumb.setImageResource(SelfieApplication.winterStickerIds[i]);

					stickersIncludeLayout.addView(convertView);

					tempThumb.setOnClickListener(new StickerOption24ClickListener(this));
				}

				SelfieApplication.isModeOpen = true;
			} catch (Exception e) {

			}
			break;

		// Rotates the preview one quarter turn counter-clockwise. The step and its angle are
		// recomputed and the rotation is always applied to photoBitmap, never to the previous
		// preview. From the start, the first press gives step 3 and angle -90, and the second
		// gives step 2 and angle -180.
		case com.obvador.selfie.camera.R.id.img_rotate_left:

			try {

				rotateStepDown();
				// Each step has a fixed angle, and the left and right tables agree modulo 360:
				// step 1 is -270 here and 90 on the right, step 3 is -90 here and 270 on the
				// right. The same step therefore gives the same orientation whichever button
				// reached it. Odd steps swap viewWidth and viewHeight.
				if (rotationStep == 0) {
					rotationAngle = -360;
					viewWidth = imageWidth;
					viewHeight = imageHeight;
				} else if (rotationStep == 1) {
					rotationAngle = -270;
					viewWidth = imageHeight;
					viewHeight = imageWidth;
				} else if (rotationStep == 2) {
					rotationAngle = -180;
					viewWidth = imageWidth;
					viewHeight = imageHeight;
				} else if (rotationStep == 3) {
					rotationAngle = -90;
					viewWidth = imageHeight;
					viewHeight = imageWidth;
				}

				// Mirroring x, rotating by -angle and mirroring x again equals a plain rotation by
				// +angle. The net transform is therefore rotationAngle degrees, which is clockwise
				// on screen for positive values in Android's y-down coordinates. A 1200x800 photo
				// at angle -90 becomes an 800x1200 preview.
				Matrix matrix = new Matrix();
				matrix.setScale(-1f, 1f);
				matrix.postRotate(-rotationAngle);
				matrix.postScale(-1f, 1f);

				// The preview lives in orientedBitmap while isOrientationPending is true. Because
				// each rotation starts again from photoBitmap, flips made before it are not
				// carried into the new preview.
				SelfieApplication.isOrientationPending = true;
				SelfieApplication.orientedBitmap = SelfieApplication.photoBitmap;

				SelfieApplication.orientedBitmap = Bitmap.createBitmap(SelfieApplication.orientedBitmap, 0, 0,
						SelfieApplication.orientedBitmap.getWidth(), SelfieApplication.orientedBitmap.getHeight(),
						matrix, true);

				photoEditImage.setImageBitmap(SelfieApplication.orientedBitmap);

			} catch (Exception e) {

			}

			// Placed after the try, so the mode stays marked open even if creating the rotated
			// bitmap threw.
			SelfieApplication.isModeOpen = true;
			break;

		// Clockwise counterpart of rotate-left. From the start, presses give steps 1, 2, 3 and 0
		// with angles 90, 180, 270 and 360. Step 0 still builds a new full-size copy, which
		// matches photoBitmap.
		case com.obvador.selfie.camera.R.id.img_rotate_right:

			try {
				rotateStepUp();
				if (rotationStep == 0) {

					rotationAngle = 360;
					viewWidth = imageWidth;
					viewHeight = imageHeight;
				} else if (rotationStep == 1) {
					rotationAngle = 90;
					viewWidth = imageHeight;
					viewHeight = imageWidth;
				} else if (rotationStep == 2) {
					rotationAngle = 180;
					viewWidth = imageWidth;
					viewHeight = imageHeight;
				} else if (rotationStep == 3) {
					rotationAngle = 270;
					viewWidth = imageHeight;
					viewHeight = imageWidth;
				}

				Matrix matrix = new Matrix();
				matrix.setScale(-1f, 1f);
				matrix.postRotate(-rotationAngle);
				matrix.postScale(-1f, 1f);

				SelfieApplication.isOrientationPending = true;
				SelfieApplication.orientedBitmap = SelfieApplication.photoBitmap;

				SelfieApplication.orientedBitmap = Bitmap.createBitmap(SelfieApplication.orientedBitmap, 0, 0,
						SelfieApplication.orientedBitmap.getWidth(), SelfieApplication.orientedBitmap.getHeight(),
						matrix, true);

				photoEditImage.setImageBitmap(SelfieApplication.orientedBitmap);
				SelfieApplication.isModeOpen = true;

			} catch (Exception e) {

			}
			break;

		case com.obvador.selfie.camera.R.id.img_flip_vertical:

			// Flips chain onto a pending preview, so rotating and then flipping keeps the
			// rotation, and two vertical flips in a row cancel out. With nothing pending, the flip
			// starts from photoBitmap and marks the orientation as pending.
			try {
				if (SelfieApplication.isOrientationPending) {
					SelfieApplication.orientedBitmap = flipBitmap(SelfieApplication.orientedBitmap, Orientation.VERTICAL);
					photoEditImage.setImageBitmap(SelfieApplication.orientedBitmap);
				} else {
					SelfieApplication.orientedBitmap = SelfieApplication.photoBitmap;
					SelfieApplication.orientedBitmap = flipBitmap(SelfieApplication.orientedBitmap, Orientation.VERTICAL);
					photoEditImage.setImageBitmap(SelfieApplication.orientedBitmap);
					SelfieApplication.isOrientationPending = true;
				}

				SelfieApplication.isModeOpen = true;

			} catch (Exception e) {

			}
			break;

		case com.obvador.selfie.camera.R.id.img_flip_horizontal:

			// Same chaining as the vertical flip, mirroring left to right instead.
			try {
				if (SelfieApplication.isOrientationPending) {
					SelfieApplication.orientedBitmap = flipBitmap(SelfieApplication.orientedBitmap,
							Orientation.HORIZONTAL);
					photoEditImage.setImageBitmap(SelfieApplication.orientedBitmap);
				} else {
					SelfieApplication.orientedBitmap = SelfieApplication.photoBitmap;
					SelfieApplication.orientedBitmap = flipBitmap(SelfieApplication.orientedBitmap,
							Orientation.HORIZONTAL);
					photoEditImage.setImageBitmap(SelfieApplication.orientedBitmap);
					SelfieApplication.isOrientationPending = true;
				}

			} catch (Exception e) {

			}

			SelfieApplication.isModeOpen = true;
			break;

		// Returns the shared seek bar to the saturation range, 0 to 512, and highlights the
		// Saturation label. Progress is not reset, so a value above the old maximum of 225 becomes
		// reachable again.
		case com.obvador.selfie.camera.R.id.img_Saturation:

			try {
				randomMode = false;
				lightSeekBar.setMax(512);
				saturationText.setBackgroundResource(com.obvador.selfie.camera.R.drawable.lightingbgselecting_shape);
				randomText.setBackgroundResource(com.obvador.selfie.camera.R.drawable.lightingbg_shape);
			} catch (Exception e) {

			}
			break;

		// Limits the seek bar to 225 and sets randomMode. A saturation preview in this state can
		// reach at most 225/256 ≈ 0.88, below the unchanged level of 1.0.
		case com.obvador.selfie.camera.R.id.img_Random:

			try {
				lightSeekBar.setMax(225);
				randomMode = true;
				saturationText.setBackgroundResource(com.obvador.selfie.camera.R.drawable.lightingbg_shape);
				randomText.setBackgroundResource(com.obvador.selfie.camera.R.drawable.lightingbgselecting_shape);
			} catch (Exception e) {

			}
			break;

		}
	}

	/**
	 * Set to false by the Adjustment and Saturation cases and to true by Random.
	 */
	Boolean randomMode = false;
	private AdView bannerAd;

	/**
	 * Back steps out one level at a time: from a sticker category to the sticker category row,
	 * from any open mode to the main toolbar with the pending edits dropped, and from main mode to
	 * a confirmation dialog.
	 */
	@Override
	public void onBackPressed() {
		try {
			// Only the category row is restored here. isModeOpen stays true, so a second Back
			// press leaves the sticker mode.
			if (SelfieApplication.isStickerCategoryOpen) {

				titleButton.setText(SelfieApplication.stickersLabel);
				mainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.VISIBLE);
				SelfieApplication.isStickerCategoryOpen = false;
			} else if (SelfieApplication.isModeOpen) {
				mainScroll.setVisibility(View.VISIBLE);
				effectsScroll.setVisibility(View.GONE);
				orientationLayout.setVisibility(View.GONE);
				frameScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				cropScroll.setVisibility(View.GONE);
				adjusterLayout.setVisibility(View.GONE);
				stickerLayout.setVisibility(View.GONE);
				adjustmentsImage.setVisibility(View.GONE);

				setFrameView.setVisibility(View.GONE);
				cropView.setVisibility(View.GONE);
				photoEditImage.setVisibility(View.VISIBLE);
				titleButton.setText(SelfieApplication.appTitle);
				doneButton.setText(SelfieApplication.doneLabel);

				titleButton.startAnimation(slideInAnimation);
				doneButton.startAnimation(slideInAnimation);

				photoEditImage.setImageBitmap(SelfieApplication.photoBitmap);
				// saveLayout is resized from photoBitmap directly, not from imageWidth and
				// imageHeight.
				saveLayout.getLayoutParams().height = SelfieApplication.photoBitmap.getHeight();
				saveLayout.getLayoutParams().width = (SelfieApplication.photoBitmap.getWidth());

				SelfieApplication.isModeOpen = false;
				// Clearing the orientation flag and the step means the next rotate or flip starts
				// again from photoBitmap.
				SelfieApplication.isOrientationPending = false;
				rotationStep = 0;
				stickerView.a();

			} else {
				// In main mode, Back asks for confirmation before leaving without saving.
				showExitDialog("Are you sure want go to back without saving?");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Shows a full-screen confirmation dialog with a transparent window background that cannot be
	 * dismissed by touching outside it. The message text slides in with the same animation used
	 * for the title bar.
	 */
	private void showExitDialog(String message) {

		try {

			final Dialog refreshDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			refreshDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			refreshDialog.setContentView(com.obvador.selfie.camera.R.layout.permition_delete_dialog);
			refreshDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			refreshDialog.setCanceledOnTouchOutside(false);
			Button btn_yes = (Button) refreshDialog.findViewById(com.obvador.selfie.camera.R.id.btn_yes);
			Button btn_no = (Button) refreshDialog.findViewById(com.obvador.selfie.camera.R.id.btn_no);
			TextView txt_msg = (TextView) refreshDialog.findViewById(com.obvador.selfie.camera.R.id.txt_msg);
			RelativeLayout lin_dialog_anim = (RelativeLayout) refreshDialog.findViewById(com.obvador.selfie.camera.R.id.lin_dialog_anim);
			Animation slidedownanimation = AnimationUtils.loadAnimation(getApplicationContext(),
					com.obvador.selfie.camera.R.anim.activity_down_in);

			txt_msg.setText(message);
			lin_dialog_anim.startAnimation(slidedownanimation);
			// call a function on the button click of yes
			btn_yes.setOnClickListener(new CloseClickListener(this));
			// call a function on the button click of no
			btn_no.setOnClickListener(new GalleryDismissListener(this, refreshDialog));
			refreshDialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Shows the interstitial only when one is already loaded. Otherwise it asks for another load,
	 * so a later eligible done press may find an ad ready.
	 */
	private void showInterstitial() {

		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Sends a new ad request only when nothing is loaded, so repeated calls do not replace an ad
	 * that is waiting to be shown. Requires interstitialAd, which onCreate creates before the
	 * first call.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * The banner is paused before the activity's own pause runs.
	 */
	@Override
	public void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	/**
	 * The banner resumes only after the activity has resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	/**
	 * The banner is destroyed before the activity's own teardown runs.
	 */
	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

}
