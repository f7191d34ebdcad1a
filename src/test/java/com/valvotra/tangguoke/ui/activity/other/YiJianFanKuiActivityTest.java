/*
 * Exercises the feedback screen. A small picture file is written to the public pictures directory
 * so the image picker has one entry. The text box is checked against a 300-character cap and its
 * remaining-count label. A picture is added, removed and added again before sending. Sending is
 * judged by the activity finishing and by what the test server recorded. A second test checks that
 * blank text is refused.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J40 feedback: the character count and cap, a picture added and removed, text and picture sent. */
public class YiJianFanKuiActivityTest extends AppTestCase {

    private static View cell(YiJianFanKuiActivity activity, int id) {
        RecyclerView grid = activity.findViewById(R.id.choseRecycle);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Lays out the picture grid by hand so its cell has a view holder; the grid is expected to
        // hold exactly one cell each time this is called.
        grid.layout(0, 0, 480, 400);
        assertEquals(1, grid.getAdapter().getItemCount());
        return grid.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** Taps the add tile, picks the first picture in the image picker stand-in and hands its result back. */
    private static void addPicture(YiJianFanKuiActivity activity) {
        cell(activity, R.id.choseImage).performClick();
        // The add tile starts the picker for a result. The request is kept so the picker can be
        // built from the same intent and its result sent back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        // The picker's views are reached by position: the first item of the list at child 1 is
        // picked, then child 0 is clicked to return it.
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ((ListView) content.getChildAt(1)).performItemClick(null, 0, 0);
        content.getChildAt(0).performClick();
        // Hands the picker's result code and intent back to the feedback screen, which is how the
        // picture reaches the grid.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void countCapPictureAndSend() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "shot.jpg"))) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        loginAs(DEMO_MOBILE, PASSWORD);
        YiJianFanKuiActivity activity = Robolectric.buildActivity(YiJianFanKuiActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.pingjiaText);
        TextView left = activity.findViewById(R.id.tv_caninput);
        // 310 characters are typed but the box keeps only 300, so the label reads 0 left; the
        // 5-character text after it leaves 295.
        text.setText(new String(new char[310]).replace('\0', '好'));
        assertEquals(300, text.length());
        assertEquals("您还能输入0个字", left.getText().toString());
        text.setText("领券很方便");
        assertEquals("您还能输入295个字", left.getText().toString());

        addPicture(activity);
        assertEquals(View.VISIBLE, cell(activity, R.id.shanchu).getVisibility());
        cell(activity, R.id.shanchu).performClick();
        // After removal the delete mark is INVISIBLE, not GONE, and the single cell is still
        // there.
        assertEquals(View.INVISIBLE, cell(activity, R.id.shanchu).getVisibility());
        addPicture(activity);

        activity.findViewById(R.id.tijiao).performClick();
        // The activity finishing marks the end of the send; only after that is the server's record
        // read.
        waitUntil(activity::isFinishing);
        Map<String, Object> sent = server.feedback().get(0);
        assertEquals("领券很方便", sent.get("content"));
        // The recorded image name is checked only by its prefix.
        assertTrue(sent.get("image").toString().startsWith("feedback_"));
    }

    @Test
    public void emptyTextIsRefused() {
        YiJianFanKuiActivity activity = Robolectric.buildActivity(YiJianFanKuiActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.pingjiaText)).setText("   ");
        // Text of spaces alone counts as empty, so the send is refused with a toast.
        activity.findViewById(R.id.tijiao).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
    }
}
