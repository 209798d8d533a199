/*
 * Backs a grid of saved images. Each position maps to one path string in imagePaths, and each cell
 * is a square ImageView that loads that path as a URI. The list is kept by reference, so the
 * owner's later changes show once the grid is notified.
 */
package pelvivo.coffeemugeditor.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A grid cell per saved image path, showing that image.
 */
public class GallaryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> imagePaths;

    public GallaryAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public int getCount() {
        return imagePaths.size();
    }

    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an image only while the list
        // order is unchanged.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: every call, including while scrolling, builds a new ImageView
        // and loads the image again.
        ImageView imageView = new ImageView(context);
        // 100 dp in pixels, truncated by the cast: density 2.0 gives 200 px and density 1.5 gives
        // 150 px.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(Uri.parse(imagePaths.get(position)));
        return imageView;
    }
}
