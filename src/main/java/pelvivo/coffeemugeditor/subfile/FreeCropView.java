/*
 * Records a freehand outline. Each touch event adds its coordinates to the static points list and
 * extends path, then onDraw paints the bitmap with the path on top. Because points is static,
 * other code reads the outline without holding the view.
 */
package pelvivo.coffeemugeditor.subfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the bitmap at (0,0) and the outline the finger traces over it. The traced points are kept
 * in the static list points, which a new view empties.
 */
public class FreeCropView extends View {
    public static ArrayList<Point> points = new ArrayList<>();
    public Bitmap bitmap;
    public Paint paint = new Paint();
    public Path path = new Path();

    public FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // Replacing the static list means each newly built view starts with an empty outline, even
        // if an older view is still alive.
        points = new ArrayList<>();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn at the top-left with no scaling, so touch coordinates line up one to one with
        // bitmap pixels.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action is recorded, whether down, move or up. Coordinates are truncated to whole
        // pixels, so 12.8 becomes 12.
        Point point = new Point((int) event.getX(), (int) event.getY());
        // The first point starts the path; each later point adds a straight segment from the
        // previous one.
        if (points.isEmpty()) {
            path.moveTo(point.x, point.y);
        } else {
            path.lineTo(point.x, point.y);
        }
        points.add(point);
        invalidate();
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
