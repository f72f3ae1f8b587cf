/*
 * Resolves Lottie font families to Typefaces, caching both the unstyled face per family and the
 * styled face per family-and-style pair. getTypeface checks the styled cache; on a miss it loads
 * the family through loadTypeface and derives the style through applyStyle. Fonts are read from
 * the assets of the View passed as the drawable callback.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import com.airbnb.lottie.utils.Logger;

public class FontManager {
  private final com.airbnb.lottie.model.MutablePair<String> tempKey = new com.airbnb.lottie.model.MutablePair<>();
  private final Map<com.airbnb.lottie.model.MutablePair<String>, Typeface> fontsByKey = new HashMap<>();
  private final Map<String, Typeface> fontsByName = new HashMap<>();
  private final AssetManager assetManager;
  private String fontExtension = "";
  @Nullable private com.airbnb.lottie.FontAssetDelegate fontDelegate;

  public FontManager(Drawable.Callback callback, @Nullable com.airbnb.lottie.FontAssetDelegate delegate) {
    this.fontDelegate = delegate;
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assetManager = null;
      return;
    }
    assetManager = ((View) callback).getContext().getAssets();
  }

  /**
   * Matches the style text by substring: "Bold Italic" gives BOLD_ITALIC, and "SemiBold" also
   * counts as BOLD. A face already in the wanted style is returned unchanged.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    boolean italic = style.contains("Italic");
    boolean bold = style.contains("Bold");
    int typefaceStyle = Typeface.NORMAL;
    if (italic && bold) {
      typefaceStyle = Typeface.BOLD_ITALIC;
    } else if (italic) {
      typefaceStyle = Typeface.ITALIC;
    } else if (bold) {
      typefaceStyle = Typeface.BOLD;
    }
    if (typeface.getStyle() == typefaceStyle) {
      return typeface;
    }
    return Typeface.create(typeface, typefaceStyle);
  }

  /**
   * Tries, in order, the per-family cache, the delegate's fetchFont, the asset path the delegate
   * returns, then fonts/ + family + extension. With extension ".ttf", family Roboto maps to
   * fonts/Roboto.ttf. The result is cached per family, so later changes to the delegate or
   * extension don't affect a family already loaded.
   */
  private Typeface loadTypeface(String fontFamily) {
    Typeface typefaceNoStyle = this.fontsByName.get(fontFamily);
    if (typefaceNoStyle != null) {
      return typefaceNoStyle;
    }

    Typeface typeface = null;
    if (fontDelegate  != null) {
      typeface = fontDelegate.fetchFont(fontFamily);
    }
    if (fontDelegate != null && typeface == null) {
      String path = fontDelegate.getFontPath(fontFamily);
      if (path != null) {
        typeface = Typeface.createFromAsset(assetManager, path);
      }
    }
    if (typeface == null) {
      String path = "fonts/" + fontFamily + fontExtension;
      typeface = Typeface.createFromAsset(assetManager, path);
    }
    this.fontsByName.put(fontFamily, typeface);
    return typeface;
  }

  public Typeface getTypeface(String fontFamily, String style) {
    // tempKey is one reused pair, so a lookup allocates no new key object.
    tempKey.set(fontFamily, style);
    Typeface typeface = this.fontsByKey.get(tempKey);
    if (typeface != null) return typeface;

    Typeface newTypeface = loadTypeface(fontFamily);
    newTypeface = applyStyle(newTypeface, style);
    this.fontsByKey.put(tempKey, newTypeface);
    return newTypeface;
  }

  public void setFontDelegate(@Nullable com.airbnb.lottie.FontAssetDelegate fontDelegate){
    this.fontDelegate = fontDelegate;
  }

  public void setFontExtension(String fontExtension) {
    this.fontExtension = fontExtension;
  }

}
