/*
 * Keeps all notes as one JSON array under a single key in a key-value store, so each change reads
 * the whole list, edits it in memory, and writes all of it back. getNotes parses the stored
 * string. saveNote and updateContent both finish through saveNotes, which serializes the list and
 * then stores and flushes it. A separate boolean flag is written by initStorage and read by
 * commit, with true as its default.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for managing drama review notes
 */
public class NoteRepository {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String notesKey = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private final com.syvetor.basis.utils.KeyValueStore storage = com.syvetor.basis.utils.KeyValueStore.getInstance(AppContext.getContext());

    public NoteRepository() {
    }

    /**
     * Returns false only if serialization throws; the store write returns nothing, so true means
     * the JSON was handed to saveNotesJson.
     */
    private boolean saveNotes(List<NoteBean> noteDataList) {
        String notesJson = null;
        try {
            notesJson = JSON.toJSONString(noteDataList);
        } catch (Exception e) {
            e.printStackTrace();
            com.syvetor.basis.utils.LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        saveNotesJson(notesJson);
        return true;
    }

    public boolean commit() {
        // Reads the flag that initStorage writes; before any write this returns true.
        return storage.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Update note content
     */
    public boolean updateContent(final int noteId, final NoteContentBean noteContentBean) {
        // Id 0 is rejected before any read, so it can never match a stored note.
        if (noteId == 0) {
            com.syvetor.basis.utils.LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (noteContentBean == null) {
            com.syvetor.basis.utils.LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        List<NoteBean> notes = getNotes();
        int index = -1;
        // The null check in the loop condition covers an empty store: index stays -1 and the call
        // returns false.
        for (int i = 0; notes != null && i < notes.size(); i++) {
            if (notes.get(i).getId() == noteId) {
                index = i;
                break;
            }
        }
        if (-1 == index) {
            com.syvetor.basis.utils.LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        NoteBean note = notes.get(index);
        List<NoteContentBean> contents = note.getContents();
        int index_ = -1;
        // The content scan has no break, so if ids repeat, the last match is replaced; if nothing
        // matches, the content is appended. The list from getContents is edited in place and then
        // set back.
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).getId() == noteContentBean.getId()) {
                index_ = i;
            }
        }
        if (-1 == index_) {
            contents.add(noteContentBean);
            com.syvetor.basis.utils.LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            contents.set(index_, noteContentBean);
            com.syvetor.basis.utils.LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        note.setContents(contents);
        return saveNotes(notes);
    }

    public void initStorage(boolean firstInit) {
        storage.putBoolean(StringDecoder.decode(new byte[]{}
                , new byte[]{}), firstInit);
        storage.flush();
    }

    /**
     * Returns the raw JSON, or an empty string when nothing is stored.
     */
    public String getNotesJson() {
        return storage.getString(notesKey, "");
    }

    public List<NoteBean> getNotes() {
        String notesJson = storage.getString(notesKey, "");
        // Empty or missing JSON gives null rather than an empty list; a parse failure also gives
        // null, after the stack trace is printed.
        if (TextUtils.isEmpty(notesJson)) return null;
        List<NoteBean> notes = null;
        try {
            notes = JSON.parseArray(notesJson, NoteBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notes;
    }

    /**
     * Replaces the whole stored list with the given string and flushes at once.
     */
    public void saveNotesJson(String jsonData) {
        storage.putString(notesKey, jsonData);
        storage.flush();
    }

    /**
     * Save or update a single note by its ID
     * @param noteBean The note to save
     * @return true if saved successfully, false otherwise
     */
    public boolean saveNote(NoteBean noteBean) {
        // Get all existing notes
        List<NoteBean> notes = getNotes();
        
        // If no notes are stored yet, create a new list
        if (notes == null) {
            notes = new ArrayList<>();
            notes.add(noteBean);
            LogUtils.logI(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return saveNotes(notes);
        }
        
        // Find and update existing note or add new one
        boolean found = false;
        // Matches by id and replaces only the first note with that id; an id that is not present
        // is appended at the end.
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).getId() == noteBean.getId()) {
                // Found the note, update it
                notes.set(i, noteBean);
                found = true;
                LogUtils.logI(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + noteBean.getId());
                break;
            }
        }
        
        if (!found) {
            // Note not found, add new one
            notes.add(noteBean);
            LogUtils.logI(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + noteBean.getId());
        }
        
        return saveNotes(notes);
    }
}
