/*
 * Stand-in for the image editor's editing view (IMGView of the "Imaging" editor the app copied; its view is
 * not served by any registry): the image fitted in the view, marks drawn on it by touch in the current mode
 * (doodle, highlighter, mosaic, round, box, arrow), texts, a clip rectangle dragged in clip mode, rotation by
 * quarter turns, undo per kind of mark, and the edited image as a bitmap.
 */
package view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import core.EditMode;
import core.ImageText;

/**
 * Imaging's IMGView is a FrameLayout with pinch zoom and panning. This stub is a plain View that
 * keeps the image fitted and centred, with no zoom or pan.
 */
public class IMGView extends View {

    private static final class Mark {
        final EditMode mode;
        final int color;
        final Path path = new Path();
        float startX, startY, endX, endY;

        Mark(EditMode mode, int color, float x, float y) {
            this.mode = mode;
            this.color = color;
            startX = endX = x;
            startY = endY = y;
            path.moveTo(x, y);
        }
    }

    private static final class PlacedText {
        final ImageText text;
        final float x, y;

        PlacedText(ImageText text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    private Bitmap image;
    private Bitmap mosaic;
    private EditMode mode = EditMode.NONE;
    private int penColor = Color.RED;
    private final List<Mark> marks = new ArrayList<>();
    private final List<PlacedText> texts = new ArrayList<>();
    private RectF clipRect;
    private Mark current;
    private float clipStartX, clipStartY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        mosaic = null;
        marks.clear();
        texts.clear();
        clipRect = null;
        invalidate();
    }

    public EditMode getMode() {
        return mode;
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
        clipRect = mode == EditMode.CLIP && image != null ? new RectF(0, 0, image.getWidth(), image.getHeight()) : null;
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    /** The text, in the middle of the image. */
    public void addText(Context context, ImageText text) {
        if (image == null || text == null || text.isEmpty()) {
            return;
        }
        // The text stays fixed at the image centre. In Imaging, a text is a sticker view that the
        // user can drag, scale and rotate.
        texts.add(new PlacedText(text, image.getWidth() / 2f, image.getHeight() / 2f));
        invalidate();
    }

    public void undoDoodle() {
        undo(EditMode.DOODLE);
    }

    public void undoHighlighter() {
        undo(EditMode.HIGHLIGHTER);
    }

    public void undoMosaic() {
        undo(EditMode.MOSAIC);
    }

    public void undoRound() {
        undo(EditMode.ROUND);
    }

    public void undoBox() {
        undo(EditMode.BOX);
    }

    public void undoArrow() {
        undo(EditMode.ARROW);
    }

    private void undo(EditMode kind) {
        for (int i = marks.size() - 1; i >= 0; i--) {
            if (marks.get(i).mode == kind) {
                marks.remove(i);
                invalidate();
                return;
            }
        }
    }

    /** A quarter turn clockwise of the image with what is drawn on it. */
    public void doRotate() {
        if (image == null) {
            return;
        }
        Bitmap flat = saveBitmap();
        Matrix matrix = new Matrix();
        // Here the view turns clockwise and bakes the marks into the new image, so setImageBitmap
        // clears them and they can no longer be undone. Imaging's doRotate turns by -90 degrees
        // and keeps the marks separate.
        matrix.postRotate(90);
        setImageBitmap(Bitmap.createBitmap(flat, 0, 0, flat.getWidth(), flat.getHeight(), matrix, true));
        if (mode == EditMode.CLIP) {
            setMode(EditMode.CLIP);
        }
    }

    /** Cuts the image to the clip rectangle, and leaves clip mode. */
    public void doClip() {
        if (image != null && clipRect != null) {
            RectF bounds = new RectF(0, 0, image.getWidth(), image.getHeight());
            if (bounds.intersect(clipRect) && bounds.width() >= 1 && bounds.height() >= 1) {
                Bitmap flat = saveBitmap();
                setImageBitmap(Bitmap.createBitmap(flat, Math.round(bounds.left), Math.round(bounds.top),
                        Math.max(1, Math.round(bounds.width())), Math.max(1, Math.round(bounds.height()))));
            }
        }
        setMode(EditMode.NONE);
    }

    public void cancelClip() {
        setMode(EditMode.NONE);
    }

    /** The clip rectangle back to the whole image. */
    public void resetClip() {
        if (mode == EditMode.CLIP) {
            setMode(EditMode.CLIP);
        }
    }

    /** The image with its marks and texts. */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        drawEdits(canvas);
        return out;
    }

    private void drawEdits(Canvas canvas) {
        float stroke = Math.max(image.getWidth(), image.getHeight()) / 100f;
        for (Mark mark : marks) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(mark.color);
            paint.setStrokeWidth(stroke);
            RectF box = new RectF(Math.min(mark.startX, mark.endX), Math.min(mark.startY, mark.endY),
                    Math.max(mark.startX, mark.endX), Math.max(mark.startY, mark.endY));
            switch (mark.mode) {
                case DOODLE:
                    canvas.drawPath(mark.path, paint);
                    break;
                case HIGHLIGHTER:
                    paint.setAlpha(90);
                    paint.setStrokeWidth(stroke * 4);
                    canvas.drawPath(mark.path, paint);
                    break;
                case MOSAIC:
                    paint.setShader(new BitmapShader(mosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    paint.setStrokeWidth(stroke * 5);
                    canvas.drawPath(mark.path, paint);
                    break;
                case ROUND:
                    canvas.drawOval(box, paint);
                    break;
                case BOX:
                    canvas.drawRect(box, paint);
                    break;
                case ARROW:
                    drawArrow(canvas, mark, stroke * 4);
                    break;
                default:
                    break;
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(image.getWidth(), image.getHeight()) / 15f);
        for (PlacedText placed : texts) {
            paint.setColor(placed.text.getColor());
            canvas.drawText(placed.text.getText(), placed.x, placed.y, paint);
        }
    }

    private void drawArrow(Canvas canvas, Mark mark, float head) {
        canvas.drawLine(mark.startX, mark.startY, mark.endX, mark.endY, paint);
        double angle = Math.atan2(mark.endY - mark.startY, mark.endX - mark.startX);
        for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
            canvas.drawLine(mark.endX, mark.endY, (float) (mark.endX + head * Math.cos(angle + side)),
                    (float) (mark.endY + head * Math.sin(angle + side)), paint);
        }
    }

    /** The image in large squares, what mosaic strokes paint. */
    private Bitmap mosaicImage() {
        if (mosaic == null) {
            int w = Math.max(1, image.getWidth() / 32);
            int h = Math.max(1, image.getHeight() / 32);
            mosaic = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(image, w, h, false), image.getWidth(), image.getHeight(), false);
        }
        return mosaic;
    }

    /** Fits the image in the view, centred: view point = image point * scale + offset. */
    private Matrix imageToView() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                new RectF(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight())), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        Bitmap shown = saveBitmap();
        canvas.drawBitmap(shown, imageToView(), null);
        if (clipRect != null) {
            RectF onView = new RectF();
            imageToView().mapRect(onView, clipRect);
            paint.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3);
            canvas.drawRect(onView, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || mode == EditMode.NONE) {
            return super.onTouchEvent(event);
        }
        Matrix inverse = new Matrix();
        imageToView().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == EditMode.CLIP) {
                    clipStartX = x;
                    clipStartY = y;
                } else {
                    current = new Mark(mode, penColor, x, y);
                    marks.add(current);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mode == EditMode.CLIP) {
                    // Each drag here replaces the whole rectangle, from its start point to the
                    // finger. In Imaging, the clip window is resized by dragging its edges and
                    // corners.
                    clipRect = new RectF(Math.min(clipStartX, x), Math.min(clipStartY, y), Math.max(clipStartX, x), Math.max(clipStartY, y));
                } else if (current != null) {
                    current.path.lineTo(x, y);
                    current.endX = x;
                    current.endY = y;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    current = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
