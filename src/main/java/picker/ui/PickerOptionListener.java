/*
 * Acts on the item chosen in an image-source dialog. Item 0 takes a photo through the observer's
 * camera launcher, item 1 picks any image through its gallery launcher, and item 2 has the host,
 * which must then be a GalleryCameraActivity, launch its own camera with its stored uri.
 */
package picker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import io.kredibel.picker.PickerObserver;

import lib.main.gemini.activity.GalleryCameraActivity;

public final class PickerOptionListener implements DialogInterface.OnClickListener
{
   public final PickerObserver observer;

   public final BaseActivity host;

   public PickerOptionListener(PickerObserver observer, BaseActivity host)
   {
      this.observer = observer;

      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      if (which == 0)
      {
         observer.host = host;

         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

         observer.cameraLauncher.launch(intent);
      }

      else if (which == 1)
      {
         observer.host = host;

         observer.galleryLauncher.launch("image/*");
      }

      else if (which == 2) ((GalleryCameraActivity)host).launchCamera(((GalleryCameraActivity)host).cameraUri);
   }
}
