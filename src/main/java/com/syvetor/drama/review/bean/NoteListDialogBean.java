/*
 * Carries what NoteListView should display: whether to show the list of notes or one note's
 * contents, the notes to list, the note already chosen, and the content item being added to a
 * note.
 */
package com.syvetor.drama.review.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class NoteListDialogBean {
    /**
     * These are the two values for showType. NoteListView.setDialogBean acts only on these two,
     * and any other value leaves its lists as they were.
     */
    public static final int SHOW_LIST = 1;
    public static final int SHOW_CONTENT = 2;

    //展示列表 or 展示内容 {SHOW_LIST 1, SHOW_CONTENT 2}
    private int showType;
    private List<NoteBean> noteList;
    private NoteBean selectedNote;
    private NoteContentBean addedContent;

    /**
     * addedNoteContent is required because NoteListView appends it to whichever note gets shown.
     */
    public NoteListDialogBean(int showType, List<NoteBean> noteList, NoteBean selectedNote, @NonNull NoteContentBean addedNoteContent) {
        this.showType = showType;
        this.noteList = noteList;
        this.selectedNote = selectedNote;
        this.addedContent = addedNoteContent;
    }

    public void setAddedContent(NoteContentBean addedNoteContent) {
        this.addedContent = addedNoteContent;
    }

    public List<NoteBean> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<NoteBean> noteList) {
        this.noteList = noteList;
    }

    public int getShowType() {
        return showType;
    }

    public NoteBean getSelectedNote() {
        return selectedNote;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public NoteContentBean getAddedContent() {
        return addedContent;
    }

    public void setSelectedNote(NoteBean selectedNote) {
        this.selectedNote = selectedNote;
    }
}
