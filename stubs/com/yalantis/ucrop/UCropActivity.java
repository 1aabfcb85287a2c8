// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): crops at once without showing anything.
// It decodes the source image, cuts the centred largest part with the requested aspect ratio, scales it down to
// the maximum size, writes it as PNG to the output uri and returns RESULT_OK with the output uri; if the source
// cannot be read or the output written, it returns RESULT_CANCELED. file: uris are read and written as files.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try (InputStream in = "file".equals(input.getScheme()) ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input);
             OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null) {
                throw new IOException("not an image: " + input);
            }
            int width = source.getWidth(), height = source.getHeight();
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min((float) intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width) / width,
                    (float) intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height) / height));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
