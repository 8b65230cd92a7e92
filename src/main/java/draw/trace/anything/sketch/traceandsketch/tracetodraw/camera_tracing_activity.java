/*
 * Puts the chosen drawing into an overlay ImageView, ties its alpha to a SeekBar and runs the
 * camera preview on a SurfaceView beneath it. The camera is opened only once the surface exists,
 * and it is released on pause or when the surface goes. The surfaceReady flag carries the surface
 * state from the surface callbacks to onResume.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

// The drawing lies semi-transparent over the live camera preview, so it can be traced on paper.
public class camera_tracing_activity extends AppCompatActivity implements SurfaceHolder.Callback {
    ImageView overly;
    SurfaceHolder holder;
    Camera camera;
    boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_tracing);
        overly = findViewById(R.id.overly);
        // The extra "bitmap" means the image was handed over in checks.bitmaps; any other value is
        // taken as an asset path.
        String drawingPath = getIntent().getExtras().getString("path");
        if (drawingPath.equals("bitmap")) {
            overly.setImageBitmap(checks.bitmaps);
        } else {
            overly.setImageBitmap(AppConstant.getBitmapFromAsset(this, drawingPath));
        }
        SeekBar seek = findViewById(R.id.seek);
        // Alpha is progress over max, e.g. progress 20 of max 100 gives 0.2. The starting value is
        // applied here because the listener only fires on later changes.
        overly.setAlpha(seek.getProgress() / (float) seek.getMax());
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                overly.setAlpha(progress / (float) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the surface exists there is nothing to preview on, so opening is left to
        // surfaceCreated.
        if (surfaceReady) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause; onResume or a new surfaceCreated opens it again.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        releaseCamera();
    }

    private void openCamera() {
        // This guard lets both onResume and surfaceCreated call openCamera without opening the
        // camera twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Turns the preview a quarter turn clockwise.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A failed open, e.g. the camera is busy or absent, ends with camera null; a camera
            // that was partly set up is stopped and released first.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
