/*
 * Hosts a NoteListView inside a dialog and feeds it a NoteListDialogBean. The bean given to the
 * constructor is kept and then applied in init, once the view has been found. setData can replace
 * it later. If setData is called before init, the bean is only stored.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteListDialogBean;
import com.syvetor.drama.review.view.NoteListView;

public class NoteListDialog extends AnimationDialog {
    private NoteListView noteListView;
    private NoteListDialogBean dialogBean;
    public NoteListDialog(@NonNull Context context, @NonNull NoteListDialogBean dialogBean) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.dialogBean = dialogBean;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_note_list;
    }

    @Override
    protected void init() {
        noteListView = findViewById(R.id.note_list_view);
        setData(dialogBean);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The bean is stored even when the view is not yet found, so init can apply it. A null bean is
     * stored but not passed on.
     */
    public void setData(NoteListDialogBean dialogBean) {
        this.dialogBean = dialogBean;
        if (noteListView != null && dialogBean != null) {
            noteListView.setDialogBean(dialogBean);
        }
    }
}
