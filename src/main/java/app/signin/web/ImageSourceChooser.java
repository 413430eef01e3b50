/*
 * Shows a chooser dialog with two items for the fragment. The first item calls takePhoto, which
 * stores a file name based on the current time on the fragment and then starts the camera. The
 * second item starts a gallery pick. Both launch through the fragment's startActivityForResult, so
 * each result comes back to that fragment under its request code.
 */
package app.signin.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The granted path of the page's file chooser: the user takes a photo (request 10001) or picks an image (request
 * 10000); cancelling answers the page with nothing.
 */
public class ImageSourceChooser implements Runnable {
    public final SignFuliFragment signFuliFragment;

    public ImageSourceChooser(SignFuliFragment signFuliFragment) {
        this.signFuliFragment = signFuliFragment;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(signFuliFragment.requireContext())
                .setItems(new String[]{"\u62cd\u7167", "\u4ece\u76f8\u518c\u9009\u62e9"}, (dialog, which) -> {
                    // which is the index of the tapped item: 0 is the first label, and any other
                    // value is the second.
                    if (which == 0) {
                        takePhoto();
                    } else {
                        signFuliFragment.startActivityForResult(
                                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10000);
                    }
                })
                .setOnCancelListener(dialog -> new CallbackResetRunnable(signFuliFragment).run())
                .show();
    }

    private void takePhoto() {
        Context context = signFuliFragment.requireContext();
        // The name is stored on the fragment, so it outlives this method. Its leading slash lets
        // it be appended straight to the storage root path. The millisecond timestamp gives a new
        // name on each call.
        signFuliFragment.cameraFileName = "/IMG_" + System.currentTimeMillis() + ".jpg";
        File photo = new File(Environment.getExternalStorageDirectory() + signFuliFragment.cameraFileName);
        // The camera app receives a content URI from the FileProvider registered under the package
        // name plus ".fileprovider", not a raw file path. The flag below grants it write access to
        // that URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        signFuliFragment.startActivityForResult(intent, 10001);
    }
}
