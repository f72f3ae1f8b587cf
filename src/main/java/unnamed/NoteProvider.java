/*
 * Note source whose check rejects every note and whose list getter returns null, so callers must
 * handle a null list.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.List;

public class NoteProvider {
    public boolean isValidNote(NoteBean noteBean) {
        return false;
    }
    public List<NoteBean> getNotes(){return null;}

}
