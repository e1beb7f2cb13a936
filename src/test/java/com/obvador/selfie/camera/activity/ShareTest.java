package com.obvador.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.obvador.selfie.camera.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/* The share screen, after Done in the editor */
public class ShareTest extends HostTest {

	@Test
	public void showsRotatesSharesDeletesAndGoesBackToTheEditor() {
		ActivityGallery editor = editor();
		click(editor, R.id.btn_done_apply);
		ShadowLooper.idleMainLooper();
		// Peeking leaves the intent queued for next(), and it is kept to open fresh share screens
		// later.
		Intent opened = shadowOf(editor).peekNextStartedActivity();
		Activity_Share share = next(editor, Activity_Share.class);
		ImageView photo = (ImageView) share.findViewById(R.id.img_share);
		// The photo is 60x40; each rotation swaps its width and height.
		assertEquals(60, shown(photo).getWidth());
		assertTrue(share.imageFile.exists());

		click(share, R.id.btn_share_rotate);
		assertEquals(40, shown(photo).getWidth());
		click(share, R.id.btn_share_rotate);
		assertEquals(60, shown(photo).getWidth());
		click(share, R.id.btn_share_rotate);
		assertEquals(40, shown(photo).getWidth());
		// Three quarter turns make 270 degrees, so the photo is still portrait and the screen
		// counts as rotated.
		assertTrue(share.rotated);

		click(share, R.id.btn_share);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		Bitmap sent = BitmapFactory.decodeFile(new File(stream.getPath()).getPath());
		assertNotNull(sent);
		// The shared file holds the rotated photo, so it is taller than it is wide.
		assertTrue(sent.getWidth() < sent.getHeight());

		click(share, R.id.btn_share_back);
		next(share, ActivityGallery.class);
		assertTrue(share.isFinishing());
		// Back hands the rotated photo to the editor.
		assertTrue(SelfieApplication.photoBitmap.getWidth() < SelfieApplication.photoBitmap.getHeight());

		// A fresh screen that was never rotated gives back the photo at its 60 width.
		Activity_Share unrotated = Robolectric.buildActivity(Activity_Share.class, opened).setup().get();
		click(unrotated, R.id.btn_share_back);
		next(unrotated, ActivityGallery.class);
		assertEquals(60, SelfieApplication.photoBitmap.getWidth());

		Activity_Share deleting = Robolectric.buildActivity(Activity_Share.class, opened).setup().get();
		click(deleting, R.id.btn_share_delete);
		// No must keep both the file and the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
		assertTrue(deleting.imageFile.exists());
		assertFalse(deleting.isFinishing());
		click(deleting, R.id.btn_share_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertFalse(deleting.imageFile.exists());
		assertTrue(deleting.isFinishing());

		Activity_Share closing = Robolectric.buildActivity(Activity_Share.class, opened).setup().get();
		click(closing, R.id.btn_share_close);
		assertTrue(closing.isFinishing());
	}
}
