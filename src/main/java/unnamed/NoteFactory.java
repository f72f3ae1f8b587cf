/*
 * Builds new note beans stamped with the current time: a note with one content entry, a standalone
 * content entry, or a note with no entries.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteFactory {
    public static NoteBean createNote(String title, String content, String url) {
        // The clock is read once, so the note and its content carry identical create and update
        // times.
        long currentTimeMillis = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(title);
        noteBean.setCreateTime(currentTimeMillis);
        noteBean.setUpdateTime(currentTimeMillis);
        // A new ArrayList that will hold exactly the one entry built below.
        List<NoteContentBean> contents = new ArrayList<>();
        NoteContentBean noteContentBean = new NoteContentBean();
        noteContentBean.setCreateTime(currentTimeMillis);
        noteContentBean.setUpdateTime(currentTimeMillis);
        noteContentBean.setContent(content);
        noteContentBean.setUrl(url);
        contents.add(noteContentBean);
        noteBean.setContents(contents);
        return noteBean;
    }

    /**
     * Same content setup as in createNote, without attaching the entry to any note.
     */
    public static NoteContentBean createContent(String content, String url) {
        long currentTimeMillis = System.currentTimeMillis();
        NoteContentBean noteContentBean = new NoteContentBean();
        noteContentBean.setCreateTime(currentTimeMillis);
        noteContentBean.setUpdateTime(currentTimeMillis);
        noteContentBean.setContent(content);
        noteContentBean.setUrl(url);
        return noteContentBean;
    }

    public static NoteBean createEmptyNote(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(title);
        noteBean.setCreateTime(currentTimeMillis);
        noteBean.setUpdateTime(currentTimeMillis);
        // An empty list rather than null, so callers can add entries straight away.
        noteBean.setContents(new ArrayList<NoteContentBean>());
        return noteBean;
    }
}
