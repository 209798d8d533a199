/*
 * Lets the user trace a freehand outline over a picture and cut that region out. onCreate takes
 * the bitmap from ImageStore.bitmap and resizes it in 10% steps so it fits the screen above a 60
 * dp band. setupCropView then hosts a FreeCropView of that exact size, and the traced points are
 * read from the static FreeCropView.points list. Done turns those points into a blurred-edge mask
 * in applyCrop, shows the result in resultimage, and schedules CropFinishTask 800 ms later behind
 * a progress dialog. Rotate and reset rebuild the crop view around the current bmp.
 */
package pelvivo.coffeemugeditor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pelvivo.coffeemugeditor.R;
import pelvivo.coffeemugeditor.subfile.FreeCropView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import unnamed.CropFinishTask;
import unnamed.ImageStore;

public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Working bitmap: first the source image, then its screen-fitted copy, then each rotated copy;
     * setupCropView and applyCrop both read this field.
     */
    public Bitmap bmp;
    public ImageView resultimage;
    public int screenWidth, screenHeight;

    public ProgressDialog progressDialog;

    /**
     * Fitted image size in pixels, computed in onCreate; rotations don't update these.
     */
    public int mImageWidth, mImageHeight;


    public FreeCropView cropNew;
    public RelativeLayout cropContainer;
    public LinearLayout reset, done, rotate;

    public RelativeLayout closeview, rootRelative;

    /**
     * Rotation step in degrees; the rotate button sets it to 90 before each turn.
     */
    public int stat = 0;

    public TextView tv_reset, tv_done, tv_rotate;
    public ImageView iv_reset, iv_done, iv_rotate;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdView adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container1);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // ImageStore.bitmap must be set before this activity starts; a null here fails at
        // bmp.getWidth() below.
        bmp = ImageStore.bitmap;

        closeview = (RelativeLayout) findViewById(R.id.closeView);
        closeview.setOnClickListener(this);

        cropContainer = (RelativeLayout) findViewById(R.id.crop_it);
        reset = (LinearLayout) findViewById(R.id.reset);
        reset.setOnClickListener(this);
        done = (LinearLayout) findViewById(R.id.done);
        done.setOnClickListener(this);
        ImageView show = (ImageView) findViewById(R.id.show);
        resultimage = (ImageView) findViewById(R.id.our_image);
        rotate = (LinearLayout) findViewById(R.id.rotate);
        rotate.setOnClickListener(this);

        rootRelative = (RelativeLayout) findViewById(R.id.rootRelative);
        // Kept hidden until Done makes it visible; the Snackbar shown on Done is attached to it.
        rootRelative.setVisibility(View.INVISIBLE);


        tv_reset = (TextView) findViewById(R.id.tv_reset);
        iv_reset = (ImageView) findViewById(R.id.iv_reset);


        tv_done = (TextView) findViewById(R.id.tv_done);
        iv_done = (ImageView) findViewById(R.id.iv_done);


        tv_rotate = (TextView) findViewById(R.id.tv_rotate);
        iv_rotate = (ImageView) findViewById(R.id.iv_rotate);

        applyWhiteTint();


        mImageWidth = bmp.getWidth();
        mImageHeight = bmp.getHeight();

        DisplayMetrics displayMatrix = getResources().getDisplayMetrics();
        screenWidth = displayMatrix.widthPixels;
        screenHeight = displayMatrix.heightPixels;


        // Density converts dp to pixels: at 2.75 the 60 dp band is (int)165.0 = 165 px, and the
        // width margin is (int)2.75 = 2 px.
        float scale = getResources().getDisplayMetrics().density;
        int SOFTKEY_HEIGHT = 60;
        int SOFTKEY_HEIGHT_PX = (int) (SOFTKEY_HEIGHT * scale);
        // Grow a small image up to the screen, or shrink a large one until it fits
        if (mImageWidth < screenWidth - (int) scale && mImageHeight < screenHeight - SOFTKEY_HEIGHT_PX) {
            // Each step multiplies both sides by 1.1 and truncates, e.g. 500x400 to 550x440 to
            // 605x484, so the ratio holds to within a pixel. The loop stops before a step that
            // would take either side to its limit.
            while ((int) (mImageWidth * 1.1) < screenWidth - (int) scale - 20 && (int) (mImageHeight * 1.1) < screenHeight - SOFTKEY_HEIGHT_PX) {
                mImageWidth = (int) (mImageWidth * 1.1);
                mImageHeight = (int) (mImageHeight * 1.1);
                System.out.println("mImageWidth" + mImageWidth + "mImageHeight" + mImageHeight);
            }
            // Filtering smooths the enlarged pixels; the result replaces bmp at the grown size.
            bmp = Bitmap.createScaledBitmap(bmp, mImageWidth, mImageHeight, true);
            System.out.println("mImageWidth" + mImageWidth + "mImageHeight" + mImageHeight);
        } else {
            // Shrink branch, e.g. a 2000x1500 image on a 1080x2160 screen at density 2.75 (limits
            // 1078 and 1995): six steps give 1800x1350, 1620x1215, 1458x1093, 1312x983, 1180x884
            // and 1062x795, which fits.
            while (mImageWidth > screenWidth - (int) scale || mImageHeight > screenHeight - SOFTKEY_HEIGHT_PX) {
                mImageWidth = (int) (mImageWidth * 0.9);
                mImageHeight = (int) (mImageHeight * 0.9);
                System.out.println("mImageWidth" + mImageWidth + "mImageHeight" + mImageHeight);
            }
            bmp = Bitmap.createScaledBitmap(bmp, mImageWidth, mImageHeight, true);
            System.out.println("mImageWidth" + mImageWidth + "mImageHeight" + mImageHeight);
        }

        setupCropView();
    }

    /**
     * Resets the three toolbar icons and labels to the white color resource; the reset, done and
     * rotate handlers call it first.
     */
    public final void applyWhiteTint() {
        iv_reset.setColorFilter(getResources().getColor(R.color.colorWhite));
        tv_reset.setTextColor(getResources().getColor(R.color.colorWhite));

        iv_rotate.setColorFilter(getResources().getColor(R.color.colorWhite));
        tv_rotate.setTextColor(getResources().getColor(R.color.colorWhite));

        iv_done.setColorFilter(getResources().getColor(R.color.colorWhite));
        tv_done.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    /**
     * The container takes bmp's exact size before a new FreeCropView is built for bmp. applyCrop
     * later draws the traced points and bmp from the origin of one canvas, so the two line up only
     * while the view and the bitmap share that size.
     */
    public final void setupCropView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();

        layoutParams.height = bmp.getHeight();
        layoutParams.width = bmp.getWidth();

        cropContainer.setLayoutParams(layoutParams);

        cropNew = new FreeCropView(this, bmp);

        // Dropping the previous FreeCropView means reset and rotate leave only one crop view in
        // the container.
        cropContainer.removeAllViews();
        cropContainer.addView(cropNew);
    }


    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, since a zero width or height makes createBitmap throw IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    @Override
    public void onBackPressed() {
        // Back starts MainActivity anew and finishes this screen, so the current crop state is
        // discarded.
        Intent intent = new Intent(FreeCropActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.reset:
                applyWhiteTint();
                iv_reset.setColorFilter(getResources().getColor(R.color.colorWhite));
                tv_reset.setTextColor(getResources().getColor(R.color.colorWhite));

                resultimage.setImageBitmap(null);
                setupCropView();
                break;

            case R.id.done:
                applyWhiteTint();

                iv_done.setColorFilter(getResources().getColor(R.color.colorWhite));
                tv_done.setTextColor(getResources().getColor(R.color.colorWhite));
                rootRelative.setVisibility(View.VISIBLE);
                // An empty point list means nothing was traced; returning here keeps applyCrop
                // from calling get(0) on it.
                if (FreeCropView.points.size() == 0) {
                    Snackbar snackbar = Snackbar.make(rootRelative, "Please Crop it", Snackbar.LENGTH_SHORT);
                    TextView t = snackbar.getView().findViewById(R.id.snackbar_text);
                    t.setTextColor(Color.WHITE);

                    snackbar.show();
                    return;
                }
                System.out.println("boolean_value" + true);
                applyCrop(true);
                progressDialog = ProgressDialog.show(this, "Please Wait", "Image Cropping");
                // A Handler created here on the main thread posts to the main looper, so
                // CropFinishTask runs on the UI thread about 800 ms later while the dialog is
                // showing.
                new Handler().postDelayed(new CropFinishTask(this), 800);
                break;

            case R.id.rotate:
                applyWhiteTint();

                iv_rotate.setColorFilter(getResources().getColor(R.color.colorWhite));
                tv_rotate.setTextColor(getResources().getColor(R.color.colorWhite));
                // Because bmp is replaced by the rotated copy, each press adds another 90 degrees:
                // a 600x400 bitmap becomes 400x600, then 600x400 upside down. The sides are not
                // refitted to the screen; setupCropView only resizes the container to the swapped
                // size.
                stat = 90;

                Bitmap mBitmap = bmp;
                float degree = stat;

                //create a matrix object
                Matrix matrix = new Matrix();
                matrix.postRotate(degree); // rotate by 90 degrees

                //create a bitmap rotated
                Bitmap newBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                bmp = newBitmap;

                resultimage.setImageBitmap(null);
                setupCropView();
                break;


            case R.id.closeView:

                closeview.setVisibility(View.GONE);
                break;
        }

    }


    public void applyCrop(boolean in) {
        System.out.println("ImageCrop=-=-=-=-=-");
        // The result bitmap is screen-sized; bmp is drawn at its top-left, and everything outside
        // the mask stays transparent.
        Bitmap mutableBitmap = Bitmap.createBitmap(screenWidth, screenHeight, bmp.getConfig());
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();

        float f = 40f;
        // The 40 px NORMAL blur feathers the mask's edge, so the cut fades out over roughly that
        // radius instead of ending on a hard line.
        paint.setMaskFilter(new BlurMaskFilter(f, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        // The contour starts at the first traced point.
        Path path = new Path();
        path.moveTo(FreeCropView.points.get(0).x, FreeCropView.points.get(0).y);
        for (int i = 0; i < FreeCropView.points.size(); i++) {
            path.lineTo(FreeCropView.points.get(i).x, FreeCropView.points.get(i).y);
        }
        System.out.println("points" + FreeCropView.points.size());

        // Paint's default FILL style fills the region the traced line encloses and implicitly
        // closes it back to the first point; this alpha shape is the mask.
        canvas.drawPath(path, paint);


        // SRC_IN keeps bmp only where the mask has alpha, meaning the traced region, while SRC_OUT
        // keeps only what lies outside it. The xfermode is set after the path is drawn so that the
        // mask itself draws normally.
        if (in) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
        resultimage.setImageBitmap(mutableBitmap);

    }


}
