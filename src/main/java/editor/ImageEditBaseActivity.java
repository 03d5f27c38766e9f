/*
 * Lays out the image editor screen, routes each button to an abstract hook, and keeps the bars in
 * step with the editing view's mode. onCreate first asks the subclass for the bitmap and closes at
 * once if it is null. It then binds the views and listeners, applies the first colour, and only
 * then calls onCreated. onClick finds mode and colour buttons by index in parallel arrays and
 * handles the rest by id. updateModeUI reads the mode from the view, so it has to run after the
 * mode changes for the buttons to show it.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.steadywork.R;

import core.EditMode;
import core.ImageText;
import view.IMGView;

/**
 * The image editor's screen: the image in the editing view, a bar of modes (doodle, highlighter, mosaic,
 * round, box, arrow, clip, text), pen colours and undo, cancel and done; in clip mode a bar of its own
 * (rotate, cancel, reset, done). What each does is left to the subclass.
 */
public abstract class ImageEditBaseActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int OP_NORMAL = 0;
    public static final int OP_CLIP = 1;

    /**
     * These are parallel arrays: the button at index i selects the mode, or the colour, at index
     * i. An entry added to one array needs its pair at the same index in the other.
     */
    private static final int[] MODE_BUTTONS = {R.id.btn_doodle, R.id.btn_highlighter, R.id.btn_mosaic, R.id.btn_round, R.id.btn_box, R.id.btn_arrow, R.id.btn_clip};
    private static final EditMode[] MODES = {EditMode.DOODLE, EditMode.HIGHLIGHTER, EditMode.MOSAIC, EditMode.ROUND, EditMode.BOX, EditMode.ARROW, EditMode.CLIP};
    private static final int[] COLOR_BUTTONS = {R.id.color_red, R.id.color_yellow, R.id.color_green, R.id.color_blue, R.id.color_white};
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE};

    protected IMGView imgView;
    /**
     * Kept here so a text from the dialog takes the last colour picked; it starts at the first
     * colour, matching the onColorChanged call in onCreate.
     */
    private int penColor = COLORS[0];
    private View opNormal;
    private View opClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = getBitmap();
        // getBitmap runs before setContentView, so imgView and the other views are still null
        // inside it. A null bitmap ends the activity before any layout is set.
        if (bitmap == null) {
            finish();
            return;
        }
        setContentView(R.layout.image_edit_activity);
        imgView = findViewById(R.id.image_canvas);
        imgView.setImageBitmap(bitmap);
        opNormal = findViewById(R.id.layout_op_normal);
        opClip = findViewById(R.id.layout_op_clip);
        for (int id : MODE_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : COLOR_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : new int[]{R.id.btn_text, R.id.btn_undo, R.id.tv_cancel, R.id.tv_done, R.id.btn_clip_rotate, R.id.btn_clip_cancel, R.id.btn_clip_reset, R.id.btn_clip_done}) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs after the listeners are set and before onCreated, so the subclass has the starting
        // colour before its own setup.
        onColorChanged(COLORS[0]);
        updateModeUI();
        onCreated();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Mode buttons are checked first, then colours; each match returns, so only one hook runs
        // per click.
        for (int i = 0; i < MODE_BUTTONS.length; i++) {
            if (id == MODE_BUTTONS[i]) {
                onModeClick(MODES[i]);
                return;
            }
        }
        for (int i = 0; i < COLOR_BUTTONS.length; i++) {
            if (id == COLOR_BUTTONS[i]) {
                penColor = COLORS[i];
                onColorChanged(COLORS[i]);
                return;
            }
        }
        if (id == R.id.btn_text) {
            showTextDialog();
        } else if (id == R.id.btn_undo) {
            onUndoClick();
        } else if (id == R.id.tv_cancel) {
            onCancelClick();
        } else if (id == R.id.tv_done) {
            onDoneClick();
        } else if (id == R.id.btn_clip_rotate) {
            onRotateClipClick();
        } else if (id == R.id.btn_clip_cancel) {
            onCancelClipClick();
        } else if (id == R.id.btn_clip_reset) {
            onResetClipClick();
        } else if (id == R.id.btn_clip_done) {
            onDoneClipClick();
        }
    }

    /** Asks for a text, laid on the image in the pen colour. */
    private void showTextDialog() {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.image_edit_text_done, (dialog, which) -> {
                    ImageText text = new ImageText(input.getText().toString(), penColor);
                    // Blank or whitespace-only input is dropped without calling onText.
                    if (!text.isEmpty()) {
                        onText(text);
                    }
                })
                .setNegativeButton(R.string.image_edit_cancel, null)
                .show();
    }

    /** Marks the active mode's button, and shows the colours and undo only for modes that draw. */
    public void updateModeUI() {
        EditMode mode = imgView.getMode();
        for (int i = 0; i < MODE_BUTTONS.length; i++) {
            findViewById(MODE_BUTTONS[i]).setSelected(MODES[i] == mode);
        }
        boolean draws = mode != EditMode.NONE && mode != EditMode.CLIP;
        // Mosaic draws but takes no colour, so in that mode undo shows while the colour row is
        // hidden.
        findViewById(R.id.layout_colors).setVisibility(draws && mode != EditMode.MOSAIC ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_undo).setVisibility(draws ? View.VISIBLE : View.GONE);
    }

    /** 0 shows the normal bars, 1 the clip bar. */
    public void setOpDisplay(int op) {
        // Any value other than OP_CLIP shows the normal bars.
        opNormal.setVisibility(op == OP_CLIP ? View.GONE : View.VISIBLE);
        opClip.setVisibility(op == OP_CLIP ? View.VISIBLE : View.GONE);
        if (op != OP_CLIP) {
            // On return to the normal bars, the mode buttons, colour row and undo are refreshed
            // from the view's current mode.
            updateModeUI();
        }
    }

    /** The pen colour chosen (texts take it too). */
    public abstract void onColorChanged(int color);

    public abstract Bitmap getBitmap();

    public abstract void onCreated();

    public abstract void onModeClick(EditMode mode);

    public abstract void onUndoClick();

    public abstract void onCancelClick();

    public abstract void onDoneClick();

    public abstract void onRotateClipClick();

    public abstract void onDoneClipClick();

    public abstract void onCancelClipClick();

    public abstract void onResetClipClick();

    public abstract void onText(ImageText text);
}
