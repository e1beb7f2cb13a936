/*
 * Runs the selfie camera screen. Once the camera permission is held, it registers the filters,
 * routes every button to one click handler, and renders the live preview through a GPUImage
 * surface whose filter can be swapped. onResume opens the camera through CameraController and
 * onPause releases it; both are skipped when setup never ran because permission was still pending.
 * A shot goes straight to takePhoto, or, in timer mode, through a CaptureCountDownTimer whose
 * length comes from a stored delay. Flash, timer, continuous-selfie and camera-facing state live
 * in fields shared by these handlers.
 */
package com.obvador.selfie.camera.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvador.selfie.camera.FilterFactory;
import com.obvador.selfie.camera.FilterIntensity;
import com.obvador.selfie.camera.FilterMap;
import com.obvador.selfie.camera.FilterType;
import com.obvador.selfie.camera.R;
import com.obvador.selfie.camera.hardware.CameraCapabilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ActivityCamera extends Activity implements View.OnClickListener {

	private GPUImageFilter gpuFilter;
	GPUImage gpuImage;
	private SizeComparator sizeComparator;
	public static String keyPrefix = "h";
	private FilterIntensity filterIntensity;
	TextView timerCounterText;
	View fullscreenMaskView;
	FilterMap filterRegistry;
	SeekBar timerSeekBar;
	RelativeLayout timerMenuBar;
	/**
	 * Starts on the front camera and is passed to openCamera on every resume, so the chosen facing
	 * is reopened after a pause.
	 */
	int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
	/**
	 * True for as long as timer mode is switched on, not only while counting down; it decides
	 * whether the shutter button shoots at once or starts a countdown.
	 */
	private boolean timerRunning = false;
	Handler handler;
	ImageButton flashlightButton;
	CameraController cameraController;
	/**
	 * Flash support is read once from the system feature list; the three mode flags that follow
	 * have exactly one true at a time, starting with auto.
	 */
	Boolean flashAvailable = false;
	ImageButton galleryButton;
	Boolean flashAutoMode = true;
	Boolean flashOffMode = false;
	Boolean flashOnMode = false;
	Boolean continuousSelfieMode = false;
	/**
	 * Cleared on the first switch tap so that further taps are ignored until it is set true again.
	 */
	Boolean switchCameraAllowed = true;
	View switchCameraButton;
	CameraCapabilities cameraCapabilities;
	private ImageButton takePhotoButton;
	/**
	 * Re-armed to true each time timer mode is switched on.
	 */
	Boolean captureArmed = true;
	CountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// Without the permission, the whole setup is skipped and every view and controller field
		// stays null. The lifecycle methods check cameraController for null because of this.
		if(checkCameraPermission()){
		this.sizeComparator = new SizeComparator(this);
		SelfieApplication.defaultCaption = this.getPackageName();
		SelfieApplication.appName = getResources().getString(R.string.app_name);

		//************************************GPUIMAGEFILTERS CODE STARTS HERE****************************************
		filterRegistry = new FilterMap();
		// These names are registration labels only; onClick selects filters by numeric position in
		// the static FilterMap.filters, never by these strings.
		filterRegistry.addFilter("1977", FilterType.I_1977);
		filterRegistry.addFilter("Amaro", FilterType.I_AMARO);
		filterRegistry.addFilter("Brannan", FilterType.I_BRANNAN);
		filterRegistry.addFilter("Earlybird", FilterType.I_EARLYBIRD);
		filterRegistry.addFilter("Hefe", FilterType.I_HEFE);
		filterRegistry.addFilter("Hudson", FilterType.I_HUDSON);
		filterRegistry.addFilter("Inkwell", FilterType.I_INKWELL);
		filterRegistry.addFilter("Lomo", FilterType.I_LOMO);
		filterRegistry.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
		filterRegistry.addFilter("Nashville", FilterType.I_NASHVILLE);
		filterRegistry.addFilter("Rise", FilterType.I_RISE);
		filterRegistry.addFilter("Sierra", FilterType.I_SIERRA);
		filterRegistry.addFilter("sutro", FilterType.I_SUTRO);
		filterRegistry.addFilter("Toaster", FilterType.I_TOASTER);
		filterRegistry.addFilter("Valencia", FilterType.I_VALENCIA);
		filterRegistry.addFilter("Walden", FilterType.I_WALDEN);
		filterRegistry.addFilter("Xproll", FilterType.I_XPROII);
		filterRegistry.addFilter("Contrast", FilterType.CONTRAST);
		filterRegistry.addFilter("Brightness", FilterType.BRIGHTNESS);
		filterRegistry.addFilter("Sepia", FilterType.SEPIA);
		filterRegistry.addFilter("Vignette", FilterType.VIGNETTE);
		filterRegistry.addFilter("ToneCurve", FilterType.TONE_CURVE);
		filterRegistry.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
		filterRegistry.addFilter("SOBEL_EDGE_DETECTION", FilterType.SOBEL_EDGE_DETECTION);
		filterRegistry.addFilter("SHARPEN", FilterType.SHARPEN);
		filterRegistry.addFilter("GRAYSCALE", FilterType.GRAYSCALE);

		filterRegistry.addFilter("FILTER_GROUP", FilterType.FILTER_GROUP);
		filterRegistry.addFilter("Posterize", FilterType.POSTERIZE);
		filterRegistry.addFilter("Invert", FilterType.INVERT);
		filterRegistry.addFilter("Hue", FilterType.HUE);
		filterRegistry.addFilter("Monochrome", FilterType.MONOCHROME);
		filterRegistry.addFilter("Emboss", FilterType.EMBOSS);

		filterRegistry.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);


		//************************************GPUIMAGEFILTERS CODE ENDS HERE****************************************

		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_flashlight).setOnClickListener(this);
		findViewById(R.id.btn_timer).setOnClickListener(this);
		findViewById(R.id.btn_gallary).setOnClickListener(this);

		//BOTTOM FILTERS BUTTON ONCLICKLISTENERS
		findViewById(R.id.img_1).setOnClickListener(this);
		findViewById(R.id.img_2).setOnClickListener(this);
		findViewById(R.id.img_3).setOnClickListener(this);
		findViewById(R.id.img_4).setOnClickListener(this);
		findViewById(R.id.img_5).setOnClickListener(this);
		findViewById(R.id.img_6).setOnClickListener(this);
		findViewById(R.id.img_7).setOnClickListener(this);
		findViewById(R.id.img_8).setOnClickListener(this);
		findViewById(R.id.img_9).setOnClickListener(this);
		findViewById(R.id.img_10).setOnClickListener(this);
		findViewById(R.id.img_11).setOnClickListener(this);
		findViewById(R.id.img_12).setOnClickListener(this);
		findViewById(R.id.img_13).setOnClickListener(this);
		findViewById(R.id.img_14).setOnClickListener(this);
		findViewById(R.id.img_15).setOnClickListener(this);
		findViewById(R.id.img_16).setOnClickListener(this);
		findViewById(R.id.img_17).setOnClickListener(this);
		findViewById(R.id.img_18).setOnClickListener(this);
		findViewById(R.id.img_20).setOnClickListener(this);
		findViewById(R.id.img_21).setOnClickListener(this);
		findViewById(R.id.img_22).setOnClickListener(this);
		findViewById(R.id.img_23).setOnClickListener(this);
		findViewById(R.id.img_24).setOnClickListener(this);
		findViewById(R.id.img_25).setOnClickListener(this);
		findViewById(R.id.img_26).setOnClickListener(this);
		findViewById(R.id.img_27).setOnClickListener(this);
		findViewById(R.id.img_29).setOnClickListener(this);
		findViewById(R.id.img_30).setOnClickListener(this);
		findViewById(R.id.img_31).setOnClickListener(this);
		findViewById(R.id.img_32).setOnClickListener(this);
		findViewById(R.id.img_33).setOnClickListener(this);
		findViewById(R.id.img_34).setOnClickListener(this);

		flashlightButton = (ImageButton) findViewById(R.id.btn_flashlight);
		galleryButton = (ImageButton) findViewById(R.id.btn_gallary);
		// The gallery button acts as the continuous-selfie toggle, and this icon matches the
		// initial continuousSelfieMode of false.
		galleryButton.setImageResource(R.drawable.notcontinue);
		fullscreenMaskView = findViewById(R.id.fullscreen_mask_view);
		timerCounterText = (TextView) findViewById(R.id.timer_counter_text_view);
		takePhotoButton = (ImageButton) findViewById(R.id.btn_take_photo);
		timerSeekBar = (SeekBar) findViewById(R.id.timer_seek_bar);
		timerMenuBar = (RelativeLayout) findViewById(R.id.timer_menu_bar);
		gpuImage = new GPUImage(this);
		// GPUImage draws the camera preview into this GLSurfaceView. applyGpuFilter relies on
		// gpuImage having been set here.
		gpuImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));

		cameraCapabilities = new  CameraCapabilities(this);
		cameraController = new CameraController(this);
		
		
		switchCameraButton = findViewById(R.id.btn_swicth_camera);
		switchCameraButton.setOnClickListener(this);
		// The switch button only makes sense when both a front and a back camera exist, so it is
		// hidden otherwise.
		if(!cameraCapabilities.hasFrontCamera() || !cameraCapabilities.hasBackCamera()){
			switchCameraButton.setVisibility(View.GONE);
		}
		flashAvailable = this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		timerSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(cameraController != null){
			cameraController.openCamera(cameraFacing);
		}
	}


	@Override
	protected void onPause() {
		if(cameraController != null){
			// The camera is released before super.onPause so the device is freed whenever the
			// screen leaves the foreground.
			cameraController.releaseCamera();
		}
		super.onPause();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.btn_gallary:
			try{
			// This only flips the flag and the icon; the toast confirms the new state.
			if(continuousSelfieMode){
				continuousSelfieMode = false;
				galleryButton.setImageResource(R.drawable.notcontinue);
				Toast.makeText(ActivityCamera.this, "Continues Selfie Mode OFF", Toast.LENGTH_SHORT).show();
			}else{
				continuousSelfieMode = true;
				galleryButton.setImageResource(R.drawable.continueclick);
				Toast.makeText(ActivityCamera.this, "Continues Selfie Mode ON", Toast.LENGTH_SHORT).show();
			}
			}catch(Exception e){}
			break;
		case R.id.btn_timer:
			try{
			// A second tap on the timer button leaves timer mode and hides the delay bar. The
			// first tap shows the bar preset to 3.
			if (timerRunning)
			{
				timerRunning = false;
				timerMenuBar.setVisibility(View.GONE);
			}
			else
			{
				timerMenuBar.setVisibility(View.VISIBLE);
				timerRunning = true;
				timerSeekBar.setProgress(3);
				timerCounterText.setText("3");
				timerCounterText.setVisibility(View.VISIBLE);
				captureArmed = true;
				// A new Handler is bound to the UI thread's looper here, before the worker thread
				// starts, so work can be posted back to the UI thread.
				handler = new Handler();
				(new Thread(new TimerRunnable(ActivityCamera.this))).start();
			}
			}catch(Exception e){}
			break;
		case R.id.btn_take_photo:
			try{
			if (!timerRunning)
			{
				// With continuous-picture focus the lens is already tracking, so the shot is taken
				// at once; any other mode runs one autofocus pass first and hands the result to
				// FocusCallback.
				if (cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
					takePhoto();
				}else{
					cameraController.camera.autoFocus(new FocusCallback(this));
				}
			}
			else
			{					
				// On the first countdown countDownTimer is still null, so cancel throws. The catch
				// swallows this and skips the view resets in this block; a later tap cancels the
				// running countdown and restarts it.
				try {
					countDownTimer.cancel();
					fullscreenMaskView.setVisibility(View.GONE);
					timerCounterText.setVisibility(View.GONE);
					takePhotoButton.setImageResource(R.drawable.capture);
				} catch (Exception e) {
					e.printStackTrace();
				}
				takePhotoButton.setImageResource(R.drawable.snooze);
				// Tick length is 800 ms and the stored delay gets three extra ticks; with the
				// default delay of 8, the total is (8+3)*800 = 8800 ms, about eleven ticks.
				long captureTimeDelay = (getCaptureTimeDelay() + 3) * 800;
				countDownTimer = new CaptureCountDownTimer(this, captureTimeDelay, 800);
				countDownTimer.start();
			}
			}catch(Exception e){}
			break;
		case R.id.btn_flashlight:
			try{
			if(cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK){ //flash control only applies to the back camera

				Camera.Parameters parameters;
				parameters = cameraController.camera.getParameters();

				if(flashAvailable)		{
					// Each tap cycles the mode auto to off, off to on, and on back to auto.
					if(flashAutoMode){
						flashAutoMode = false;
						flashOnMode = false;
						flashOffMode = true;
					}
					else if(flashOnMode){
						flashAutoMode = true;
						flashOnMode = false;
						flashOffMode = false;
					}
					else if(flashOffMode){
						flashAutoMode = false;
						flashOnMode = true;
						flashOffMode = false;
					}

					flashlightButton = (ImageButton) findViewById(R.id.btn_flashlight);

					List<String> flashModes = null; 
					if(cameraController.camera!=null){
						parameters = cameraController.camera.getParameters();
						flashModes = parameters.getSupportedFlashModes();
					}
					// A mode is applied only if the camera lists it as supported. If it is not,
					// the flag has still advanced, but the icon and the camera's flash setting
					// stay as they were.
					if(flashAutoMode && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)){

						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);

						flashlightButton.setImageResource(R.drawable.flashauto);

					}
					else if(flashOnMode && flashModes.contains(Camera.Parameters.FLASH_MODE_ON)){
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
						flashlightButton.setImageResource(R.drawable.flashon);

					}else if(flashOffMode && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)){
						flashlightButton.setImageResource(R.drawable.flashoff);
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					}
				}
				// The parameters are written back even when no flash exists; in that case they are
				// the unchanged ones just read.
				cameraController.camera.setParameters(parameters);		
			}
			}catch(Exception e){}
			break;
		case R.id.btn_swicth_camera:
			try{
			if(switchCameraAllowed){
				switchCameraAllowed = false;
				cameraController.switchCamera();
			}
			}catch(Exception e){}
			break;
		case R.id.img_1:
			try{
			// Buttons map to list positions mostly as img_n to n-1; img_1 takes position 21 and
			// img_22 takes position 0.
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(21)));
			}catch(Exception e){}
			break;
		case R.id.img_2:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(1)));
			}catch(Exception e){}
			break;
		case R.id.img_3:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(2)));
			}catch(Exception e){}
			break;
		case R.id.img_4:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(3)));
			}catch(Exception e){}
			break;
		case R.id.img_5:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(4)));
			}catch(Exception e){}

			break;
		case R.id.img_6:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(5)));
			}catch(Exception e){}
			break;
		case R.id.img_7:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(6)));
			}catch(Exception e){}
			break;
		case R.id.img_8:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(7)));
			}catch(Exception e){}
			break;
		case R.id.img_9:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(8)));
			}catch(Exception e){}
			break;
		case R.id.img_10:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(9)));
			}catch(Exception e){}
			break;
		case R.id.img_11:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(10)));
			}catch(Exception e){}
			break;
		case R.id.img_12:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(11)));
			}catch(Exception e){}
			break;
		case R.id.img_13:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(12)));
			}catch(Exception e){}
			break;
		case R.id.img_14:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(13)));
			}catch(Exception e){}
			break;
		case R.id.img_15:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(14)));
			}catch(Exception e){}
			break;
		case R.id.img_16:
			try{
				applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(15)));
			}catch(Exception e){}
			break;
		case R.id.img_17:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(16)));
			}catch(Exception e){}
			break;
		case R.id.img_18:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(17)));
			}catch(Exception e){}
			break;
		case R.id.img_20:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(19)));
			}catch(Exception e){}
			break;
		case R.id.img_21:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(20)));
			}catch(Exception e){}
			break;
		case R.id.img_22:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(0)));
			}catch(Exception e){}
			break;
		case R.id.img_23:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(22)));
			}catch(Exception e){}
			break;
		case R.id.img_24:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(23)));
			}catch(Exception e){}
			break;
		case R.id.img_25:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(24)));
			}catch(Exception e){}
			break;
		case R.id.img_26:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(25)));
			}catch(Exception e){}
			break;
		case R.id.img_27:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(26)));
			}catch(Exception e){}
			break;
		case R.id.img_29:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(27)));
			}catch(Exception e){}
			break;
		case R.id.img_30:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(28)));
			}catch(Exception e){}
			break;
		case R.id.img_31:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(29)));
			}catch(Exception e){}
			break;
		case R.id.img_32:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(30)));
			}catch(Exception e){}
			break;
		case R.id.img_33:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(31)));
			if (filterIntensity != null)
			{
				// The adjust(100) call runs right after the filter is applied. If applyGpuFilter
				// kept the previous filter because the class matched, the existing intensity
				// object is adjusted instead.
				filterIntensity.adjust(100);
			}
			}catch(Exception e){}
			break;
		case R.id.img_34:
			try{
			applyGpuFilter(FilterFactory.createFilter(this, FilterMap.filters.get(32)));
			if (filterIntensity != null)
			{
				filterIntensity.adjust(100);
			}
			}catch(Exception e){}
			break;
		}
	}
	/**
	 * Sorts the caller's list in place with SizeComparator, then returns the first size in that
	 * order that is wider than minimumWidth and close to 4:3, or null when none qualifies. The
	 * width test is strict, so with 800 an 800x600 size is skipped, while 1280x960 is accepted.
	 */
	public Camera.Size chooseSize(List<Camera.Size> sizes, int minimumWidth) {
		this.sizeComparator = new SizeComparator(this);
		Collections.sort(sizes, sizeComparator);

		int i = 0;
		for (Camera.Size size : sizes) {
			if (size.width > minimumWidth){
				// The counter keeps rising past every rejected size; if the loop never breaks, it
				// ends equal to sizes.size() and null is returned.
				if(isAspectRatioClose(size,1.33f)){
					break;
				}
			}
			i++;
		}

		return i < sizes.size() ? sizes.get(i) : null;
	}
	/**
	 * The ratio is width divided by height with a 0.2 tolerance either side of the target. For
	 * 640x480 the ratio is 1.333, which passes against 1.33; for 1280x720 it is 1.778, which
	 * misses by 0.448 and fails.
	 */
	public boolean isAspectRatioClose(Camera.Size size, float targetRatio) {
		float ratio = (float)size.width/size.height;
		return (Math.abs(ratio - targetRatio) <= 0.2);
	}

	/**
	 * Picks a picture size of at least 800 px width near 4:3, keeping the camera's current size
	 * when none fits, and then fires the capture. Any failure, including a missing camera, shows a
	 * toast instead of propagating.
	 */
	final void takePhoto(){
		try{
			Camera.Parameters params = cameraController.camera.getParameters();
	        Camera.Size chosenSize = chooseSize(cameraController.camera.getParameters().getSupportedPictureSizes(),800);
			if (chosenSize != null)
	            params.setPictureSize(chosenSize.width, chosenSize.height);
	        // setRotation asks the camera to rotate the JPEG, or tag its orientation, by 90
	        // degrees.
	        params.setRotation(90);
			cameraController.camera.setParameters(params);
			
			// The supported sizes are logged again after setParameters, which is useful when
			// checking what chooseSize had to pick from.
			for(Camera.Size sizes : cameraController.camera.getParameters().getSupportedPictureSizes())
			{
				Log.i("ASDF", "Supported: " + sizes.width + "x" + sizes.height);
			}
			
		// No shutter or raw callback is given; only the JPEG data reaches PictureCallback.
		cameraController.camera.takePicture(null, null, new PictureCallback(this));
		}catch(Exception e){
			Toast.makeText(ActivityCamera.this, "Could not take the picture", Toast.LENGTH_SHORT).show();
		}
	}

	//MIRROR AND ROTATE THE FRONT FACING CAMERA IMAGE
	protected Bitmap flipAndRotate(Bitmap b) {
	    // The transform is a mirror, then a 270-degree turn, then the same mirror again. The two
	    // mirrors cancel, so the net effect is a 90-degree rotation with no flip; a 640x480 bitmap
	    // comes out 480x640.
	    Matrix matrix = new Matrix();
	    matrix.setScale(-1, 1);
	    matrix.postRotate(270);
	    matrix.postScale(-1, 1);
	    // The result is published through SelfieApplication's static fields, with the pending flag
	    // set first, so other code can pick up the oriented bitmap from there.
	    SelfieApplication.isOrientationPending = true;
	      SelfieApplication.orientedBitmap=b;
	      SelfieApplication.orientedBitmap =
					Bitmap.createBitmap(SelfieApplication.orientedBitmap, 0, 0,
							SelfieApplication.orientedBitmap.getWidth(),
							SelfieApplication.orientedBitmap.getHeight(), matrix, true);
	    return SelfieApplication.orientedBitmap;
	}

	/**
	 * Builds a timestamped path under the public Pictures directory in a folder named by
	 * SelfieApplication.appTitle. Type 1 gives a .jpg path and type 2 gives an .mp4 path; any
	 * other type, or a folder that cannot be created, returns null. The file itself is not created
	 * here.
	 */
	@SuppressLint("SimpleDateFormat")
	static File createOutputFile(int type) {
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 
				SelfieApplication.appTitle);
		// Create the storage directory if it does not exist
		if (! mediaStorageDir.exists()){
			if (! mediaStorageDir.mkdirs()){
				Log.d(SelfieApplication.appTitle, "failed to create directory");
				return null;
			}
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = null;
		// The timestamp has one-second resolution, so two calls in the same second return the same
		// path.
		if(type == 1){
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		}else if(type == 2){
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_"+ timeStamp + ".mp4");
		}
		return mediaFile;
	}

	//MAIN FUNCTION FOR APPLYING GPUIMAGES FILTERS
	private void applyGpuFilter(final GPUImageFilter f) {
		// The filter is replaced only when none is set yet or the new filter is of a different
		// class. A same-class request, even if configured differently, is ignored and keeps the
		// old FilterIntensity. A null argument never replaces an existing filter.
		if (gpuFilter == null || (f != null && !gpuFilter.getClass().equals(f.getClass()))) {
			gpuFilter = f;
			gpuImage.setFilter(gpuFilter);
			filterIntensity = new FilterIntensity(gpuFilter);
		}
	}
	/**
	 * Reads the delay stored under the key "getCaptureTimeDelay". A missing key, or a stored -1,
	 * yields the default 8, which is then written back so later reads find it.
	 */
	public int getCaptureTimeDelay(){
		int captureTimeDelay = 8;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		if(sharedPref != null){
			captureTimeDelay = sharedPref.getInt("getCaptureTimeDelay", -1);
			if(captureTimeDelay == -1){
				captureTimeDelay = 8;
				sharedPref.edit().putInt("getCaptureTimeDelay", 8).commit();
			}
		}
		return captureTimeDelay;
	}

	/**
	 * Restores the capture icon, then shoots at once under continuous focus or starts an autofocus
	 * pass handled by FocusRetryCallback. The mask is hidden on the direct path and on any
	 * exception, so the screen is not left covered.
	 */
	public void captureAfterFocus(){
		takePhotoButton.setImageResource(R.drawable.capture);
		try{
			if (cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
				takePhoto();
				fullscreenMaskView.setVisibility(View.GONE);
			}else{
				cameraController.camera.autoFocus(new FocusRetryCallback(this));
			}
		}catch(Exception e){
			fullscreenMaskView.setVisibility(View.GONE);
		}
	}
	/**
	 * The delay is written with commit, which saves synchronously, so the next getCaptureTimeDelay
	 * call sees the new value.
	 */
	public void setCaptureTimeDelay(int captureTimeDelay){
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		if(sharedPref != null){
			sharedPref.edit().putInt("getCaptureTimeDelay",captureTimeDelay).commit();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	        int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    // Only the first result is checked, since just the camera permission is requested. An
	    // empty array, which happens when the request is interrupted, is treated as a denial.
	    if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
	    	showPermissionDialog();
	    }else{
	    	// recreate reruns onCreate, where the permission check now passes and the full setup
	    	// runs.
	    	recreate();
	    }
	}
	/**
	 * A full-screen dialog with a transparent background and two buttons, whose click handlers
	 * receive this activity and the dialog.
	 */
	private void showPermissionDialog(){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen); 
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			
		// Touches outside the dialog do not dismiss it, so the user has to choose one of its two
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		
		final Button laterButton = (Button) dialog.findViewById(R.id.later);
		final Button nowButton = (Button) dialog.findViewById(R.id.now);
		
		laterButton.setOnClickListener(new DismissClickListener(this,dialog));
		nowButton.setOnClickListener(new GrantClickListener(this,dialog));
		
		dialog.show();
	}
	
	/**
	 * Below API 23 the permission is granted at install time, so true is returned. On newer
	 * versions, when the permission is missing, the request is started with request code 1 and
	 * false is returned so onCreate skips setup until onRequestPermissionsResult calls recreate.
	 */
	@SuppressLint("NewApi")
	public boolean checkCameraPermission(){
		if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            	requestPermissions(new String[]{Manifest.permission.CAMERA},1);
            	return false;
            }else{
            	return true;
            }
        }else{
        	return true;
        }
	}
}
