// Stand-in for the Baidu Map SDK's MapView: a plain view holding a BaiduMap; it draws the markers, shows the info window and turns taps into marker or map clicks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(240, 237, 229));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Pausing and resuming do nothing in this stub, while the SDK pauses and resumes its map
     * rendering.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /** A tap (press and release) goes to the marker nearest to it, or else to the map. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No gesture pans or zooms the map in this stub, unlike the SDK's MapView: every finger
        // lift counts as a tap, even one that ends a drag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tap(new Point((int) event.getX(), (int) event.getY()));
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }

    /** The info window's view stands centred above its point, raised by its y offset. */
    void placeInfoWindow() {
        InfoWindow window = map.infoWindow;
        if (window != null) {
            Point point = map.getProjection().toScreenLocation(window.position);
            window.view.setTranslationX(point.x - window.view.getWidth() / 2f);
            window.view.setTranslationY(point.y + window.yOffset - window.view.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        float density = getResources().getDisplayMetrics().density;
        List<Marker> markers = new ArrayList<>(map.markers);
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.zIndex - b.zIndex;
            }
        });
        paint.setColor(Color.RED);
        for (Marker marker : markers) {
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap(getResources());
            if (bitmap == null) {
                canvas.drawCircle(point.x, point.y, 6 * density, paint);
            } else {
                canvas.drawBitmap(bitmap, point.x - marker.anchorX * bitmap.getWidth(),
                        point.y - marker.anchorY * bitmap.getHeight(), null);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            Point point = projection.toScreenLocation(map.myLocationData.position);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(point.x, point.y, 5 * density, paint);
        }
    }
}
