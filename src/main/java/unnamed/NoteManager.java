/*
 * Lazily created singleton that forwards note storage calls to one NoteRepository and builds new
 * notes before saving them. addNote creates a note holding a single content entry, stamps both
 * with the current time, and saves it through saveNote. addTitledNote gets an empty note from
 * NoteFactory instead. init hands the first-init flag to the repository's storage setup.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteManager {
    public static NoteManager instance;
    private NoteRepository repository = new NoteRepository();;

    private NoteManager() {}

    /**
     * Checks instance outside the class lock and again inside it, so threads that see null at the
     * same time create only one manager between them.
     */
    public static NoteManager getInstance() {
        if (instance == null) {
            synchronized (NoteManager.class) {
                if (instance == null) {
                    instance = new NoteManager();
                }
            }
        }
        return instance;
    }

    public void init(boolean firstInit) { this.repository.initStorage(firstInit); }

    /**
     * Returns whatever repository.commit() returns, so each readiness check invokes commit.
     */
    public boolean isReady() { return this.repository.commit(); }

    /**
     * True whenever the repository returns a list, even an empty one; only null counts as having
     * no notes.
     */
    public boolean hasNotes() { return getNotes() != null; }

    public List<NoteBean> getNotes() { return this.repository.getNotes(); }

    public boolean saveNote(NoteBean noteBean) { return this.repository.saveNote(noteBean); }

    public boolean addNote(String title, String noteContent, String noteContentUrl) {
        // One timestamp is taken, so the create and update times of the note and its content entry
        // are identical.
        long timestamp = System.currentTimeMillis();
        NoteBean note = new NoteBean();
        note.setTitle(title);
        note.setCreateTime(timestamp);
        note.setUpdateTime(timestamp);
        List<NoteContentBean> contentList = new ArrayList<>();
        NoteContentBean contentBean = new NoteContentBean();
        contentBean.setCreateTime(timestamp);
        contentBean.setUpdateTime(timestamp);
        contentBean.setContent(noteContent);
        contentBean.setUrl(noteContentUrl);
        contentList.add(contentBean);
        note.setContents(contentList);
        return saveNote(note);
    }

    /**
     * noteId goes straight to repository.updateContent, and the result is that call's boolean.
     */
    public boolean addContent(int noteId, NoteContentBean noteContentBean) { return this.repository.updateContent(noteId, noteContentBean); }

    public boolean addTitledNote(String title) {
        NoteBean noteBean = NoteFactory.createEmptyNote(title);
        return saveNote(noteBean);
    }

    public String exportNotes() { return this.repository.getNotesJson(); }
}
