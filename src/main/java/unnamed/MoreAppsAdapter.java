/*
 * Fills a list or grid with one cell per app by reading three parallel lists at the same index.
 * names gives the count and each cell's label, urls is what getItem returns, and images holds the
 * address each cell's icon is fetched from. Each getView call sets the label at once, then
 * downloads the icon on a background thread and posts it back to the view, so the text appears
 * before the icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import pelvivo.coffeemugeditor.R;

/**
 * A grid cell per app: its icon, loaded from app_img, and its name.
 */
public class MoreAppsAdapter extends BaseAdapter {
    public Context context;
    /**
     * All three lists are indexed by the same position, so urls and images need at least as many
     * entries as names; if either is shorter, getItem or getView throws IndexOutOfBoundsException.
     */
    public ArrayList<String> urls, images, names;

    public MoreAppsAdapter(Context context, ArrayList<String> urls, ArrayList<String> images, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.images = images;
        this.names = names;
    }

    public int getCount() {
        // The count comes from names alone; the other lists are never checked against it.
        return names.size();
    }

    public Object getItem(int position) {
        return urls.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_app_item, parent, false);
        ((TextView) view.findViewById(R.id.app_name)).setText(names.get(position));
        final ImageView icon = (ImageView) view.findViewById(R.id.app_icon);
        // Copied into a final local so the anonymous Runnable below can capture it.
        final String imageUrl = images.get(position);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(imageUrl).openStream();
                    // decodeStream returns null for bytes it cannot decode, and setImageBitmap
                    // then receives null.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Views may only be changed on the UI thread, so the bitmap is handed over
                    // through post instead of being set from this worker thread.
                    icon.post(new Runnable() {
                        @Override
                        public void run() {
                            icon.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, such as a malformed URL or a network error, is only printed,
                    // and the cell is left without the downloaded icon.
                    e.printStackTrace();
                }
            }
        }).start();
        // Returned straight away, while the icon download may still be running.
        return view;
    }
}
