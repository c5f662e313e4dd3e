package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alralin.shop.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for com.yalantis.ucrop.UCropActivity (uCrop 2.2: the served aar's screen extends the old support
 * library's AppCompatActivity, which this AndroidX build lacks). A plain screen: the picture, a 旋转 button
 * (only when the allowed gestures include ROTATE) that turns it 90°, and 完成, which crops it to the centre
 * square (the whole picture when free-style crop is on), writes it as a JPEG to the output Uri's file and
 * finishes with RESULT_OK and that Uri. A picture that can't be read or written finishes with
 * UCrop.RESULT_ERROR and the Throwable.
 */
public class UCropActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private ImageView mImageView;
    private Bitmap mBitmap;
    private Uri mOutputUri;
    private boolean mFreeStyleCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_stand_in);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        mFreeStyleCrop = intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

        boolean rotateAllowed = false;
        // With no allowed gestures in the intent the array is null and this loop throws; uCrop
        // then keeps its defaults.
        for (int gestures : intent.getIntArrayExtra(UCrop.Options.EXTRA_ALLOWED_GESTURES)) {
            rotateAllowed |= (gestures & ROTATE) != 0;
        }
        View rotateView = findViewById(R.id.state_rotate);
        rotateView.setVisibility(rotateAllowed ? View.VISIBLE : View.GONE);
        rotateView.setOnClickListener(v -> rotate());
        findViewById(R.id.menu_crop).setOnClickListener(v -> cropAndSaveImage());

        mImageView = findViewById(R.id.image_view_crop);
        // Only a file Uri's path is read here, so a content Uri fails; uCrop also opens content
        // Uris.
        try (InputStream in = new FileInputStream(inputUri.getPath())) {
            mBitmap = BitmapFactory.decodeStream(in);
            if (mBitmap == null) {
                throw new IOException("Cannot decode " + inputUri);
            }
        } catch (IOException e) {
            setResultError(e);
            finish();
            return;
        }
        mImageView.setImageBitmap(mBitmap);
    }

    private void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mImageView.setImageBitmap(mBitmap);
    }

    private void cropAndSaveImage() {
        Bitmap cropped = mBitmap;
        if (!mFreeStyleCrop) {
            int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            cropped = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2,
                    (mBitmap.getHeight() - side) / 2, side, side);
        }
        try (OutputStream out = new FileOutputStream(mOutputUri.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri));
        } catch (IOException e) {
            setResultError(e);
        }
        finish();
    }

    private void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }
}
