package com.syvetor.drama.review;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.view.NoteWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.NoteManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Audit mode web browse: the routed page collects selected text into a new stored note, then into the listed one. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseNotesTest {

    @Test
    public void selectedTextGoesIntoNewStoredNote() {
        Postcard postcard = ARouter.getInstance().build("/business/audit/WebBrowseActivity");
        // Resolves the path through ARouter's route table, so a changed route fails here before
        // the activity is built directly.
        LogisticsCenter.completion(postcard);
        assertSame(WebBrowseActivity.class, postcard.getDestination());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        WebBrowseActivity activity = Robolectric.buildActivity(WebBrowseActivity.class, intent).setup().get();
        NoteWebView webView = activity.findViewById(R.id.base_web_view);

        activity.findViewById(R.id.add_note_tv).performClick();       // collect mode, guide shown once
        // Dismisses the guide, so the selection below is taken in collect mode.
        activity.findViewById(R.id.got_it_tv).performClick();
        ((ActionSelectInterface) shadowOf(webView).getJavascriptInterface(""))
                .selectTextCallback("Selected words");               // the page's select callback
        // The page's JavaScript interface is registered under the empty name.
        activity.findViewById(R.id.add_note_to_tv).performClick();    // no notes yet: create one

        // The dialog opened by the click, where a new note is named.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_name_et)).setText("Reading");
        dialog.findViewById(R.id.create_tv).performClick();
        // Finishing stores the note with the collected text.
        activity.findViewById(R.id.finish_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<NoteBean> notes = NoteManager.getInstance().getNotes();
        assertEquals(1, notes.size());
        assertEquals("Reading", notes.get(0).getTitle());
        assertEquals("Selected words", notes.get(0).getContents().get(0).getContent());

        // a second selection is added to the listed note
        ((ActionSelectInterface) shadowOf(webView).getJavascriptInterface("")).selectTextCallback("More words");
        // With one note stored, the click lists the notes instead of opening the create dialog.
        activity.findViewById(R.id.add_note_to_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.note_list_rv);
        // The list is measured and laid out at 1080×1000 so its row views exist and getChildAt(0)
        // returns the only note.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.finish_tv).performClick();

        notes = NoteManager.getInstance().getNotes();
        // Still one note: the text is added to it rather than stored as a new note.
        assertEquals(1, notes.size());
        // The new text is the note's second content entry, after "Selected words".
        assertEquals("More words", notes.get(0).getContents().get(1).getContent());
    }
}
