// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

import android.graphics.drawable.Drawable;

public class AdImage {
    public final Drawable drawable;

    public AdImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
