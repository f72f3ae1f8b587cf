/*
 * A Paint whose extra constructors install a PorterDuffXfermode for the given mode, optionally
 * with flags passed to Paint(int). setTextLocales is overridden to do nothing, so calls to change
 * text locales are ignored.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class XfermodePaint extends Paint {
    @Override
    public void setTextLocales(@NonNull LocaleList localeList) {
    }

    public XfermodePaint() {
    }

    public XfermodePaint(int i) {
        super(i);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint(int i, PorterDuff.Mode mode) {
        super(i);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
