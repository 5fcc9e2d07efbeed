package com.rs.business.wallpaper.live.diy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.base.common.data.prefs.SpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 球球壁纸: 背景图上, 每张贴图裁成圆球, 在屏幕内移动并碰边反弹
 * (背景和贴图由 ImageInfoQueryTask.saveBallImages 保存)
 */
public class BallsWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new BallsEngine();
    }

    public class BallsEngine extends Engine {
        public final Handler handler = new Handler();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final List<Ball> balls = new ArrayList<>();
        public Bitmap background;
        public int width;
        public int height;
        public SurfaceHolder surfaceHolder;
        public final Runnable drawRunnable = this::drawFrame;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // 画在宿主交来的 surface 上
            this.surfaceHolder = holder;
            this.width = width;
            this.height = height;
            loadImages();
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                loadImages();
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
        }

        public final void loadImages() {
            background = BitmapFactory.decodeFile(SpHelper.getString("live_wallpaper_ball_bg_image", ""));
            balls.clear();
            Random random = new Random();
            int size = Math.max(1, Math.min(width, height) / 5);
            for (String path : SpHelper.getList("live_wallpaper_ball_images", String.class)) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    continue;
                }
                Ball ball = new Ball(bitmap, size);
                ball.x = random.nextInt(Math.max(1, width - size));
                ball.y = random.nextInt(Math.max(1, height - size));
                ball.dx = random.nextBoolean() ? 4 : -4;
                ball.dy = random.nextBoolean() ? 6 : -6;
                balls.add(ball);
            }
        }

        public final void drawFrame() {
            handler.removeCallbacks(drawRunnable);
            SurfaceHolder holder = surfaceHolder != null ? surfaceHolder : getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                if (background != null) {
                    canvas.drawBitmap(background, null, new Rect(0, 0, width, height), paint);
                }
                for (Ball ball : balls) {
                    ball.move(width, height);
                    canvas.save();
                    canvas.translate(ball.x, ball.y);
                    canvas.drawCircle(ball.size / 2f, ball.size / 2f, ball.size / 2f, ball.paint);
                    canvas.restore();
                }
                holder.unlockCanvasAndPost(canvas);
            }
            if (isVisible() && !balls.isEmpty()) {
                handler.postDelayed(drawRunnable, 16);
            }
        }
    }

    public static class Ball {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final int size;
        public float x;
        public float y;
        public float dx;
        public float dy;

        public Ball(Bitmap bitmap, int size) {
            this.size = size;
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(size * 1f / bitmap.getWidth(), size * 1f / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }

        public void move(int width, int height) {
            x += dx;
            y += dy;
            if (x < 0 || x + size > width) {
                dx = -dx;
                x = Math.max(0, Math.min(x, width - size));
            }
            if (y < 0 || y + size > height) {
                dy = -dy;
                y = Math.max(0, Math.min(y, height - size));
            }
        }
    }
}
