/*
 * Shows a grid of saved image files from one folder on external storage, and opens a tapped image
 * in a full-screen dialog. onCreate empties and refills the static imagePaths list and hands it to
 * GallaryAdapter for the grid. The item-click listener stores the tapped index in the static
 * position, then calls showImageDialog, which reads both statics. A banner ad is added to the
 * screen, and Back or the back icon restarts MainActivity in a cleared task.
 */
package pelvivo.coffeemugeditor.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import pelvivo.coffeemugeditor.Adapter.GallaryAdapter;
import pelvivo.coffeemugeditor.R;

import com.facebook.ads.AdSize;

import java.io.File;
import java.util.ArrayList;

public class My_Creation extends AppCompatActivity {
    /**
     * Index into imagePaths of the last tapped grid cell. It is static, so every instance shares
     * it, and it must be set before showImageDialog runs.
     */
    public static int position = 0;
    public GallaryAdapter adapter;
    public ImageView back;
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public GridView gridView1;

    /**
     * Builds a translucent, untitled, full-screen dialog sized to the display's pixel width and
     * height, and shows imagePaths[position] in it; touching outside closes it. position must be a
     * valid index, or get throws.
     */
    public final void showImageDialog() {
        Dialog settingsDialog = new Dialog(this, android.R.style.Theme_Translucent);
        final ImageView ivImage;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        settingsDialog.setContentView(R.layout.activity_full_screen_view);
        settingsDialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        settingsDialog.setCanceledOnTouchOutside(true);
        ivImage = (ImageView) settingsDialog.findViewById(R.id.iv_image);
        ivImage.setImageURI(Uri.parse(imagePaths.get(position)));
        settingsDialog.show();
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(My_Creation.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so MainActivity starts as the
        // only screen and Back from there does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my__creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(My_Creation.this, getResources().getString(R.string.fb_banner),
                AdSize.BANNER_HEIGHT_50);
        ((LinearLayout)findViewById(R.id.banner_container1)).addView(adView);
        adView.loadAd();



        gridView1 = (GridView) findViewById(R.id.lv_my_creation);

        adapter = new GallaryAdapter(this, imagePaths);

        // The list is static and outlives the activity, so it is emptied before each rescan;
        // otherwise every onCreate would append duplicates.
        imagePaths.clear();

        File f = new File(Environment.getExternalStorageDirectory().getPath()+ "/Coffee Muge Eitor/");
        // listFiles returns null when the folder is missing or unreadable, which the else branch
        // reports.
        File[] files = f.listFiles();

        if (files != null) {
            // Walks the array from last to first: for [a, b, c] the list receives c, b, a, the
            // reverse of the order listFiles returned.
            for (int i = files.length; --i >= 0; ) {
                String filePath = files[i].toString();
                File file = new File(filePath);
                // Files of 1024 bytes or less are skipped.
                if (file.length() > 1024) {

                    // The extension test is a case-sensitive substring match on the whole path, so
                    // "x.jpg" and "x.jpeg" pass while "x.JPG" does not.
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {

                        imagePaths.add(filePath);
                    }

                }
                System.out.println(filePath);

            }
        } else {
            System.out.println("Empty Folder");
        }
        gridView1.setAdapter(adapter);

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.getItemId(position);
                // The parameter shadows the static field, hence the class-qualified assignment
                // that showImageDialog then reads.
                My_Creation.position = position;
                showImageDialog();
            }
        });
    }
}
